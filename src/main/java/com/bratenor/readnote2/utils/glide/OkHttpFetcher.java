/*
 * Fetches one image URL for Glide with OkHttp. loadData copies the GlideUrl's address and headers
 * into a request and enqueues it. It then hands Glide's callback either a length-checked body
 * stream or an error, from OkHttp's callback thread. The response body and stream are kept in
 * fields so cleanup() can close them after Glide has read the data. The call sits in a volatile
 * field so cancel() can stop it from another thread.
 */
package com.bratenor.readnote2.utils.glide;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Streams one GlideUrl over OkHttp. The call is made asynchronously, and the body and stream are
 * kept in fields so that cleanup() can close them later.
 */
public class OkHttpFetcher implements DataFetcher<InputStream> {
    private static final String TAG = "OkHttpFetcher";
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    /**
     * Set only on a successful response and otherwise left null, which cleanup() checks before
     * closing.
     */
    InputStream stream;
    ResponseBody responseBody;
    /**
     * Volatile because cancel() may run on a different thread from the one that called loadData().
     */
    private volatile Call call;

    public OkHttpFetcher(Call.Factory client, GlideUrl glideUrl) {
        this.callFactory = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(this.glideUrl.toStringUrl());
        Iterator i = this.glideUrl.getHeaders().entrySet().iterator();

        while(i.hasNext()) {
            // Every header carried by the GlideUrl is sent on the request.
            Map.Entry<String, String> headerEntry = (Map.Entry)i.next();
            String key = (String)headerEntry.getKey();
            requestBuilder.addHeader(key, (String)headerEntry.getValue());
        }

        Request request = requestBuilder.build();
        this.call = this.callFactory.newCall(request);
        this.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.isLoggable(TAG, 3);

                // Network errors, including a call stopped through cancel(), reach Glide as a load
                // failure.
                callback.onLoadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is kept even on a failed status, so cleanup() still closes it.
                responseBody = response.body();
                if (response.isSuccessful()) {
                    long contentLength = responseBody.contentLength();
                    // ContentLengthInputStream checks the bytes read against the reported length,
                    // so a body cut short surfaces as an error while Glide reads it.
                    stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
                    callback.onDataReady(stream);
                } else {
                    // A non-2xx status becomes an HttpException carrying the status message and
                    // code, and no stream is created.
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                }

            }
        });
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
            // Ignored.
        }

        if (responseBody != null) {
            responseBody.close();
        }

    }

    @Override
    public void cancel() {
        // Reads the volatile field once so the null check and the cancel act on the same Call.
        Call local = this.call;
        if (local != null) {
            local.cancel();
        }

    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        // Tells Glide the bytes came from the network.
        return com.bumptech.glide.load.DataSource.REMOTE;
    }
}
