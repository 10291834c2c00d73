/*
 * Builds one shared Retrofit lazily on the first createService call. Every service made from it
 * shares its OkHttp client, fastjson converter and RxJava 2 adapter. An interceptor copies the
 * current token into each outgoing request.
 */
package app.net;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import app.api.ApiUrls;
import app.session.cache.UserInfoCache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit services of the backend (ApiUrls' base address), with the signed-in user's
 * token on every request.
 */
public final class ApiServiceFactory {
    private static Retrofit retrofit;

    private ApiServiceFactory() {
    }

    /**
     * synchronized so that concurrent first calls build a single instance. The base URL is read
     * only once, here, so later changes to ApiUrls do not reach services.
     */
    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The token is read on every request, so login or logout takes effect
                        // without rebuilding anything. A null or empty token sends no header.
                        String token = UserInfoCache.getToken();
                        if (token != null && !token.isEmpty()) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            // Retrofit needs a base URL that ends with a slash, hence the appended one.
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUrls.getBaseUrl() + "/")
                    .client(client)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <S> S createService(Class<S> service) {
        return retrofit().create(service);
    }
}
