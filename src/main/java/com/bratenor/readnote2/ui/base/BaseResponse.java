/*
 * A plain bean holding the response code and message, read and set only through its getters and
 * setters.
 */
package com.bratenor.readnote2.ui.base;

/**
 * The backend's answer envelope as the OkGo requests read it; code "0" is success.
 */
public class BaseResponse {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
