/*
 * Binds the catalogue screen's eight annotated views by id under a source view, which is the decor
 * view by default, and clears them in unbind. No click listeners are set here; the add button's
 * listener is attached by the activity itself. A second unbind call throws, because target is
 * cleared on the first.
 */
package com.bratenor.readnote2.ui.activity.book.note;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratenor.readnote2.R;

public class CatalogueActivity_ViewBinding implements Unbinder {
  private CatalogueActivity target;

  @UiThread
  public CatalogueActivity_ViewBinding(CatalogueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatalogueActivity_ViewBinding(CatalogueActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the layout lacks the id or the view has another
    // type, so the layout must keep all eight views.
    target.addIv = Utils.findRequiredViewAsType(source, R.id.catalogue_iv_add, "field 'addIv'", ImageView.class);
    target.delIv = Utils.findRequiredViewAsType(source, R.id.catalogue_iv_del, "field 'delIv'", ImageView.class);
    target.mEditFl = Utils.findRequiredViewAsType(source, R.id.right_text_01_fl, "field 'mEditFl'", FrameLayout.class);
    target.mEditTextTv = Utils.findRequiredViewAsType(source, R.id.right_text_01_tv, "field 'mEditTextTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'mTitleNameTv'", TextView.class);
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.catalogue_null, "field 'noResultLl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogueActivity target = this.target;
    // The first unbind nulls target, so this check turns a repeat call into an error rather than a
    // second pass over the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addIv = null;
    target.delIv = null;
    target.mEditFl = null;
    target.mEditTextTv = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTitleNameTv = null;
    target.noResultLl = null;
  }
}
