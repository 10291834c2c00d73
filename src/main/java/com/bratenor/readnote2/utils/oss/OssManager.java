/*
 * Uploads files to and downloads them from Alibaba Cloud OSS through one process-wide instance.
 * init() starts a background thread that builds the OSS client with a credentials provider pointed
 * at OSS_BASE_URL. Until that thread stores the client, uploads fail at once through the callback,
 * and downloads return null without calling back. Upload keys combine the bucket name, a day
 * string, an optional member id and a fixed path. Each upload method chooses what string its
 * callback receives, and download() blocks its caller until the request has finished.
 */
package com.bratenor.readnote2.utils.oss;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.common.base.AppContext;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class OssManager {
    /**
     * Filled by initClient or lazily by getDateString, then kept for the life of the process.
     * Later uploads therefore keep using that first day even after midnight passes.
     */
    private String dateString;
    /**
     * Volatile so the client written by the init thread is visible to callers on other threads; it
     * stays null until that thread finishes.
     */
    private volatile OSS ossClient;
    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance() call.
     */
    private static class SingletonHolder {
        private static final OssManager INSTANCE = new OssManager();
    }

    public static OssManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void initClient(){
        // Once the client exists, further calls do nothing.
        if(ossClient != null) return;
        dateString = DateUtils.format(DateUtils.currentTimeMillis(), DateUtils.COMPACT_DATE_FORMAT);// 为保证目录一致，就在client初始化时保存一份
        // The client is built off the calling thread and init() returns at once, so an upload made
        // right after init() may still find the client null and fail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(
                        AppConstants.OSS_BASE_URL);
                ossClient = new OSSClient(AppContext.getContext(), AppConstants.READING_NOTES_ENDPOINT, credentialProvider);
            }
        }).start();
    }

    public void init(){
        initClient();
    }

    private OssManager(){

    }

    public String getDateString() {
        if(TextUtils.isEmpty(dateString)){
            dateString = DateUtils.format(DateUtils.currentTimeMillis(), DateUtils.COMPACT_DATE_FORMAT);
        }
        return dateString;
    }

    // 上传用户头像
    public OSSAsyncTask uploadAvatar(String memberId, String locSrc,
                                     @NonNull final OssCallback callback) {
        // For example, member 42 on day D gives readingnote/D/42/avatar/avatar.json, since
        // File.separator is "/" on Android. The callback receives HTTPS_BASE_URL plus that key,
        // and the same member reuses that key on the same day.
        String objectName = AppConstants.BUCKET_NAME + File.separator + getDateString() + File.separator+
                memberId + AppConstants.AVATAR_PATH + "avatar.json";
        return putObject(objectName, locSrc, AppConstants.HTTPS_BASE_URL + objectName, callback);
    }

    // 上传备份文件
    public OSSAsyncTask uploadBackup(String memberId, String locSrc,
                                     @NonNull final OssCallback callback) {
        String objectName = AppConstants.BUCKET_NAME + File.separator + getDateString() + File.separator+
                memberId + AppConstants.BACKUP_FILE_PATH + DateUtils.currentTimeMillis() + AppConstants.JSON_EXTENSION;
        // Unlike the other uploads, the callback here receives the bare object key, not an HTTPS
        // URL. The millisecond timestamp in the name separates successive backups.
        return putObject(objectName, locSrc, objectName, callback);
    }

    // 上传书封面
    public OSSAsyncTask uploadBookCover(String locSrc,
                                     @NonNull final OssCallback callback) {
        // There is no member id, and BOOK_COVER_PATH supplies both slashes, giving
        // readingnote/D/bookcover/<millis>.jpg.
        String objectName = AppConstants.BUCKET_NAME + File.separator + getDateString() +
                AppConstants.BOOK_COVER_PATH + DateUtils.currentTimeMillis() + AppConstants.JPG_EXTENSION;
        return putObject(objectName, locSrc, AppConstants.HTTPS_BASE_URL + objectName, callback);
    }

    private OSSAsyncTask putObject(final String objectName, final String locSrc,
                                   final String url ,
                                   final OssCallback callback) {
        // Reads the volatile field once so the null check and the upload use the same client.
        final OSS client = ossClient;
        if (client == null) {
            callback.onFailure();
            return null;
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(AppConstants.BUCKET_NAME, objectName, locSrc);

// 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                String info = "currentSize: " + currentSize + " totalSize: " + totalSize;
            }
        });
        // Both callbacks run from the SDK when the async upload ends. onSuccess passes on the url
        // chosen by the calling method, not anything taken from the result.
        return client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // OSS上传成功后，会返回ETag和RequestId
                result.getETag();
                result.getRequestId();
                callback.onSuccess(url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Whichever exception is present, the caller only receives onFailure() and gets no
                // detail.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace(); // 本地异常
                }
                if (serviceException != null) {
                    serviceException.getErrorCode(); // 服务异常
                    serviceException.getRequestId(); // RequestId
                    serviceException.getHostId(); // HostId
                    serviceException.getRawMessage(); // 原始错误信息
                }

                callback.onFailure();// 失败
            }
        });
    }

    private OSSAsyncTask getObject(String objectName, final String path, final OssCallback callback) {
        // Without a client this returns null and never calls the callback, unlike putObject, which
        // reports onFailure.
        if(ossClient == null) return  null;
        // 设置要下载的图片的数据，包括Bucket名字，Object（下载图片）名字
        GetObjectRequest get = new GetObjectRequest(AppConstants.BUCKET_NAME, objectName);
        Map<String, String> headerMap = new HashMap<>(1);
        // Asking for identity encoding requests an uncompressed body, so getContentLength matches
        // the bytes read into the buffer.
        headerMap.put("Accept-Encoding", "identity");

// 设置Header
        get.setRequestHeaders(headerMap);
        OSSAsyncTask<GetObjectResult> task = ossClient.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                try {
                    //处理下载完成的数据
                    InputStream inputStream =result.getObjectContent();
                    //获取Object的长度
                    long length = result.getContentLength();//获取文件的长度（单位字节byte）
                    //通过inputStream转换成bytes[]
                    byte[] buffer = new byte[(int)length];
                    int len = 0;
                    // Loops because one read may return fewer bytes than requested, advancing the
                    // offset until length bytes are in the buffer.
                    while(len < length){
                        len += inputStream.read(buffer,len,(int)length-len);
                    }
                    //保存到文件并写入数据
                    File file = new File(path);
                    // Missing parent folders are created. FileOutputStream then creates or
                    // truncates the file itself.
                    if(!file.getParentFile().exists()){//若路径不存在，则创建路径
                        file.getParentFile().mkdirs();
                        if(file.exists()){
                            file.createNewFile();
                        }
                    }
                    FileOutputStream fos = new FileOutputStream(path);
                    fos.write(buffer);
                    fos.close();

                }catch (Exception e) {
                    // Any error while reading or writing reports onFailure and skips onSuccess.
                    if(callback != null){
                        callback.onFailure();
                    }
                    return;
                }

                if(callback != null){
                    callback.onSuccess(path);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if(callback != null){
                    callback.onFailure();
                }
            }
        });


        // Blocks the calling thread until the request finishes, so download returns only after the
        // transfer has ended.
        task.waitUntilFinished();  //异步变为同步
        return task;
    }

    /**
     *  直接下载
     */
    public OSSAsyncTask download(String objectName, final String path, final OssCallback callback) {
        return getObject(objectName, path, callback);
    }

    /**
     * onSuccess receives whatever string the operation chose: a full URL for avatar and cover
     * uploads, the object key for backups, and the local path for downloads.
     */
    public interface OssCallback{
        // 成功
        void onSuccess(String url);

        // 失败
        void onFailure();
    }
}
