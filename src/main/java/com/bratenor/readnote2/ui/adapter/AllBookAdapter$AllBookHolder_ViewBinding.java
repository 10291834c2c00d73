/*
 * Fills the six view fields of AllBookAdapter.AllBookHolder from a row view by id when
 * constructed, and nulls them again in unbind. AllBookHolder's constructor reaches this class
 * through ButterKnife.bind, so every row layout must contain all six ids with matching view types.
 */
package com.bratenor.readnote2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.res.readnote.AppRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllBookAdapter$AllBookHolder_ViewBinding implements Unbinder {
  private AllBookAdapter.AllBookHolder target;

  @UiThread
  public AllBookAdapter$AllBookHolder_ViewBinding(AllBookAdapter.AllBookHolder target,
      View source) {
    this.target = target;

    // Each call throws, naming the field, when its id is missing from the row or its view type
    // differs. The row therefore never gets half-bound silently.
    target.numOneTv = Utils.findRequiredViewAsType(source, AppRes.id.numOneTv, "field 'numOneTv'", TextView.class);
    target.bookBiglIv = Utils.findRequiredViewAsType(source, AppRes.id.bookBiglIv, "field 'bookBiglIv'", ImageView.class);
    target.bookJIaRl = Utils.findRequiredViewAsType(source, AppRes.id.bookJIaRl, "field 'bookJIaRl'", RelativeLayout.class);
    target.bookMidlIv = Utils.findRequiredViewAsType(source, AppRes.id.bookMidlIv, "field 'bookMidlIv'", ImageView.class);
    target.bookSmallIv = Utils.findRequiredViewAsType(source, AppRes.id.bookSmallIv, "field 'bookSmallIv'", ImageView.class);
    target.titleOneTv = Utils.findRequiredViewAsType(source, AppRes.id.titleOneTv, "field 'titleOneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBookAdapter.AllBookHolder target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numOneTv = null;
    target.bookBiglIv = null;
    target.bookJIaRl = null;
    target.bookMidlIv = null;
    target.bookSmallIv = null;
    target.titleOneTv = null;
  }
}
