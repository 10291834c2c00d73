/*
 * Connects ScanActivity's back icon, title, tip text, preview SurfaceView and ViewfinderView
 * fields, plus its back-click handler, to views found under a source view, and clears them again
 * in unbind. Every lookup is required, so a layout lacking any of these ids fails at binding
 * rather than on later use. The two clickable views are stored so unbind can detach their
 * listeners.
 */
package com.bratenor.readnote2.ui.activity.book.scan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import base.res.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.zxing.view.ViewfinderView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View viewBackIv;

  private View viewBackRl;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the window's decor view as the lookup root, which needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // The icon and the surrounding back layout both reach the same onViewClicked handler through
    // debouncing listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    viewBackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // Unbinding twice throws. Fields are nulled and listeners removed so the views no longer reach
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.previewView = null;
    target.titleTv = null;
    target.txtInfo = null;
    target.viewfinderView = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
  }
}
