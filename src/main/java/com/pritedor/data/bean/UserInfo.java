/*
 * Mutable holder of the signed-in user's fields with getters and setters, plus two derived checks:
 * login state comes from userId alone and VIP state from vipFlag alone. No field is validated when
 * set, so both checks see whatever was last stored.
 */
package com.pritedor.data.bean;

import android.text.TextUtils;

/**
 * The signed-in user as the server sends it. A user without an id is not logged in.
 */
public class UserInfo {
    private String userId;
    private String account;
    private String username;
    private String password;
    private int loginType;
    private String nickName;
    private String avatar;
    private String sex;
    /** 1 for a VIP member. */
    private int vipFlag;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    /**
     * Only the exact value 1 counts; 0, 2 or any other flag returns false.
     */
    public boolean isVip() {
        return vipFlag == 1;
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as empty, so a user whose userId was
     * never set, or was set to "", reads as logged out whatever account or username holds.
     */
    public boolean isUserLogin() {
        return !TextUtils.isEmpty(userId);
    }
}
