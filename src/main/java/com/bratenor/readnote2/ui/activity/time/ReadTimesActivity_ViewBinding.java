/*
 * Attaches ReadTimesActivity's annotated view fields and its back-button handler to views found
 * under a root view, and detaches them again in unbind. The constructor looks up each required
 * view by id and fails if one is missing or of the wrong type. It keeps the back view so unbind
 * can remove that view's listener, and unbind may run only once.
 */
package com.bratenor.readnote2.ui.activity.time;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import app.readnote.core.AppRes;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReadTimesActivity_ViewBinding implements Unbinder {
  private ReadTimesActivity target;

  private View titleBarBackView;

  @UiThread
  public ReadTimesActivity_ViewBinding(ReadTimesActivity target) {
    // With only the activity given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadTimesActivity_ViewBinding(final ReadTimesActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, AppRes.id.title_bar_name, "field 'title'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, AppRes.id.infoTv, "field 'infoTv'", TextView.class);
    target.noResultLl = Utils.findRequiredViewAsType(source, AppRes.id.no_result_ll, "field 'noResultLl'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, AppRes.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, AppRes.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackView = view;
    // The debouncing listener filters out rapid repeat taps before forwarding a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTimesActivity target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.infoTv = null;
    target.noResultLl = null;
    target.mNestedScrollView = null;

    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
