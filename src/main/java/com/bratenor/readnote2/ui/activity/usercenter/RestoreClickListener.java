/*
 * Handles a tap on a backup row by opening a confirmation dialog for restoring that backup. It
 * passes itself to RestoreConfirmListener, which can then reach the chosen backup and the activity
 * through this object.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.view.View;

import com.bratenor.readnote2.bean.user.UserBackUp;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;

class RestoreClickListener implements View.OnClickListener {

    final BackUpItemAdapter adapter;
    final UserBackUp backUp;

    RestoreClickListener(BackUpItemAdapter adapter, UserBackUp item) {
        this.adapter = adapter;
        this.backUp = item;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is made for each tap, on the activity held by the adapter.
        final HourInputDialog dialog = new HourInputDialog(adapter.backUpActivity.activity, "恢复备份文件", new RestoreConfirmListener(this));
        dialog.showDesc("云端的备份文件将会覆盖备份之后的数据！请谨慎");
        dialog.setOkText("确定");
        dialog.setCancelText("取消");
        dialog.show();
    }

}
