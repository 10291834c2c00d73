/*
 * Login reply data: the user and the token that LoginActivity saves to UserInfoCache.
 */
package com.pritedor.module.login.model;

import com.pritedor.data.bean.UserInfo;

import java.io.Serializable;

public class LoginResult implements Serializable {
    public UserInfo userInfo;
    public String token;
}
