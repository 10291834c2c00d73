/*
 * Menu action that opens the system share chooser with a plain-text promotional message naming
 * this app.
 */
package com.pritedor.module.usercenter.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pritedor.core.utils.ActivityUtils;
import com.pritedor.module.usercenter.R;

public class ShareAction implements MenuAction {
    @Override
    public void perform(Context context, View v, int position) {
        // ACTION_SEND with a text/plain type lets any text-sharing app appear in the chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        // The app name is read from string resources at share time and inserted into the fixed
        // promotional text.
        intent.putExtra(Intent.EXTRA_TEXT, "我发现一个很不错的App 「" + context.getString(R.string.app_name) + "」， 记录图书阅读进度，记录书摘，支持OCR文字识别将书中的内容转化成可编辑的文字,还支持备份，快点到电子市场下载吧~");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(context, Intent.createChooser(intent, "分享"));
    }
}
