/*
 * Base for activities that slide in from the bottom and slide back down when closed, while the
 * other window is held still by a no-op animation.
 */
package com.bratenor.readnote2.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;

import base.resources.app.AppRes;

/**
 * 底部进入的Activity
 */

public abstract class BaseBottomInActivity extends ReadNoteBaseActivity {

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit pair replaces the default closing transition.
        overridePendingTransition(AppRes.anim.readnote2_playerdetail_no_anim,
                AppRes.anim.readnote2_playerdetail_push_bottom_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(AppRes.anim.readnote2_playerdetail_push_bottom_in,
                AppRes.anim.readnote2_playerdetail_no_anim);

        super.onCreate(savedInstanceState);
    }
}
