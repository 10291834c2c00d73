package com.pritedor.module.login.api;

import c.a.b0;

import com.pritedor.data.bean.ResponseBean;
import com.pritedor.module.login.model.LoginResult;

import h.s.c_2;
import h.s.e_2;
import h.s.o;

public interface LoginApi {
    /**
     * Posts account, username, password and loginType as form fields to this path and returns the
     * wrapped LoginResult.
     */
    @o("/union/app/user/login")
    @e_2
    b0<ResponseBean<LoginResult>> login(@c_2("account") String account, @c_2("username") String username,
                                        @c_2("password") String password, @c_2("loginType") int loginType);
}
