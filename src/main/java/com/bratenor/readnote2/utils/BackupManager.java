/*
 * Backs up the book database as a JSON file and restores it, optionally through cloud storage.
 * backup exports the database with ExportDialogTask. For a cloud backup, a finished export leads
 * to uploadToCloud, whose CloudUploadListener registers the returned URL with the server.
 * restoreFromCloud downloads a file to jsonPath on a new thread, then imports it with BackupTask,
 * after which cached entities are detached and events are posted. Export, upload and download
 * share the directory paths set once in the singleton, so an upload must follow its export and an
 * import must follow its download.
 */
package com.bratenor.readnote2.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.pritedor.data.bean.UserInfo;
import com.bratenor.readnote2.utils.export.BackupRequest;
import com.bratenor.readnote2.utils.export.BackupTask;
import com.bratenor.readnote2.utils.export.ExportCallback;
import com.bratenor.readnote2.utils.export.ExportDialogTask;
import com.bratenor.readnote2.utils.export.ExportRequest;
import com.bratenor.readnote2.utils.oss.OssManager;

import app.common.base.AppContext;
import app.book.db.DatabaseManager;
import com.xiaorichang.greendao.diarynotes.DiaryNotesSession;
import app.model.Placeholder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class BackupManager {
    private static final String DB_NAME = "book_db";
    private static final String JSON_FILE_NAME = DB_NAME + ".json";
    private static final String ZIP_FILE_NAME = "habitzip.xls";
    private static final String BACKUP_FILE_NAME = "habitbackup.xls";
    private static final String XLS_FILE_NAME = "habit.xls";
    /**
     * Local and cloud exports go to separate directories, both resolved once from the application
     * context when the singleton is built.
     */
    private String backupPath = new File(DirectoryUtils.getDir(AppContext.getContext(), "backup").getPath()).getPath();
    private String cloudBackupPath = new File(DirectoryUtils.getDir(AppContext.getContext(), "cloudBackup").getPath()).getPath();
    /**
     * The one file that is uploaded after a cloud export and overwritten by a download before a
     * restore; it sits under cloudBackupPath.
     */
    private final String jsonPath = cloudBackupPath + File.separator + JSON_FILE_NAME;

    /**
     * Holder class: INSTANCE is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once across threads.
     */
    private static class InstanceHolder {
        private static final BackupManager INSTANCE = new BackupManager();
    }

    private BackupManager() {
    }

    public static BackupManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 备份数据
     *
     * @param context   上下文
     * @param uid       uid
     * @param showToast 是否显示toast
     * @param toCloud   是否上传到云端
     * @param callback  返回是否上传成功
     */
    public void backup(final Context context, final String uid, final boolean showToast, final boolean toCloud, final OssManager.OssCallback callback) {
        // The cloud directory holds the file that uploadToCloud later sends.
        String tBackupPath = toCloud ? cloudBackupPath : backupPath;
        File backupFile = new File(tBackupPath);
        new ExportDialogTask(new ExportCallback() {
            @Override
            public Context getContext() {
                return showToast ? context : null;
            }

            // For a local backup nothing follows the export, and callback is never called, whether
            // the export succeeded or not.
            @Override
            public void onExportFinished(boolean success) {
                // Only a finished export is uploaded; a failed one is reported to the caller.
                if (toCloud) {
                    if (success) {
                        uploadToCloud(context, uid, showToast, callback);
                    } else if (callback != null) {
                        callback.onFailure();
                    }
                }
            }

        }).execute(new ExportRequest(DatabaseManager.getInstance().openWritableDb(), DB_NAME, backupFile, ExportRequest.ExportFormat.JSON));
    }

    /**
     * 上传数据到云端
     *
     * @param uid       uid
     * @param showToast 是否显示toast
     * @param callback  callback
     */
    private void uploadToCloud(final Context context, String uid, final boolean showToast, final OssManager.OssCallback callback) {
        // Uploads the file at jsonPath, the name DB_NAME plus .json under cloudBackupPath;
        // CloudUploadListener carries the context, toast flag and callback on to the server
        // registration.
        OssManager.getInstance().uploadBackup(uid, jsonPath, new CloudUploadListener(this, context, showToast, callback));
    }

    /**
     * 从云端恢复数据
     *
     * @param context
     */
    public void restoreFromCloud(Context context, String url) {
        // A null or empty url shows a toast and starts no download.
        if (!TextUtils.isEmpty(url)) {
            restoreFromUrl(context, url);
        } else{
            ToastUtils.showToast(context, "恢复失败，地址为空");
        }
    }

    private void restoreFromUrl(final Context context, final String url) {
        // The download overwrites jsonPath, then the restore imports it; a failed download does
        // nothing and shows no message. The download waits until it is done, so it runs off the
        // main thread.
        new Thread(() -> OssManager.getInstance().download(url, jsonPath, new OssManager.OssCallback() {

            @Override
            public void onSuccess(String object) {
                // The import starts only after the download reports success, so it reads the newly
                // written jsonPath.
                restoreLocalData(context);
            }

            @Override
            public void onFailure() {

            }
        })).start();
    }

    /**
     * 将json文件导入到数据库，执行该部分功能前，先下载服务器上的json文件到指定位置
     * 功能点：导入到数据库 -> 返回结果
     */
    private void restoreLocalData(final Context context) {
        // BackupTask imports the tables listed in getBackupRequest and reports the outcome to this
        // callback.
        new BackupTask(new ExportCallback() {
            @Override
            public void onExportFinished(boolean success) {
                if (success) {
                    // The session's cached entities predate the restore.
                    DiaryNotesSession session = DatabaseManager.getInstance().getDaoSession();
                    session.getBookInfoBeanDao().detachAll();
                    session.getBookShelfBeanDao().detachAll();
                    session.getReadRecordBeanDao().detachAll();
                    session.getRecordNoteBeanDao().detachAll();
                    ToastUtils.showToast(context, "数据恢复成功");
                    // New, empty UserInfo and Placeholder objects are posted on the default
                    // EventBus so that subscribers to those types learn the data changed.
                    EventBus.getDefault().post(new UserInfo());
                    EventBus.getDefault().post(new Placeholder());
                } else {
                    ToastUtils.showToast(context, "数据解析异常");
                }
            }

            @Override
            public Context getContext() {
                return context;
            }

        }).execute(getBackupRequest(DatabaseManager.getInstance().openWritableDb()));
    }

    /**
     * backUp request
     *
     * @param db SqLiteDatabase
     * @return BackupRequest  以及需要备份的表
     */
    private BackupRequest getBackupRequest(SQLiteDatabase db) {
        // The import reads from cloudBackupPath, the same directory the download writes jsonPath
        // into.
        File backupDir = new File(cloudBackupPath);
        BackupRequest backupRequest = new BackupRequest(db, DB_NAME, backupDir);
        // Each name must match a table in the JSON file; BackupTask empties and refills these
        // tables in one transaction.
        backupRequest.addEntry("BookInfo");
        backupRequest.addEntry("BookShelf");
        backupRequest.addEntry("ReadRecord");
        backupRequest.addEntry("RecordNote");

        return backupRequest;
    }


    /**
     * run background callback
     *
     * @param callback
     */
    @SuppressLint("StaticFieldLeak")
    private void runBackgroundCallback(final OssManager.OssCallback callback) {
        // doInBackground always returns false, so this always calls callback.onFailure.
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... aVoid) {
                return false;
            }

            @Override
            protected void onPostExecute(Boolean bool) {
                super.onPostExecute(bool);
                if (bool) {
                    callback.onSuccess("");
                } else {
                    callback.onFailure();
                }
            }
        }.execute();
    }

    private void handleResult(String url, OssManager.OssCallback callback) {

    }

}
