/*
 * Binds a month row's holder to its views: the constructor fills the holder's inner day-grid list
 * and month label from the item view, and unbind clears both fields.
 */
package com.bratenor.readnote2.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import lib.readnote.app.AppRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookReadInfoCalendarAdapter$CalendarViewHolder_ViewBinding implements Unbinder {
  private BookReadInfoCalendarAdapter.CalendarViewHolder target;

  @UiThread
  public BookReadInfoCalendarAdapter$CalendarViewHolder_ViewBinding(
      BookReadInfoCalendarAdapter.CalendarViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or if the view is not of the
    // requested class.
    target.monthRv = Utils.findRequiredViewAsType(source, AppRes.id.calendar_rv, "field 'monthRv'", RecyclerView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, AppRes.id.calendar_tv_month, "field 'monthTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookReadInfoCalendarAdapter.CalendarViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthRv = null;
    target.monthTv = null;
  }
}
