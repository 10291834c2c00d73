package com.bratenor.readnote2.bean;

/**
 * The backend's reply envelope: a code ("0" is success), a message and the data.
 */
public class DailyResponse<T> {
    private String code;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccessCode() {
        return "0".equals(code);
    }

    public boolean isSuccess() {
        return isSuccessCode();
    }
}
