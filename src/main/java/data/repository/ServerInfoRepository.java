/*
 * Contract for fetching server information as one reactive response.
 */
package data.repository;

import io.reactivex.Observable;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.bean.ServerInfo;

public interface ServerInfoRepository {
    Observable<ResponseBean<ServerInfo>> getServerInfo();
}
