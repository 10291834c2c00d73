/*
 * Fetches a model's bytes over HTTP with OkHttp and reports the result through a callback.
 * a(priority, callback) builds and enqueues the request and stores the call, the response body and
 * the wrapped stream in fields. b() later closes the stream and the body, and cancel() stops a
 * call that is still in flight.
 */
package com.mimemex.readnote2;

import android.util.Log;

import b.d.a.l;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements com.bumptech.glide.load.n.d_2<InputStream> {
    private static final String TAG = "OkHttpFetcher";
    private final Call.Factory callFactory;
    private final com.bumptech.glide.load.model.g_2 glideUrl;
    ResponseBody responseBody;
    InputStream stream;
    /**
     * Volatile because cancel() can run on a different thread from the one that enqueued the call.
     */
    private volatile Call call;

    public OkHttpStreamFetcher(Call.Factory client, com.bumptech.glide.load.model.g_2 url) {
        this.callFactory = client;
        this.glideUrl = url;
    }

    @Override
    public void a(l priority, final com.bumptech.glide.load.n.d_2.a_2<? super InputStream> callback) {
        // The URL comes from c(), and one header is added for each entry of the b() map.
        Request.Builder requestBuilder = (new Request.Builder()).url(this.glideUrl.c());
        for (Map.Entry<String, String> headerEntry : this.glideUrl.b().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        Request request = requestBuilder.build();
        this.call = this.callFactory.newCall(request);
        // The call does not block: OkHttp runs it on its dispatcher thread and invokes one of the
        // two callbacks.
        this.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.isLoggable("OkHttpFetcher", 3);
                callback.a(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body();
                if (response.isSuccessful()) {
                    long contentLength = responseBody.contentLength();
                    // The body stream is wrapped together with its content length before being
                    // handed on; OkHttp reports -1 when the length is unknown.
                    stream = b.d.a.y.c_2.a(responseBody.byteStream(), contentLength);
                    callback.a(stream);
                } else {
                    // A non-2xx status, such as 404, is reported as a failure that carries the
                    // status message and code.
                    callback.a(new com.bumptech.glide.load.e_2(response.message(), response.code()));
                }

            }
        });
    }

    @Override
    public void b() {
        try {
            // The stream is closed first, and its IOException is ignored so that the body below
            // still gets closed.
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {

        }
        if (responseBody != null) {
            responseBody.close();
        }

    }

    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }

    @Override
    public com.bumptech.glide.load.a_2 c() {
        return com.bumptech.glide.load.a_2.REMOTE;
    }

    @Override
    public void cancel() {
        Call local = this.call;
        if(local != null) {
            local.cancel();
        }
    }


}
