/*
 * Butterknife view binding for a reading-record row holder. The constructor looks up eight
 * TextViews by id inside the row view and stores them in the holder's fields, and unbind clears
 * them again. It keeps the holder in target until unbind, which may run only once.
 */
package com.bratenor.readnote2.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.res.readnote.AppRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReadTimesRecordAdapter$ReadTimesRecordHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private ReadTimesRecordAdapter.ReadTimesRecordHolder target;

  @UiThread
  public ReadTimesRecordAdapter$ReadTimesRecordHolder_ViewBinding(ReadTimesRecordAdapter.ReadTimesRecordHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to TextView; the quoted text names
    // the field in the error raised when the view is absent or of another type.
    target.recordItemDateTv = Utils.findRequiredViewAsType(source, AppRes.id.record_item_tv_readdate, "field 'recordItemDateTv'", TextView.class);
    target.recordItemProgressTv = Utils.findRequiredViewAsType(source, AppRes.id.record_item_tv_progres, "field 'recordItemProgressTv'", TextView.class);
    target.recordItemProgressUnitTv = Utils.findRequiredViewAsType(source, AppRes.id.record_item_tv_progres_unit, "field 'recordItemProgressUnitTv'", TextView.class);
    target.recordItemReadProgressTitleTv = Utils.findRequiredViewAsType(source, AppRes.id.record_item_tv_progreslenth_tv, "field 'recordItemReadProgressTitleTv'", TextView.class);
    target.recordItemReadProgressTv = Utils.findRequiredViewAsType(source, AppRes.id.record_item_tv_progreslenth, "field 'recordItemReadProgressTv'", TextView.class);
    target.recordItemReadProgressUnitTv = Utils.findRequiredViewAsType(source, AppRes.id.record_item_tv_progreslenth_unit, "field 'recordItemReadProgressUnitTv'", TextView.class);
    target.recordItemReadTimeTv = Utils.findRequiredViewAsType(source, AppRes.id.record_item_tv_timelenth, "field 'recordItemReadTimeTv'", TextView.class);
    target.recordItemTimeTv = Utils.findRequiredViewAsType(source, AppRes.id.record_item_tv_readtime, "field 'recordItemTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTimesRecordAdapter.ReadTimesRecordHolder target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call fails with this
    // exception instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordItemDateTv = null;
    target.recordItemProgressTv = null;
    target.recordItemProgressUnitTv = null;
    target.recordItemReadProgressTitleTv = null;
    target.recordItemReadProgressTv = null;
    target.recordItemReadProgressUnitTv = null;
    target.recordItemReadTimeTv = null;
    target.recordItemTimeTv = null;
  }
}
