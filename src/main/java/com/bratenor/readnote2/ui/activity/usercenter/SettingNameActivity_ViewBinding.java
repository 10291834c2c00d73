/*
 * Wires SettingNameActivity to its layout. backIv and backRl are stored as fields and given click
 * listeners. nameTv, rightIv, rightTv and titleTv are looked up as fields only. delRl and shareRl
 * get click listeners but no fields. Every listener is a DebouncingOnClickListener forwarding to
 * onViewClicked, which tells the views apart by id. The one-argument constructor searches the
 * window's decor view, so the layout must be in place before binding.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import base.res.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingNameActivity_ViewBinding implements Unbinder {
  private SettingNameActivity target;

  private View backIvView;

  private View backRlView;

  private View delView;

  private View shareView;

  @UiThread
  public SettingNameActivity_ViewBinding(SettingNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingNameActivity_ViewBinding(final SettingNameActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and serves both the listener and the field, being cast to ImageView
    // for backIv.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any of these ids is absent from the layout, the lookup throws with the field name in its
    // message instead of leaving a null field.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", EditText.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.rightIv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // delRl and shareRl are held only in delView and shareView so that unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.delRl, "method 'onViewClicked'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareRl, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNameActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.backRl = null;
    target.nameTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleTv = null;

    // Removing the listeners stops these views from keeping a reference back to the activity
    // through the forwarding listeners.
    backIvView.setOnClickListener(null);
    backIvView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    delView.setOnClickListener(null);
    delView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
