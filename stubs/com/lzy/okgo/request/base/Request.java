/*
 * Stand-in for OkGo's request base (see com.lzy.okgo.OkGo): builds the OkHttp request, sends it
 * and hands the answer to the callback on the main thread.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    public R headers(String key, String value) {
        this.headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, java.util.List<java.io.File>> e : params.fileParamsMap.entrySet()) {
                this.params.putFileParams(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    /** The method and body of this kind of request. */
    protected abstract void fill(okhttp3.Request.Builder builder);

    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        fill(builder);
        send(builder.build(), callback, OkGo.getInstance().getRetryCount());
    }

    private void send(final okhttp3.Request request, final AbsCallback<T> callback, final int retriesLeft) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                // Any IOException is retried here, while OkGo retries only after a
                // SocketTimeoutException; each retry sends the same built request again.
                if (retriesLeft > 0) {
                    send(request, callback, retriesLeft - 1);
                } else {
                    deliverError(callback, Response.<T>error(-1, e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                try {
                    if (code == 404 || code >= 500) {
                        deliverError(callback, Response.<T>error(code, new IOException("HTTP " + code)));
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    final Response<T> success = Response.success(body, code);
                    OkGo.getInstance().getDelivery().post(() -> callback.onSuccess(success));
                } catch (Throwable t) {
                    deliverError(callback, Response.<T>error(code, t));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final AbsCallback<T> callback, final Response<T> error) {
        OkGo.getInstance().getDelivery().post(() -> callback.onError(error));
    }
}
