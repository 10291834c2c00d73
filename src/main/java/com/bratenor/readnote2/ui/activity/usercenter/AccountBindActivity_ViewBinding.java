/*
 * Connects AccountBindActivity's annotated fields and click handlers to views in its layout and
 * removes those links on unbind. The constructor fills the two TextView fields and wires backRl
 * and quitTv to onViewClicked. unbind reverses each step and may run only once.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lib.reader.core.R;

public class AccountBindActivity_ViewBinding implements Unbinder {
  private AccountBindActivity target;

  private View backView;

  private View quitView;

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, naming the field in the message.
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a click that comes too soon after another, on top of the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quitTv, "method 'onViewClicked'");
    quitView = view;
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
    AccountBindActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTv = null;
    target.titleTv = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    quitView.setOnClickListener(null);
    quitView = null;
  }
}
