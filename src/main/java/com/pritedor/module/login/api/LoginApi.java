/*
 * Retrofit description of the login call: a form-encoded POST of account, username, password and
 * loginType. The reply is parsed into a ResponseBean wrapping a LoginResult and delivered as an
 * Observable.
 */
package com.pritedor.module.login.api;

import io.reactivex.Observable;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.module.login.model.LoginResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {
    @POST("/union/app/user/login")
    @FormUrlEncoded
    Observable<ResponseBean<LoginResult>> login(@Field("account") String account, @Field("username") String username,
                                        @Field("password") String password, @Field("loginType") int loginType);
}
