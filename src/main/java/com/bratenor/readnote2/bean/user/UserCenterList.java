package com.bratenor.readnote2.bean.user;

import java.util.List;

/**
 * Holds a list of UserCenterInfo entries behind a getter and setter; the list stays null until
 * set.
 */
public class UserCenterList {

    private List<UserCenterInfo> list;


    public List<UserCenterInfo> getList() {
        return list;
    }

    public void setList(List<UserCenterInfo> list) {
        this.list = list;
    }
}
