package com.pritedor.module.login.repository;

import c.a.b0;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.module.login.model.LoginResult;

public interface LoginRepository {

    /**
     * loginType takes a LoginConstants value.
     */
    b0<ResponseBean<LoginResult>> login(String account, String username, String password, int loginType);

}
