/*
 * Connects SettingHeadActivity to its layout by looking up headIv and sending clicks on backRl and
 * rightRl to onViewClicked through debouncing listeners. The one-argument constructor searches the
 * window's decor view, so the layout must already be set. unbind clears the injected field and
 * both listeners.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import base.res.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingHeadActivity_ViewBinding implements Unbinder {
  private SettingHeadActivity target;

  private View backView;

  private View rightView;

  @UiThread
  public SettingHeadActivity_ViewBinding(SettingHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingHeadActivity_ViewBinding(final SettingHeadActivity target, View source) {
    this.target = target;

    View view;
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightRl, "method 'onViewClicked'");
    rightView = view;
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
    SettingHeadActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;

    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
