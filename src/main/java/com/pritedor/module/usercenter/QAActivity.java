/*
 * Feedback screen. Tapping the wechat view copies a fixed string to the clipboard, then a dialog
 * asks whether to go on to WechatLauncher.openWechat. The close icon just finishes. The views are
 * wired in initData, and the layout comes from getLayoutId.
 */
package com.pritedor.module.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pritedor.appbase.ui.BaseActivity;
import com.pritedor.module.usercenter.util.ClipboardHelper;
import com.pritedor.module.usercenter.util.WechatLauncher;

public class QAActivity extends BaseActivity {
    @Override
    protected void initViews() {
    }

    private void applyTheme() {
        // Both buttons dismiss first; only the positive one goes on to launch.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("已经复制开发者微信号，现在跳转到微信添加反馈").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                WechatLauncher.getInstance().openWechat(QAActivity.this);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(ResourceIds.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy happens before the dialog appears, so the string is on the clipboard
                // whichever button is chosen.
                ClipboardHelper.getInstance().copy(QAActivity.this, "feedback_wx_01");
                applyTheme();
            }
        });
        findViewById(ResourceIds.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.layout.usercenter_activity_qa;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, QAActivity.class);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }
}
