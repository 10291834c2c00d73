package com.bratenor.readnote2.bean.user;

import com.bratenor.readnote2.ui.base.BaseResponse;

import java.util.List;

/**
 * Extends BaseResponse with a list of UserBackUp entries, reachable both as a public field and
 * through a getter and setter that read and write that same field.
 */
public class BackUpList extends BaseResponse {

    public List<UserBackUp> userBackUpList;


    public List<UserBackUp> getUserBackUpList() {
        return userBackUpList;
    }

    public void setUserBackUpList(List<UserBackUp> userBackUpList) {
        this.userBackUpList = userBackUpList;
    }
}
