/*
 * Runs export requests on a background thread, choosing a JSON or XML writer for each request. It
 * shows a horizontal progress dialog when the callback's context can host one. The writer reports
 * progress through this task's ProgressListener methods. Messages pass through publishProgress, so
 * the dialog text changes on the UI thread. The first failing request stops the loop, and once the
 * dialog is dismissed the callback receives the result.
 */
package com.bratenor.readnote2.utils.export;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class ExportDialogTask extends AsyncTask<ExportRequest, String, Boolean>
        implements ProgressListener
{

    private final Context context;
    private final ProgressDialog progressDialog;
    private Object errorMessage;

    private ExportCallback callback;
    private static final String TAG = "ExportDataTask";

    private ExportDialogTask() {
        context = null;
        progressDialog = null;
    }

    public ExportDialogTask(ExportCallback callback) {
        this.callback = callback;
        this.context = callback.getContext();

        // A dialog can only be shown for a non-application context
        if (context != null && context!= context.getApplicationContext()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        } else {
            progressDialog = null;
        }
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        if (progressDialog != null) {
            // An empty or null message falls back to a generic text instead of appending "null".
            if (progress.length > 0 && progress[0] != null) {
                progressDialog.setMessage("正在备份: " + progress[0]);
            } else {
                progressDialog.setMessage("正在备份中");
            }
        }
    }

    @Override
    public void setProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    @Override
    protected void onPreExecute() {
        if (progressDialog != null) {
            try {
                progressDialog.setMessage("数据备份");
                progressDialog.show();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    protected Boolean doInBackground(ExportRequest... param) {

        for (int i = 0; i < param.length; i++) {
            ExportWriter writer = null;
            try {
                ExportRequest request = param[i];
                // The request's format picks the writer; the default branch also falls back to a
                // JSON writer.
                switch (request.format) {
                    case JSON:
                        writer = new JsonExportWriter(request.database, request.file);
                        break;
                    case XML:
                        writer = new XmlExportWriter(request.database, request.file);
                        break;
                    default:
                        writer = new JsonExportWriter(request.database, request.file);
                        break;
                }
                // Without a dialog the writer is given null instead of this task as its listener.
                writer.export(request, progressDialog != null ? this : null);
            }
            catch (Exception ex) {
                errorMessage = ex.getMessage();
                return false;
            } finally {
                // close runs on success and on failure alike, including when export throws.
                if (writer != null) {
                    writer.close();
                }
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (progressDialog != null) {
            try {
                // Dismissing is guarded because the dialog may never have been shown, for instance
                // if show threw in onPreExecute.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Throwable ignored) {
            }
        }
        // The caller gets the result with or without a dialog.
        callback.onExportFinished(result);
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    public void setMax(int max) {
        if (progressDialog != null) {
            progressDialog.setMax(max);
        }
    }

    @Override
    public void setMessage(String message) {
        // publishProgress hands the message to onProgressUpdate, which runs on the UI thread.
        publishProgress(message);
    }
}
