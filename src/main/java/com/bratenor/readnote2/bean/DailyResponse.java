/*
 * Extends BaseResponse with a typed data field; the code and message come from the base class.
 */
package com.bratenor.readnote2.bean;

import com.bratenor.readnote2.ui.base.BaseResponse;

/**
 * The backend's reply envelope: a code ("0" is success), a message and the data.
 */
public class DailyResponse<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccessCode() {
        // Compared as text, so a null code or "00" is not success.
        return "0".equals(getCode());
    }

    public boolean isSuccess() {
        return isSuccessCode();
    }
}
