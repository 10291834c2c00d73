/*
 * Binds the views of a ReadDetailActivity to its fields by resource id and sends clicks on the
 * back button to the activity's onClick. The constructor looks up each required view under the
 * source view, which is the window's decor view when only the activity is given. unbind reverses
 * this by nulling the fields and removing the click listener, and it may run only once.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.gen.AppRes;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReadDetailActivity_ViewBinding implements Unbinder {
  private ReadDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity's own field is nulled
   * before that step.
   */
  private View titleBarBackView;

  @UiThread
  public ReadDetailActivity_ViewBinding(ReadDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadDetailActivity_ViewBinding(final ReadDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarName = Utils.findRequiredViewAsType(source, AppRes.id.title_bar_name, "field 'titleBarName'", TextView.class);
    view = Utils.findRequiredView(source, AppRes.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, AppRes.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    titleBarBackView = view;
    // The debouncing listener drops rapid repeat clicks, so the activity's onClick sees one tap at
    // a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, AppRes.id.title_bar, "field 'titleBar'", ConstraintLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, AppRes.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadDetailActivity target = this.target;
    // A second call throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarName = null;
    target.titleBarBack = null;
    target.titleBar = null;
    target.rvList = null;

    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
