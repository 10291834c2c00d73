/*
 * Binds one catalogue list row to its view holder. The constructor looks up each of the six row
 * views in the row's root view and stores it in the matching holder field. unbind() later clears
 * those same fields and drops the holder. Each binding object serves one holder, must be built
 * before the holder's fields are read, and can be unbound only once.
 */
package com.bratenor.readnote2.ui.activity.book.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenor.readnote2.R;

/**
 * Binds a catalogue row (layout readnote2_item_rv_catalogue, whose ids are the holder's field
 * names) to the holder's fields.
 */
public class CatalogueActivity$CatalogueAdapter$CatalogueViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null by unbind(), which is how a second unbind is
   * detected.
   */
  private CatalogueActivity.CatalogueAdapter.CatalogueViewHolder target;

  @UiThread
  public CatalogueActivity$CatalogueAdapter$CatalogueViewHolder_ViewBinding(CatalogueActivity.CatalogueAdapter.CatalogueViewHolder target,
      View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is missing from the
    // row or the view has another type, so a layout change fails here rather than later.
    target.moveIv = Utils.findRequiredViewAsType(source, R.id.moveIv, "field 'moveIv'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.checkIv, "field 'checkIv'", ImageView.class);
    target.noteCountTv = Utils.findRequiredViewAsType(source, R.id.noteCountTv, "field 'noteCountTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogueActivity.CatalogueAdapter.CatalogueViewHolder target = this.target;
    // A second unbind() on the same binding is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping the row's views after unbinding; any use
    // of these fields afterwards sees null.
    target.moveIv = null;
    target.deleteIv = null;
    target.nameTv = null;
    target.checkIv = null;
    target.noteCountTv = null;
    target.itemLayout = null;
  }
}
