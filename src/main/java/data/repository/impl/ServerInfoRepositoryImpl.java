package data.repository.impl;

import c.a.b0;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.bean.ServerInfo;

import app.habit.common.api.ApiService;
import app.net.ApiServiceFactory;
import data.repository.ServerInfoRepository;

/**
 * Network-backed server info source.
 */
public class ServerInfoRepositoryImpl implements ServerInfoRepository {
    private ApiService apiService = ApiServiceFactory.createService(ApiService.class);
    @Override
    public b0<ResponseBean<ServerInfo>> getServerInfo() {
        // Work is subscribed on one scheduler and results observed on another, as in the other
        // repository streams.
        return apiService.getServerInfo()
                .c(c.a.e1.b_2.b())
                .a(c.a.s0.d.a_2.a());
    }
}
