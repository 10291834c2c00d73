/*
 * Boundary between LoginActivity and the network: one login call that returns the server reply as
 * an Observable.
 */
package com.pritedor.module.login.repository;

import io.reactivex.Observable;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.module.login.model.LoginResult;

public interface LoginRepository {

    Observable<ResponseBean<LoginResult>> login(String account, String username, String password, int loginType);

}
