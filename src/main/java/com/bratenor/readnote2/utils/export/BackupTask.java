/*
 * Runs backup requests on a background thread. For each request it opens a BackupWriter and walks
 * the listed tables inside one database transaction, clearing each table and handing it to the
 * writer. It publishes a "table (n/total)" message per table. The first failure ends that
 * request's transaction, if one is open, and stops the loop; the boolean result then goes to the
 * callback.
 */
package com.bratenor.readnote2.utils.export;

import android.content.Context;
import android.os.AsyncTask;

public class BackupTask extends AsyncTask<BackupRequest, String, Boolean>
        implements ProgressListener
{

    private final Context context;
    private Object errorMessage;

    private ExportCallback callback;
    private static final String TAG = "ExportDataTask";

    private BackupTask() {
        context = null;
    }

    public BackupTask(ExportCallback callback) {
        this.callback = callback;
        this.context = callback.getContext();

    }

    @Override
    protected void onProgressUpdate(String... progress) {

    }

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public void setMax(int max) {
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(BackupRequest... param) {

        // Requests run in order, and a false return skips any that remain.
        for (int i = 0; i < param.length; i++) {
            BackupWriter writer = null;
            try {
                BackupRequest request = param[i];
                writer = new BackupWriter(request.database, request.getName(), request.file);
                int entrySize = request.entries.size();
                int count = 0;
                // The tables are emptied and refilled in one transaction: a failed import keeps the old data.
                request.database.beginTransaction();
                for (String tableName : request.entries) {
                    request.database.execSQL("DELETE FROM " + tableName);
                    // For two tables the messages read "first (1/2)" and then "second (2/2)";
                    // count only advances after writeTable returns.
                    setMessage(tableName + " " + "(" + (count+1) + "/" + entrySize + ")");
                    writer.writeTable(request.database, tableName,null);
                    count++;
                }
                request.database.setTransactionSuccessful();
                request.database.endTransaction();
            } catch (Exception ex) {
                // The check avoids ending a transaction when the failure came before
                // beginTransaction, such as in the BackupWriter constructor.
                if (param[i].database.inTransaction()) {
                    param[i].database.endTransaction();
                }
                errorMessage = ex.getMessage();
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Any throwable from the callback is swallowed here on the UI thread.
        try {
            callback.onExportFinished(result);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void setMessage(String message) {
        publishProgress(message);
    }
}
