/*
 * Shows the app version on the about screen. The version name is read from this package's own info
 * at setup and shown after a fixed prefix.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratenor.readnote2.R;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;

/**
 * About us: the app's name and version.
 */
@Route(path = "/ReadNote2Module/A_ABOUT_ACTIVITY")
public class AboutActivity extends ReadNoteBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_about;
    }

    @Override
    public void initView() {
        initStatusBar();
        String version;
        try {
            // Reads the installed package's versionName; flags 0 asks for no extra sections.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be found, the label shows the prefix with nothing after
            // it.
            version = "";
        }
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + version);
    }
}
