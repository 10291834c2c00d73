package com.bratenor.readnote2.bean.user;

/**
 * Carries a user's name, image location and a VIP flag; the constructor sets only the name and
 * image, so isVip starts false until assigned directly.
 */
public class UserInfos {

    public String userName;
    public boolean isVip;
    public String userImgUrl;

    public UserInfos(String userName, String userImgUrl) {
        this.userName = userName;
        this.userImgUrl = userImgUrl;
    }


}
