/*
 * Butterknife binding for a search-result book row. It finds the author and title TextViews, the
 * cover and type ImageViews and the read TextView by id in source and assigns them to the holder;
 * unbind sets them back to null.
 */
package com.bratenor.readnote2.ui.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.res.readnote.AppRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchBookAdapter$SearchBookHolder_ViewBinding implements Unbinder {
  private SearchBookAdapter.SearchBookHolder target;

  @UiThread
  public SearchBookAdapter$SearchBookHolder_ViewBinding(SearchBookAdapter.SearchBookHolder target, View source) {
    // Kept only so unbind can reach the holder; it is null after unbind, which makes a second call
    // throw.
    this.target = target;

    // The quoted string names the field in the failure message when a view is missing.
    target.authorTv = Utils.findRequiredViewAsType(source, AppRes.id.authorTv, "field 'authorTv'", TextView.class);
    target.bookIv = Utils.findRequiredViewAsType(source, AppRes.id.bookIv, "field 'bookIv'", ImageView.class);
    target.tabaleIv = Utils.findRequiredViewAsType(source, AppRes.id.tabaleIv, "field 'tabaleIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, AppRes.id.titleTv, "field 'titleTv'", TextView.class);
    target.readTv = Utils.findRequiredViewAsType(source, AppRes.id.readTv, "field 'readTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookAdapter.SearchBookHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorTv = null;
    target.bookIv = null;
    target.tabaleIv = null;
    target.titleTv = null;
    target.readTv = null;
  }
}
