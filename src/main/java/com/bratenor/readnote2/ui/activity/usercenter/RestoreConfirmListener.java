/*
 * Restores the chosen backup when the confirm dialog's OkTv button is pressed. It reads the backup
 * URL and the activity through the RestoreClickListener it was given.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.view.View;

import com.bratenor.readnote2.utils.BackupManager;

import lib.reader.core.R;

class RestoreConfirmListener implements View.OnClickListener {

    final RestoreClickListener clickListener;

    RestoreConfirmListener(RestoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Other dialog buttons, such as cancel, trigger no restore.
        if (v.getId() == R.id.OkTv) {
            BackupManager backupManager = BackupManager.getInstance();
            backupManager.restoreFromCloud(clickListener.adapter.backUpActivity.activity, clickListener.backUp.getBackUpUrl());
        }
    }

}
