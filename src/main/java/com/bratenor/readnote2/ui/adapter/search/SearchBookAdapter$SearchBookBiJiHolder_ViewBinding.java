/*
 * Butterknife binding for a search-result note row. The constructor looks up the content, page,
 * time and tips TextViews, the MultiImageView and the ConstraintLayout by id in the row view and
 * stores them on the holder. unbind nulls all six fields and may run only once.
 */
package com.bratenor.readnote2.ui.adapter.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.readnote.AppRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenor.readnote2.ui.view.MultiImageView;

public class SearchBookAdapter$SearchBookBiJiHolder_ViewBinding implements Unbinder {
  private SearchBookAdapter.SearchBookBiJiHolder target;

  @UiThread
  public SearchBookAdapter$SearchBookBiJiHolder_ViewBinding(SearchBookAdapter.SearchBookBiJiHolder target,
      View source) {
    this.target = target;

    // Each lookup casts to the given class, so a layout view of another type makes binding fail
    // rather than yield a wrongly typed field.
    target.contentTv = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_tv_content, "field 'contentTv'", TextView.class);
    target.imgCl = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_cl_img, "field 'imgCl'", MultiImageView.class);
    target.itemCl = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_cl, "field 'itemCl'", ConstraintLayout.class);
    target.pageTv = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_tv_page, "field 'pageTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_tv_time, "field 'timeTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_tv_tips, "field 'tipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookAdapter.SearchBookBiJiHolder target = this.target;
    // target is cleared before the fields, so repeating unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.imgCl = null;
    target.itemCl = null;
    target.pageTv = null;
    target.timeTv = null;
    target.tipsTv = null;
  }
}
