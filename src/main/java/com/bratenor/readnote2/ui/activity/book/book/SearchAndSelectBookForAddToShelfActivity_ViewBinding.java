/*
 * Attaches SearchAndSelectBookForAddToShelfActivity's view fields from its layout and sends clicks
 * on the back button and OkLl to the activity's `onViewClicked(View)` through ButterKnife's
 * debouncing listener. `unbind` nulls those fields, detaches both listeners and may run only once.
 */
package com.bratenor.readnote2.ui.activity.book.book;

import android.view.View;
import android.widget.EditText;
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

public class SearchAndSelectBookForAddToShelfActivity_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`; the null check there depends on this.
   */
  private SearchAndSelectBookForAddToShelfActivity target;

  /**
   * Kept only so `unbind` can remove the back button's listener.
   */
  private View backView;

  /**
   * Kept only so `unbind` can remove OkLl's listener.
   */
  private View okView;

  @UiThread
  public SearchAndSelectBookForAddToShelfActivity_ViewBinding(
      SearchAndSelectBookForAddToShelfActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAndSelectBookForAddToShelfActivity_ViewBinding(
      final SearchAndSelectBookForAddToShelfActivity target, View source) {
    this.target = target;

    View view;
    // Views bound only to fields get no listener; a missing id makes ButterKnife raise an error
    // naming the field.
    target.allSelectedRec = Utils.findRequiredViewAsType(source, R.id.allSelectedRec, "field 'allSelectedRec'", RecyclerView.class);
    // The back button is both assigned to `backRl` and given a click handler, so its View is also
    // kept for `unbind`.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.title_bar_back, "field 'backRl'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtLl = Utils.findRequiredViewAsType(source, R.id.edtLl, "field 'edtLl'", LinearLayout.class);
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.imgIv, "field 'imgIv'", ImageView.class);
    target.infoEdt = Utils.findRequiredViewAsType(source, R.id.infoEdt, "field 'infoEdt'", EditText.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.no_result_ll, "field 'noResultLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.removeTv = Utils.findRequiredViewAsType(source, R.id.removeTv, "field 'removeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleTv'", TextView.class);
    // OkLl is looked up only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.OkLl, "method 'onViewClicked'");
    okView = view;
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
    SearchAndSelectBookForAddToShelfActivity target = this.target;
    if (target == null) {
      // Rejects a second `unbind`, since `target` was already set to null by the first.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.allSelectedRec = null;
    target.backRl = null;
    target.edtLl = null;
    target.imgIv = null;
    target.infoEdt = null;
    target.infoTv = null;
    target.noResultLl = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.removeTv = null;
    target.titleTv = null;

    // Detaching the listeners drops their references to the activity along with the fields above.
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
