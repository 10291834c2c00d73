/*
 * Connects a note row's holder to the nine views it uses. The constructor looks each view up by id
 * in the row view and casts it to the field's type, including the swipe layout and the multi-image
 * view. unbind then sets every field back to null.
 */
package com.bratenor.readnote2.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import lib.readnote.app.AppRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenor.readnote2.ui.view.MultiImageView;
import com.bratenor.readnote2.ui.view.SwipeLayout;

public class NoteAdapter$NoteViewHolder_ViewBinding implements Unbinder {
  private NoteAdapter.NoteViewHolder target;

  @UiThread
  public NoteAdapter$NoteViewHolder_ViewBinding(NoteAdapter.NoteViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so the row layout
    // must contain all nine views.
    target.cataNameTv = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_tv_catalogue, "field 'cataNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_tv_content, "field 'contentTv'", TextView.class);
    target.delTv = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_tv_del, "field 'delTv'", TextView.class);
    target.imgCl = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_cl_img, "field 'imgCl'", MultiImageView.class);
    target.itemCl = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_cl, "field 'itemCl'", ConstraintLayout.class);
    target.noteItemSl = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_sl, "field 'noteItemSl'", SwipeLayout.class);
    target.pageTv = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_tv_page, "field 'pageTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_tv_time, "field 'timeTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, AppRes.id.noteitem_tv_tips, "field 'tipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteAdapter.NoteViewHolder target = this.target;
    // The binding is single use: once target is cleared, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views after unbinding.
    target.cataNameTv = null;
    target.contentTv = null;
    target.delTv = null;
    target.imgCl = null;
    target.itemCl = null;
    target.noteItemSl = null;
    target.pageTv = null;
    target.timeTv = null;
    target.tipsTv = null;
  }
}
