/*
 * Fetches server information through an ApiService built by ApiServiceFactory. The request is
 * subscribed on the IO scheduler and the response is delivered on the Android main thread.
 */
package data.repository.impl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.bean.ServerInfo;

import app.habit.common.api.ApiService;
import app.net.ApiServiceFactory;
import data.repository.ServerInfoRepository;

public class ServerInfoRepositoryImpl implements ServerInfoRepository {
    /**
     * The service is created once, when each repository instance is constructed.
     */
    private ApiService apiService = ApiServiceFactory.createService(ApiService.class);
    @Override
    public Observable<ResponseBean<ServerInfo>> getServerInfo() {
        return apiService.getServerInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
