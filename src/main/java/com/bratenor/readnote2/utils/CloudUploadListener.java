/*
 * Handles the result of uploading a backup file. On success it posts the file's URL, wrapped as
 * JSON, to the server together with the stored user token; on failure it reports to the caller's
 * callback and can show a toast.
 */
package com.bratenor.readnote2.utils;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import app.api.ApiUrls;
import com.bratenor.readnote2.utils.oss.OssManager;

class CloudUploadListener implements OssManager.OssCallback {
    /**
     * Package-private so UploadResponseCallback can read them when the server replies.
     */
    final Context context;
    final boolean showToast;
    final OssManager.OssCallback callback;
    final BackupManager backupManager;

    CloudUploadListener(BackupManager backupManager, Context context, boolean showToast, OssManager.OssCallback callback) {
        this.backupManager = backupManager;
        this.context = context;
        this.showToast = showToast;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String url) {
        // Built by joining strings: a url u gives {"backUpUrl":"u"}.
        String backupUrl = "{\"backUpUrl\":\"" + url + "\"}";
        // An absent token is read as an empty string and is still sent.
        String token = (String) SpUtils.get(context, "userToken", "");
        postRequest(backupUrl, token, url);
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            callback.onFailure();
        }
        if (showToast) {
            ToastUtils.showToast(context, "云备份失败");
        }
    }

    private void postRequest(String jsonStr, String token, String url) {
        PostRequest request = OkGo.post(ApiUrls.UserUrls.addBackupUrl).upJson(jsonStr);
        request.execute(new UploadResponseCallback(String.class, this, jsonStr, token, url));
    }
}
