/*
 * Binds a calendar day cell's holder to its views: the constructor finds the day image and day
 * text in the item view and assigns them to the holder, and unbind clears them again.
 */
package com.bratenor.readnote2.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import lib.readnote.app.AppRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookDataCalendarAdapter$CalenderViewHolder_ViewBinding implements Unbinder {
  private BookDataCalendarAdapter.CalenderViewHolder target;

  @UiThread
  public BookDataCalendarAdapter$CalenderViewHolder_ViewBinding(BookDataCalendarAdapter.CalenderViewHolder target,
      View source) {
    this.target = target;

    target.dayIv = Utils.findRequiredViewAsType(source, AppRes.id.dayIv, "field 'dayIv'", ImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, AppRes.id.tvDay, "field 'tvDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDataCalendarAdapter.CalenderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayIv = null;
    target.tvDay = null;
  }
}
