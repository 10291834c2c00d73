/*
 * Stand-in for OkGo's POST request (see com.lzy.okgo.OkGo): a JSON body, or the file parameters as
 * a multipart body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected void fill(okhttp3.Request.Builder builder) {
        if (json == null && !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                for (File file : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(STREAM, file));
                }
            }
            builder.post(multipart.build());
        } else {
            // With neither JSON nor files, this posts an empty JSON body, whereas OkGo sends a
            // URL-encoded form body of its parameters.
            builder.post(RequestBody.create(JSON, json == null ? "" : json));
        }
    }
}
