/*
 * Connects BindPhoneActivity's two EditText and two TextView fields to its layout by id and sends
 * back_iv clicks to onClickViews. Because the view is passed through, onClickViews can check which
 * id was clicked. unbind clears the fields and the listener and throws if called twice.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lib.reader.core.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View backView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of the wrong type, naming the field.
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'mGetCodeTv'", TextView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdit'", EditText.class);
    target.mSmsEdit = Utils.findRequiredViewAsType(source, R.id.sms_edt, "field 'mSmsEdit'", EditText.class);
    target.mTrueTv = Utils.findRequiredViewAsType(source, R.id.true_tv, "field 'mTrueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClickViews'");
    backView = view;
    // The debouncing listener drops quick repeat clicks before onClickViews applies its own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetCodeTv = null;
    target.mPhoneEdit = null;
    target.mSmsEdit = null;
    target.mTrueTv = null;

    // Removing the listener drops the view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
