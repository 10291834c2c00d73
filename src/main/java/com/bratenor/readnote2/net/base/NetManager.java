/*
 * Wraps the OkGo HTTP library in a lazily created singleton that sends GET, JSON POST, multipart
 * upload and file download requests, plus a blocking bitmap fetch. The GET, POST and upload
 * methods delegate to private do-methods. Each one checks connectivity and shows LoadingDialog
 * (always for uploads, otherwise only when loading is true). It then hands OkGo an inner
 * StringCallback holding the flags and the ResultListener. Those callbacks dismiss the dialog and
 * pass the body to handleResponse or handleActivityResponse, which turn HTTP status and the parsed
 * BaseResponse code into onSuccess or onFailure. Requests depend on the OkGo configuration applied
 * in init, and JSON POSTs carry headers from buildHeaders, including an HMAC signature over sorted
 * values.
 */
package com.bratenor.readnote2.net.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.habit.repeat.config.AppConstants;
import app.habit.repeat.AppInfo;
import app.habit.repeat.util.HmacUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.bratenor.readnote2.net.base.dialog.LoadingDialog;
import com.bratenor.readnote2.ui.base.BaseResponse;
import com.bratenor.readnote2.utils.GsonUtil;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * desc   :网络请求
 */
public class NetManager {

    private static final String TAG = "NetManage";
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static NetManager instance;
    /**
     * Used as the HMAC key bytes for HmacUtil.sign in buildHeaders.
     */
    private static final String signKey = "YOUR_SIGN_KEY";

    /**
     * Private, so instances come only from getInstance.
     */
    private NetManager() {

    }

    public static NetManager getInstance() {
        if (instance == null)
            instance = new NetManager();
        return instance;
    }

    /**
     * 简化的get方法
     */
    private void doGetSimple(final Activity activity, final String url, final String tag, HttpParams params, final boolean loading, final NetManager.ResultListener listener) {
        // dialogShown records whether this call opened LoadingDialog, so the callback dismisses
        // only a dialog it showed itself.
        boolean dialogShown = false;
        // Offline: fail at once with code "0" and a fixed message, without showing the dialog or
        // sending anything.
        if (!isNetworkConnected(activity)) {
            listener.onFailure("0", "\u4eb2\uff0c\u60a8\u7684\u7f51\u7edc\u51fa\u95ee\u9898\u4e86");
            return;
        }

        if (loading) {
            dialogShown = true;
            LoadingDialog.showLoading(activity);
        }

        // OkGo runs the request asynchronously and the tag lets callers cancel by tag; GetCallback
        // uses handleResponse, so no BaseResponse code is checked on this path.
        OkGo.<String>get(url).tag(tag).params(params).execute(new GetCallback(loading, dialogShown, listener));
    }

    /**
     * Success yields the raw body when the status is 200 and the body is non-empty; error yields
     * the body text as the message.
     */
    class GetCallback extends com.lzy.okgo.callback.StringCallback {
        private  boolean loading;
        private  boolean dialogShown;
        private  ResultListener listener;
        GetCallback(boolean loading, boolean dialogShown,NetManager.ResultListener listener){

            this.loading = loading;
           this.dialogShown = dialogShown;
               this.listener = listener;

        }
        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            // dialogShown is set only when loading is true, so the two flags agree on this path.
            if (dialogShown && loading)
                LoadingDialog.dismissLoading();

            // The failure code is always "0", and a null body becomes the text "null" through
            // string concatenation.
            listener.onFailure("0", "" + response.body());
        }

