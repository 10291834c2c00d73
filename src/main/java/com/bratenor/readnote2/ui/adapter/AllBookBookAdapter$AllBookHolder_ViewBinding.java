/*
 * Fills the seven view fields of AllBookBookAdapter.AllBookHolder from a row view by id, and nulls
 * them in unbind. The same holder serves both row layouts of that adapter, so both layouts must
 * contain every id here with the matching view type.
 */
package com.bratenor.readnote2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.res.readnote.AppRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllBookBookAdapter$AllBookHolder_ViewBinding implements Unbinder {
  private AllBookBookAdapter.AllBookHolder target;

  @UiThread
  public AllBookBookAdapter$AllBookHolder_ViewBinding(AllBookBookAdapter.AllBookHolder target,
      View source) {
    this.target = target;

    // Each call throws, naming the field, if the current layout lacks the id or uses another view
    // type; a big-layout or small-layout row missing any of these fails when it is created.
    target.bookCoverIv = Utils.findRequiredViewAsType(source, AppRes.id.bookCoverIv, "field 'bookCoverIv'", ImageView.class);
    target.bookIv = Utils.findRequiredViewAsType(source, AppRes.id.bookIv, "field 'bookIv'", ImageView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, AppRes.id.bookNameTv, "field 'bookNameTv'", TextView.class);
    target.delIv = Utils.findRequiredViewAsType(source, AppRes.id.delIv, "field 'delIv'", ImageView.class);
    target.topLl = Utils.findRequiredViewAsType(source, AppRes.id.topLl, "field 'topLl'", LinearLayout.class);
    target.zhaiNumTv = Utils.findRequiredViewAsType(source, AppRes.id.zhaiNumTv, "field 'zhaiNumTv'", TextView.class);
    target.readprogress = Utils.findRequiredViewAsType(source, AppRes.id.readprogress, "field 'readprogress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBookBookAdapter.AllBookHolder target = this.target;
    // Only one unbind is allowed; target is cleared first, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping views alive after unbinding.
    target.bookCoverIv = null;
    target.bookIv = null;
    target.bookNameTv = null;
    target.delIv = null;
    target.topLl = null;
    target.zhaiNumTv = null;
    target.readprogress = null;
  }
}
