package data.repository;

import c.a.b0;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.bean.ServerInfo;

public interface ServerInfoRepository {
    /**
     * Emits the server info response from the API service.
     */
    b0<ResponseBean<ServerInfo>> getServerInfo();
}
