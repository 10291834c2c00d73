/*
 * Sends login requests through the Retrofit LoginApi and sets the threads. The call runs on the io
 * scheduler and results arrive on the Android main thread, so LoginActivity's observer can touch
 * views and show toasts.
 */
package com.pritedor.module.login.repository.impl;

import app.net.ApiServiceFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.module.login.api.LoginApi;
import com.pritedor.module.login.model.LoginResult;
import com.pritedor.module.login.repository.LoginRepository;

public class LoginRepositoryImpl implements LoginRepository {

    /**
     * Created once per repository, when the instance is built.
     */
    private LoginApi api = ApiServiceFactory.createService(LoginApi.class);

    @Override
    public Observable<ResponseBean<LoginResult>> login(String account, String username, String password, int loginType) {
        return api.login(account, username, password, loginType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