        @Override
        public void onSuccess(Response<String> response) {
            if (dialogShown && loading)
                LoadingDialog.dismissLoading();

            handleResponse(response.body(), response.code(), listener);
        }

    }

    /**
     * Looks only at the Wi-Fi network through the NetworkInfo API, not at whichever network is
     * currently active.
     */
    public boolean isWifiConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiNetworkInfo.isConnected();
    }

    /**
     * 简化的getSimple方法
     */
    public void getSimple(final Activity activity, final String url, final String tag, HttpParams params, final boolean loading, final NetManager.ResultListener listener) {
        doGetSimple(activity, url, tag, params, loading, listener);
    }

    /**
     * 启动 Post请求
     */
    private void doPostJson(final Activity currentActivity, final String url, String tag, String params, final boolean loading, final NetManager.ResultListener resultCallBack) {
        boolean dialogShown = false;
        // Same offline short-circuit as the GET paths, before any dialog or header work.
        if (!isNetworkConnected(currentActivity)) {
            resultCallBack.onFailure("0", "\u4eb2\uff0c\u60a8\u7684\u7f51\u7edc\u51fa\u95ee\u9898\u4e86");
            return;
        }

        if (loading) {
            dialogShown = true;

            LoadingDialog.showLoading(currentActivity);
        }
        // Headers are built at send time, so each call gets a fresh timestamp and nonce; the same
        // params string is sent as the body and fed into the signature.
        OkGo.<String>post(url).tag(tag).upJson(params).headers(buildHeaders(currentActivity, params)).execute(new PostCallback(loading, dialogShown, currentActivity, resultCallBack));
    }

    /**
     * Keeps the Activity because handleActivityResponse needs it for SpUtils.clear when the server
     * returns "401".
     */
    class PostCallback extends com.lzy.okgo.callback.StringCallback {
        private  boolean loading;
        private  boolean dialogShown;
        private  ResultListener listener;
        private Activity activity;
        PostCallback(boolean loading, boolean dialogShown,Activity activity, NetManager.ResultListener listener){

            this.loading = loading;
            this.dialogShown = dialogShown;
            this.listener = listener;
            this.activity = activity;
        }
        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (loading && dialogShown)
                LoadingDialog.dismissLoading();
            listener.onFailure("0", "" + response.body());
        }

        @Override
        public void onSuccess(Response<String> response) {
            if (loading && dialogShown)
                LoadingDialog.dismissLoading();
            // An HTTP-level success still goes through the BaseResponse code check before
            // onSuccess.
            handleActivityResponse(activity,response.body(), response.code(), listener);
        }

    }

    /**
     * 网络是否可用
     *
     * @param context 上下文对象
     * @return 可用 true, 否则 false
     */
    public boolean isNetworkConnected(Context context) {
        // A null active network, as when no connection exists, counts as disconnected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Configures the client OkGo will use: body-level logging, a 20 s connect timeout, and read
     * and write timeouts of 1,000,000 ms, which is 1000 s or about 16.7 minutes.
     */
    public void init(Application applicationContext) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(java.util.logging.Level.INFO);

        builder.addInterceptor(loggingInterceptor);

        builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
        builder.readTimeout(1000000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(1000000, TimeUnit.MILLISECONDS);
        // OkGo is initialized with the Application before its global settings are changed.
        OkGo.getInstance().init((Application) applicationContext);
        try {
            // No retries and no caching (cache time -1), and the custom client replaces OkGo's
            // default one.
            OkGo.getInstance()
                    .setRetryCount(0)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1L)
                    .setOkHttpClient(builder.build());
        } catch (Exception e) {
            // Errors here are only printed; init still returns normally with whatever settings
            // were applied before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Success needs both a non-empty body and status 200; for example a 201 with a body, or a 200
     * with an empty body, goes to onFailure with code "0" and a fixed message.
     */
    public void handleResponse(String result, int code, NetManager.ResultListener listener) {
        if (!StringUtils.isEmpty(result) && code == 200) {
            listener.onSuccess(result);
        } else {
            listener.onFailure("0", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Parses the body as BaseResponse and treats the business code "0" as success; local failures
     * here use code "-1", unlike the "0" used elsewhere.
     */
    public void handleActivityResponse(Activity activity, String result, int code, NetManager.ResultListener listener) {
        if (!StringUtils.isEmpty(result) && code == 200) {
            BaseResponse res = GsonUtil.GsonToBean(result, BaseResponse.class);

            if (res == null) {
                listener.onFailure("-1", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                return;
            }
            // Only the exact string "0" counts as success, and onSuccess gets the whole original
            // body, so callers parse it into their own type.
            if (res.getCode().equals("0")) {
                listener.onSuccess(result);
            } else {
                // For "401", SpUtils.clear runs first, then the listener receives the server's
                // code and msg; any other non-"0" code only reports them.
                if (res.getCode().equals("401"))
                    SpUtils.clear(activity);
                listener.onFailure(res.getCode(), res.getMsg());
            }
        } else {
            listener.onFailure("-1", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Same flow as handleActivityResponse with a Context and another code scheme: "1000" or "200"
     * mean success, "1004" triggers SpUtils.clear, and local failures use code "0".
     */
    public void handleContextResponse(Context context, String result, int code, NetManager.ResultListener listener) {
        if (!StringUtils.isEmpty(result) && code == 200) {
            BaseResponse res = GsonUtil.GsonToBean(result, BaseResponse.class);

            if (res == null) {
                listener.onFailure("0", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                return;
            }
            if (res.getCode().equals("1000") || res.getCode().equals("200")) {
                listener.onSuccess(result);
            } else {
                if (res.getCode().equals("1004"))
                    SpUtils.clear(context);
                listener.onFailure(res.getCode(), res.getMsg());
            }
        } else {
            listener.onFailure("0", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    /**
     * 文件上传
     */
    private void doUpload(final Activity currentActivity, final String url, String tag, HttpParams params, Map<String, List<File>> files, final NetManager.ResultListener resultCallBack) {
        // The offline check comes before the dialog and before params is touched.
        if (!isNetworkConnected(currentActivity)) {
            resultCallBack.onFailure("0", "\u4eb2\uff0c\u60a8\u7684\u7f51\u7edc\u51fa\u95ee\u9898\u4e86");
            return;
        }

        // Uploads always show the dialog, and UploadCallback always dismisses it.
        LoadingDialog.showLoading(currentActivity);

        //遍历map中所有文件到params
        for (String key : files.keySet()) {
            params.putFileParams(key, files.get(key));
        }

        // Sent as form data, not JSON, and without the signed headers that buildHeaders adds to
        // JSON POSTs.
        OkGo.<String>post(url).tag(tag).params(params).execute(new UploadCallback(currentActivity, resultCallBack));
    }


    /**
     * Unlike the other string callbacks, an error reports a fixed message instead of the response
     * body.
     */
    class UploadCallback extends StringCallback {
        private Activity activity;
        private ResultListener listener;

        public UploadCallback(Activity activity, ResultListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            LoadingDialog.dismissLoading();
            listener.onFailure("0", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }

        @Override
        public void onSuccess(Response<String> response) {
            LoadingDialog.dismissLoading();

            // Upload results use the same "0"/"401" business-code handling as JSON POSTs.
            handleActivityResponse(activity, response.body(), response.code(), listener);
        }
    }

    /**
     * 文件上传
     */
    public void upload(final Activity currentActivity, final String url, String tag, HttpParams params, Map<String, List<File>> files, final NetManager.ResultListener resultCallBack) {
        doUpload(currentActivity, url, tag, params, files, resultCallBack);
    }

    /**
     * get请求
     */
    public void get(final Activity activity, final String url, final String tag, HttpParams params, final boolean loading, final NetManager.ResultListener listener) {
        doGet(activity, url, tag, params, loading, listener);
    }

    /**
     * get请求
     */
    private void doGet(final Activity activity, final String url, final String tag, HttpParams params, final boolean loading, final ResultListener listener) {
        // Same structure as doGetSimple, but completion goes through GetLoadingCallback.
        boolean dialogShown = false;
        if (!isNetworkConnected(activity)) {
            listener.onFailure("0", "\u4eb2\uff0c\u60a8\u7684\u7f51\u7edc\u51fa\u95ee\u9898\u4e86");
            return;
        }

        if (loading) {
            dialogShown = true;

            LoadingDialog.showLoading(activity);
        }
        // GetLoadingCallback sends success through handleActivityResponse, so this GET applies the
        // business-code checks that getSimple skips.
        OkGo.<String>get(url).tag(tag).params(params).execute(new GetLoadingCallback(loading, dialogShown, activity, listener));
    }

    /**
     * GET counterpart of PostCallback: keeps the Activity so a "401" code can trigger
     * SpUtils.clear.
     */
    class GetLoadingCallback extends StringCallback {
        private boolean loading;
        private boolean dialogShown;
        private Activity activity;
        private ResultListener listener;

        GetLoadingCallback(boolean loading, boolean dialogShown, Activity activity, ResultListener listener) {
            this.loading = loading;
            this.dialogShown = dialogShown;
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (loading && dialogShown)
                LoadingDialog.dismissLoading();
            listener.onFailure("0", "" + response.body());
        }

        @Override
        public void onSuccess(Response<String> response) {
            if (loading && dialogShown)
                LoadingDialog.dismissLoading();
            handleActivityResponse(activity, response.body(), response.code(), listener);
        }
    }

    /// JSON Post请求
    public void postJson(final Activity currentActivity, final String url, String tag, String paramsJson, final boolean loading, final NetManager.ResultListener resultCallBack) {
        doPostJson(currentActivity, url, tag, paramsJson, loading, resultCallBack);
    }

    /**
     * 获取请求头
     */
    public HttpHeaders buildHeaders(Activity currentActivity, String paramsJson) {
        // Each header value is kept in a local variable because the same values are signed below.
        HttpHeaders headers = new HttpHeaders();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        headers.put("timestamp", timeStamp);
        String nonceId = UUID.randomUUID().toString();
        if (TextUtils.isEmpty(nonceId)) {
            // Fallback nonce: a random integer from 0 to 999999 as text.
            nonceId = String.valueOf((int) (Math.random() * 1000000));
        }
        // Removing the dashes turns the 36-character UUID text into 32 hex characters; this
        // stripped value is both sent and signed.
        nonceId = nonceId.replace("-", "");
        headers.put("nonce", nonceId);
        String channelId = AppInfo.getChannel();
        headers.put("channel", channelId);
        String deviceInfo = AppInfo.getDeviceInfo();
        headers.put("deviceinfo", deviceInfo);
        String platform = AppInfo.getPlatform();
        headers.put("platform", platform);
        String clientversion = AppInfo.getAppVersion();
        headers.put("clientversion", clientversion);
        String deviceid = AppInfo.getDeviceId();
        headers.put("deviceid", deviceid);
        headers.put("app", AppConstants.APP_NAME);

        // Signature input is the JSON body (only when non-empty) plus every header value except
        // the token.
        ArrayList<String> paramList = new ArrayList<>();
        if (!TextUtils.isEmpty(paramsJson)) {
            paramList.add(paramsJson);
        }
        paramList.add(channelId);
        paramList.add(deviceInfo);
        paramList.add(platform);
        paramList.add(clientversion);
        paramList.add(deviceid);
        paramList.add(timeStamp);
        paramList.add(nonceId);
        paramList.add(AppConstants.APP_NAME);

        // Values are sorted lexicographically, not by header name; for example values "b", "a",
        // "c" are joined as "abc", so the order they were added in does not change the signature.
        Collections.sort(paramList);

        StringBuffer gatheredParams = new StringBuffer();
        for (String string : paramList) {
            // A null value is appended as empty text.
            if (string == null) {
                string = "";
            }
            gatheredParams.append(string);
        }
        // HMAC over the joined values with signKey; both getBytes calls use the platform default
        // charset.
        String newSign = HmacUtil.sign(signKey.getBytes(), gatheredParams.toString().getBytes());
        headers.put("signature", newSign);

        // The token comes from SpUtils under "userToken", is not signed, and is sent only when
        // non-empty.
        String token = (String) SpUtils.get(currentActivity, "userToken", "");
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        return headers;
    }

    /**
     * Raw-string listener. onSuccess receives the response body, or a file path for downloads.
     */
    public interface ResultListener {

        void onSuccess(String result);

        /**
         * code is "0" or "-1" for failures detected locally or in transport, and otherwise the
         * business code returned by the server.
         */
        void onFailure(String code, String result);
    }

    /**
     * 下载文件并重命名
     */
    public void downloadFile(String tag, String url, String destFileDir, String destFileName, NetManager.ResultListener listener) {
        // No connectivity check or loading dialog here; OkGo's FileCallback saves the body as
        // destFileName inside destFileDir.
        OkGo.<File>get(url).tag(tag).execute(new FileDownloadCallback(destFileDir, destFileName, listener));
    }


    class FileDownloadCallback extends FileCallback {
        private ResultListener listener;

        FileDownloadCallback(String destFileDir, String destFileName, ResultListener listener) {
            super(destFileDir, destFileName);
            this.listener = listener;
        }

        @Override
        public void onError(Response<File> response) {
            super.onError(response);
            // The error details are dropped, and the listener gets code "0" with a fixed message.
            listener.onFailure("0", "\u4e0b\u8f7d\u5931\u8d25");
        }

        @Override
        public void onSuccess(Response<File> response) {
            response.body().getAbsolutePath();//获取下载后存的文件路径
            // The result string is the absolute path of the saved file.
            listener.onSuccess(response.body().getAbsolutePath());
        }


    }

    /**
     * 下载Bitmap
     */
    public Bitmap downloadBitmap(String urlString) {
        // Blocking fetch through HttpURLConnection that bypasses OkGo, so Android requires it off
        // the main thread; it returns null for a malformed URL, an IO error, or undecodable data.
        Bitmap bitmap = null;
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A malformed URL leaves url null, so the method returns null without connecting.
        if (url == null) {
            return bitmap;
        }
        try {
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.connect();
            InputStream is = con.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image, and that null is
            // returned unchanged.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


}
