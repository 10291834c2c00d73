/*
 * Attaches the views of a BookShelfDetailActivity layout to the activity's fields and routes their
 * clicks to the activity, and `unbind` undoes both. The constructor looks up each required view by
 * id under a root view, casts it to the field's type and assigns it. For clickable views it also
 * keeps the View in a private field so `unbind` can detach the listener later. Clicks go through
 * ButterKnife's debouncing listener to `onViewClicked(View)`, or to `onClick()` for the back
 * button. `unbind` may run only once, because a second call throws.
 */
package com.bratenor.readnote2.ui.activity.book.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.readnote.core.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookShelfDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until `unbind`; null marks the binding as cleared.
   */
  private BookShelfDetailActivity target;

  /**
   * This and the following View fields exist only so `unbind` can remove the listeners set in the
   * constructor.
   */
  private View allSelectedView;

  private View backView;

  private View desView;

  private View rightIvView;

  private View rightTvView;

  private View delView;

  @UiThread
  public BookShelfDetailActivity_ViewBinding(BookShelfDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShelfDetailActivity_ViewBinding(final BookShelfDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method this view serves; ButterKnife puts it in
    // the error it raises when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.allSelectedTv, "field 'allSelectedTv' and method 'onViewClicked'");
    target.allSelectedTv = Utils.castView(view, R.id.allSelectedTv, "field 'allSelectedTv'", TextView.class);
    allSelectedView = view;
    // The debouncing listener drops a click that arrives while a previous bound click is still
    // being handled, so quick double taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.title_bar_back, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back button calls the activity's no-argument `onClick()`; the other listeners pass
        // the clicked view on.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.book_empty_tv, "field 'desTv' and method 'onViewClicked'");
    target.desTv = Utils.castView(view, R.id.book_empty_tv, "field 'desTv'", TextView.class);
    desView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to fields; they have no listener, so no View reference is kept
    // for them.
    target.edtLl = Utils.findRequiredViewAsType(source, R.id.edtLl, "field 'edtLl'", LinearLayout.class);
    target.noLl = Utils.findRequiredViewAsType(source, R.id.noLl, "field 'noLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.removeTv = Utils.findRequiredViewAsType(source, R.id.removeTv, "field 'removeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightIv, "field 'rightIv' and method 'onViewClicked'");
    target.rightIv = Utils.castView(view, R.id.rightIv, "field 'rightIv'", ImageView.class);
    rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.rightTv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleTv'", TextView.class);
    // delLl has a click handler but no field on the activity, so only the listener is set.
    view = Utils.findRequiredView(source, R.id.delLl, "method 'onViewClicked'");
    delView = view;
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
    // Copies the field into a local first, so the field can be nulled before the activity's fields
    // are cleared.
    BookShelfDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before anything else means a repeated `unbind` fails at the null
    // check above.
    this.target = null;

    target.allSelectedTv = null;
    target.backIv = null;
    target.desTv = null;
    target.edtLl = null;
    target.noLl = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.removeTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleTv = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    allSelectedView.setOnClickListener(null);
    allSelectedView = null;
    backView.setOnClickListener(null);
    backView = null;
    desView.setOnClickListener(null);
    desView = null;
    rightIvView.setOnClickListener(null);
    rightIvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
