/*
 * Wires AllBookActivity's views to its fields, looking them up under the window's decor view by
 * default. Each clickable view (back, the add icon and its container, and the empty-state text)
 * gets a DebouncingOnClickListener that forwards to onViewClicked. A reference to each is kept so
 * unbind can detach it. unbind clears the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.bratenor.readnote2.ui.activity.book.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import lib.readnote.core.AppRes;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllBookActivity_ViewBinding implements Unbinder {
  private AllBookActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on these views.
   */
  private View backRlView;
  private View imgIvView;
  private View imgRlView;
  private View emptyTvView;

  @UiThread
  public AllBookActivity_ViewBinding(AllBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllBookActivity_ViewBinding(final AllBookActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, AppRes.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, AppRes.id.backRl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookAllLl = Utils.findRequiredViewAsType(source, AppRes.id.book_empty_layout, "field 'bookAllLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, AppRes.id.imgIv, "field 'imgIv' and method 'onViewClicked'");
    target.imgIv = Utils.castView(view, AppRes.id.imgIv, "field 'imgIv'", ImageView.class);
    imgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, AppRes.id.imgRl, "field 'imgRl' and method 'onViewClicked'");
    target.imgRl = Utils.castView(view, AppRes.id.imgRl, "field 'imgRl'", RelativeLayout.class);
    imgRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, AppRes.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, AppRes.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, AppRes.id.titleTv, "field 'titleTv'", TextView.class);
    // The empty-state text has no field; only its click is bound.
    view = Utils.findRequiredView(source, AppRes.id.book_empty_tv, "method 'onViewClicked'");
    emptyTvView = view;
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
    AllBookActivity target = this.target;
    // The target is set to null on the first unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backRl = null;
    target.bookAllLl = null;
    target.imgIv = null;
    target.imgRl = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.titleTv = null;

    // Detaching each listener drops the references from these views back to the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
    imgIvView.setOnClickListener(null);
    imgIvView = null;
    imgRlView.setOnClickListener(null);
    imgRlView = null;
    emptyTvView.setOnClickListener(null);
    emptyTvView = null;
  }
}
