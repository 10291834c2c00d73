/*
 * Binds BookDetailActivity's views to its fields and sends taps on six of them to its single
 * onClick(View) method, which tells them apart by the view passed in. The constructor finds each
 * view under a root view, casts it, stores it on the target and attaches a listener. The binding
 * also keeps its own references to the six clickable views, so unbind can clear their listeners
 * after the target's fields are nulled. unbind may run only once per binding.
 */
package com.bratenor.readnote2.ui.activity.book.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.readnote.core.AppRes;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here marks the binding as already released, so a second unbind
   * throws.
   */
  private BookDetailActivity target;

  /**
   * Kept apart from the target's fields so unbind can detach this view's listener without going
   * through the target.
   */
  private View titleBarBack;

  private View readinfoAddTv;

  private View readinfoAddZhaiTv;

  private View readinfoTvTimecount;

  private View ivShare;

  private View ivMore;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Uses the activity window's decor view as the search root, so it must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description when the id is absent or the view
    // has the wrong type, so a layout change shows up at bind time.
    target.titleBarName = Utils.findRequiredViewAsType(source, AppRes.id.title_bar_name, "field 'titleBarName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, AppRes.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    // The view is found once and cast separately, so the same instance serves both as the typed
    // field and as the listener target.
    target.titleBarBack = Utils.castView(view, AppRes.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    titleBarBack = view;
    // Every clickable view gets its own debouncing listener. All of them call the same
    // target.onClick, passing the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, AppRes.id.title_bar, "field 'titleBar'", ConstraintLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, AppRes.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, AppRes.id.readinfo_add_tv, "field 'readinfoAddTv' and method 'onClick'");
    target.readinfoAddTv = Utils.castView(view, AppRes.id.readinfo_add_tv, "field 'readinfoAddTv'", TextView.class);
    readinfoAddTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, AppRes.id.readinfo_add_zhai_tv, "field 'readinfoAddZhaiTv' and method 'onClick'");
    target.readinfoAddZhaiTv = Utils.castView(view, AppRes.id.readinfo_add_zhai_tv, "field 'readinfoAddZhaiTv'", TextView.class);
    readinfoAddZhaiTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, AppRes.id.readinfo_tv_timecount, "field 'readinfoTvTimecount' and method 'onClick'");
    target.readinfoTvTimecount = Utils.castView(view, AppRes.id.readinfo_tv_timecount, "field 'readinfoTvTimecount'", TextView.class);
    readinfoTvTimecount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lineBottom = Utils.findRequiredView(source, AppRes.id.line_bottom, "field 'lineBottom'");
    view = Utils.findRequiredView(source, AppRes.id.ivShare, "field 'ivShare' and method 'onClick'");
    // ivShare is stored as a plain View with no cast, so its field type on the target only needs
    // to be View.
    target.ivShare = view;
    ivShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ivMore is bound only for its click listener, so unbind nulls no target field for it.
    view = Utils.findRequiredView(source, AppRes.id.ivMore, "method 'onClick'");
    ivMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    // The state check happens before any field is cleared, so a repeated call leaves everything
    // untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarName = null;
    target.titleBarBack = null;
    target.titleBar = null;
    target.rvList = null;
    target.readinfoAddTv = null;
    target.readinfoAddZhaiTv = null;
    target.readinfoTvTimecount = null;
    target.lineBottom = null;
    target.ivShare = null;

    // Listeners are removed through the binding's own references, because the matching target
    // fields were nulled just above.
    titleBarBack.setOnClickListener(null);
    titleBarBack = null;
    readinfoAddTv.setOnClickListener(null);
    readinfoAddTv = null;
    readinfoAddZhaiTv.setOnClickListener(null);
    readinfoAddZhaiTv = null;
    readinfoTvTimecount.setOnClickListener(null);
    readinfoTvTimecount = null;
    ivShare.setOnClickListener(null);
    ivShare = null;
    ivMore.setOnClickListener(null);
    ivMore = null;
  }
}
