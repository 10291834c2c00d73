/*
 * Connects WebViewActivity's annotated view fields and its back-button click to views found by id,
 * and disconnects them in unbind. The one-argument constructor searches the activity's whole decor
 * view; the two-argument one searches a given root.
 */
package com.bratenor.readnote2.ui.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.res.readnote.AppRes;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View backView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the string names the
    // member in that message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, AppRes.id.rc_web_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, AppRes.id.rc_webview, "field 'mWebView'", WebView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, AppRes.id.rightTv, "field 'rightTv'", TextView.class);
    view = Utils.findRequiredView(source, AppRes.id.backIv, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // unbind may run only once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.rightTv = null;

    // Removing the listener stops the back button from keeping a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
