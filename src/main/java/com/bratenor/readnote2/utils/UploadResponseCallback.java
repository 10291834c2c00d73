/*
 * Handles the server's reply to registering a backup URL, passing success or failure to the
 * caller's callback and, when asked, showing a toast.
 */
package com.bratenor.readnote2.utils;

import com.lzy.okgo.model.Response;
import com.bratenor.readnote2.bean.DailyCallBack;
import com.bratenor.readnote2.bean.DailyResponse;

class UploadResponseCallback extends DailyCallBack<String> {
    final CloudUploadListener listener;

    // strUrl
    final String url;

    UploadResponseCallback(Class cls, CloudUploadListener listener, String jsonStr, String token, String url) {
        super(cls, jsonStr, token);
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void loadSuccess(DailyResponse<String> data) {
        // With toasts, isSuccessCode decides and both outcomes reach the callback; without toasts,
        // isSuccess decides and only success is reported.
        if (listener.showToast) {
            if (data.isSuccessCode()) {
                if (listener.callback != null) {
                    listener.callback.onSuccess(url);
                }
                ToastUtils.showToast(listener.context, "云备份成功");
            } else{
                if (listener.callback != null) {
                    listener.callback.onFailure();
                }
                ToastUtils.showToast(listener.context, "云备份失败");
            }
        } else {
            if (data.isSuccess() && listener.callback != null) {
                listener.callback.onSuccess(url);
            }
        }
    }

    @Override
    public void onError(Response<DailyResponse<String>> response) {
        // After the base class handles the error response, failure is reported to a non-null
        // callback.
        super.onError(response);
        if (listener.callback != null) {
            listener.callback.onFailure();
        }
        if (listener.showToast) {
            ToastUtils.showToast(listener.context, "云备份失败");
        }
    }
}
