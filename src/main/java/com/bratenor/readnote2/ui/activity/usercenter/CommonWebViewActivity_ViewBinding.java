/*
 * Binds a CommonWebViewActivity's title, image, progress-bar and web-view fields to views found by
 * id, and routes taps on the back icon to the activity's onViewClicked. The constructor must run
 * after the activity's content view is set, because every lookup is required and fails when its id
 * is absent. unbind later clears the same fields and the click listener, and it may run only once
 * per binding.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import lib.res.readnote.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so it can null the activity's fields; null afterwards marks the binding as
     * cleared.
     */
    private CommonWebViewActivity target;

    /**
     * Kept only so unbind can detach its listener, since the back icon has no field on the
     * activity.
     */
    private View backIvView;

    @UiThread
    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
        // Looks up views from the window's decor view, so ids anywhere in the activity's layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // missing or the view is of another type.
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'mTitleNameTv'", TextView.class);
        target.moreIv = Utils.findRequiredViewAsType(source, R.id.imgIv, "field 'moreIv'", ImageView.class);
        target.moreRl = Utils.findRequiredViewAsType(source, R.id.imgRl, "field 'moreRl'", RelativeLayout.class);
        target.mBottomTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mBottomTitleTv'", TextView.class);
        target.mTitleBgLl = Utils.findRequiredViewAsType(source, R.id.titleLl, "field 'mTitleBgLl'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        backIvView = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        // The debouncing listener drops a repeat tap that arrives before it re-arms, so a quick
        // double tap runs onViewClicked once.
        backIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebViewActivity target = this.target;
        // A second unbind fails here instead of touching views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleNameTv = null;
        target.moreIv = null;
        target.moreRl = null;
        target.mBottomTitleTv = null;
        target.mTitleBgLl = null;
        target.mProgressBar = null;
        target.mWebView = null;

        // Detaching the listener stops the back icon from reaching the activity through the
        // anonymous class.
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
