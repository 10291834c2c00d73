/*
 * Fills the six view fields of a BookNoteShowBinder.NoteViewHolder from an item view by resource
 * id, and clears them again in unbind. Every lookup is required, so if the layout lacks any of
 * these ids, the constructor throws with the quoted field name in its message. unbind nulls target
 * before clearing the fields, so a second call throws instead of clearing twice.
 */
package com.bratenor.readnote2.ui.activity.book.binder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.gen.AppRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenor.readnote2.ui.view.MultiImageView;

public class BookNoteShowBinder$NoteViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the binding as cleared.
   */
  private BookNoteShowBinder.NoteViewHolder target;

  @UiThread
  public BookNoteShowBinder$NoteViewHolder_ViewBinding(BookNoteShowBinder.NoteViewHolder target,
      View source) {
    this.target = target;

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
    BookNoteShowBinder.NoteViewHolder target = this.target;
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
