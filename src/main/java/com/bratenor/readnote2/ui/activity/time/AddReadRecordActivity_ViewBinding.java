/*
 * Connects an AddReadRecordActivity to its layout. The constructor finds fifteen views by id and
 * writes them into the activity's fields, then attaches click listeners to the back button, the
 * save button and the two picker rows. All four listeners call the same onClick(View), which picks
 * its branch from the clicked view's id. unbind undoes this once, nulling the fields and detaching
 * the four listeners.
 */
package com.bratenor.readnote2.ui.activity.time;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.readnote.app.AppRes;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddReadRecordActivity_ViewBinding implements Unbinder {
  private AddReadRecordActivity target;

  /**
   * Each view that receives a listener is kept here so unbind can remove it.
   */
  private View titleBarBackView;

  private View saveView;

  private View dateView;

  private View timeView;

  @UiThread
  public AddReadRecordActivity_ViewBinding(AddReadRecordActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the layout must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReadRecordActivity_ViewBinding(final AddReadRecordActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, AppRes.id.root, "field 'root'", ConstraintLayout.class);
    target.titleBarName = Utils.findRequiredViewAsType(source, AppRes.id.title_bar_name, "field 'titleBarName'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance fills the field and gets the listener.
    view = Utils.findRequiredView(source, AppRes.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, AppRes.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    titleBarBackView = view;
    // DebouncingOnClickListener filters taps that arrive in quick succession before passing the
    // view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, AppRes.id.title_bar, "field 'titleBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, AppRes.id.saveTv, "field 'saveTv' and method 'onClick'");
    target.saveTv = Utils.castView(view, AppRes.id.saveTv, "field 'saveTv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvReaddate = Utils.findRequiredViewAsType(source, AppRes.id.tvReaddate, "field 'tvReaddate'", TextView.class);
    view = Utils.findRequiredView(source, AppRes.id.clReaddate, "field 'clReaddate' and method 'onClick'");
    target.clReaddate = Utils.castView(view, AppRes.id.clReaddate, "field 'clReaddate'", ConstraintLayout.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider lines need no cast, so they are bound as plain View.
    target.line1 = Utils.findRequiredView(source, AppRes.id.line1, "field 'line1'");
    target.tvReadtime = Utils.findRequiredViewAsType(source, AppRes.id.tvReadtime, "field 'tvReadtime'", TextView.class);
    view = Utils.findRequiredView(source, AppRes.id.clReadtime, "field 'clReadtime' and method 'onClick'");
    target.clReadtime = Utils.castView(view, AppRes.id.clReadtime, "field 'clReadtime'", ConstraintLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line2 = Utils.findRequiredView(source, AppRes.id.line2, "field 'line2'");
    target.tvReadProgressOld = Utils.findRequiredViewAsType(source, AppRes.id.tvReadProgressOld, "field 'tvReadProgressOld'", TextView.class);
    target.tvTotalpage = Utils.findRequiredViewAsType(source, AppRes.id.tvTotalpage, "field 'tvTotalpage'", TextView.class);
    target.inputProgress = Utils.findRequiredViewAsType(source, AppRes.id.inputProgress, "field 'inputProgress'", EditText.class);
    target.clReadProgress = Utils.findRequiredViewAsType(source, AppRes.id.clReadProgress, "field 'clReadProgress'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReadRecordActivity target = this.target;
    // A second unbind throws; clearing target first is what marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.titleBarName = null;
    target.titleBarBack = null;
    target.titleBar = null;
    target.saveTv = null;
    target.tvReaddate = null;
    target.clReaddate = null;
    target.line1 = null;
    target.tvReadtime = null;
    target.clReadtime = null;
    target.line2 = null;
    target.tvReadProgressOld = null;
    target.tvTotalpage = null;
    target.inputProgress = null;
    target.clReadProgress = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views keep no
    // path back to the activity.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
