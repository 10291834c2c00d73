/*
 * Plain two-field bean: name is the label shown, and type is the number reported on tap; neither
 * is checked.
 */
package com.bratenor.readnote2.bean.user;

/**
 * One row of the user-centre list: its label and the type reported when it is tapped.
 */
public class UserCenterInfo {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
