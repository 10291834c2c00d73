/*
 * An OkGo callback in three steps. onStart adds the token header, convertResponse parses the body
 * into a DailyResponse, and onSuccess passes that result to the subclass's loadSuccess. Subclasses
 * implement only loadSuccess and decide success from the envelope's code.
 */
package com.bratenor.readnote2.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * OkGo callback for a backend call: sends the user's token, reads the reply envelope, and hands it
 * to {@link #loadSuccess} on the main thread.
 */
public abstract class DailyCallBack<T> extends AbsCallback<DailyResponse<T>> {
    private final Class<T> dataClass;
    private final String token;

    /**
     * cls is taken raw, so nothing checks that it matches T; a mismatch shows up only when the
     * data is read.
     */
    @SuppressWarnings("unchecked")
    public DailyCallBack(Class cls, String jsonStr, String token) {
        this.dataClass = cls;
        this.token = token;
    }

    @Override
    public void onStart(Request<DailyResponse<T>, ? extends Request> request) {
        if (!TextUtils.isEmpty(token)) {
            request.headers("token", token);
        }
    }

    @Override
    public DailyResponse<T> convertResponse(okhttp3.Response response) throws Throwable {
        // A reply without a body is parsed as empty text. JSON that yields null leaves code,
        // message and data all null.
        String body = response.body() == null ? "" : response.body().string();
        JSONObject json = JSON.parseObject(body);
        DailyResponse<T> result = new DailyResponse<>();
        if (json != null) {
            // getString turns a numeric code into text, so 0 and "0" both pass isSuccessCode.
            result.setCode(json.getString("code"));
            result.setMsg(json.getString("msg"));
            // data is converted only when a class was given and the key exists; otherwise it stays
            // null.
            if (dataClass != null && json.containsKey("data")) {
                result.setData(json.getObject("data", dataClass));
            }
        }
        return result;
    }

    @Override
    public void onSuccess(Response<DailyResponse<T>> response) {
        loadSuccess(response.body());
    }

    public abstract void loadSuccess(DailyResponse<T> data);
}
