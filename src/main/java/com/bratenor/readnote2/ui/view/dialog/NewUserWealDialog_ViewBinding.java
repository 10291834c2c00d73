/*
 * Connects NewUserWealDialog to its layout. The constructor looks up the content text view and two
 * clickable views by id in the given root, which defaults to the dialog's decor view, and routes
 * both clicks to the dialog's onClickViews. The required lookups throw if a view is missing, and
 * the message names the field or method. unbind removes the listeners and clears every reference,
 * and it may run only once.
 */
package com.bratenor.readnote2.ui.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.r.a.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/***
 *   新人福利弹窗的视图绑定
 */
public class NewUserWealDialog_ViewBinding implements Unbinder {
  private NewUserWealDialog target;

  private View drawView;

  private View exitView;

  @UiThread
  public NewUserWealDialog_ViewBinding(NewUserWealDialog target) {
    // The decor view exists only once the content is set, which is why this is called after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserWealDialog_ViewBinding(final NewUserWealDialog target, View source) {
    this.target = target;

      target.dialogContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field \'dialogContentTv\'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_draw_tv, "method \'onClickViews\'");
    drawView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has finished
    // being handled, so a fast double tap calls onClickViews once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_exit_iv, "method \'onClickViews\'");
    exitView = view;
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
    NewUserWealDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.dialogContentTv = null;

    drawView.setOnClickListener(null);
    drawView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
