/*
 * Generic answer envelope with a no-argument constructor and setters for deserialisation, plus a
 * full constructor for building one by hand; callers test isSuccess before reading data.
 */
package com.pritedor.data.bean;

/**
 * The backend's answer envelope: {"code", "msg", "data"}. Code 0 is success.
 */
public class ResponseBean<T> {
    private int code;
    private String msg;
    private T data;

    public ResponseBean() {
    }

    public ResponseBean(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Only exactly 0 succeeds; any other value, negative or positive, makes this false.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
}
