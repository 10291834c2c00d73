/*
 * Retrofit service with one GET. The leading slash makes its path resolve from the host root
 * rather than after the base URL's path.
 */
package app.habit.common.api;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.data.bean.ServerInfo;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The backend calls of the habit/to-do side.
 */
public interface ApiService {
    @GET("/union/app/getServerInfo")
    Observable<ResponseBean<ServerInfo>> getServerInfo();
}
