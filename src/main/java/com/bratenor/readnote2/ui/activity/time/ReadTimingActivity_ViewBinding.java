/*
 * Attaches ReadTimingActivity's nine annotated view fields and its four clickable views to views
 * found under a root view, and detaches them again in unbind. Each clickable view is found once,
 * cast into its field and kept in a private reference. Its clicks go through a debouncing listener
 * to the activity's single onClick, which tells the buttons apart by id. unbind clears the fields
 * and listeners and may be called only once.
 */
package com.bratenor.readnote2.ui.activity.time;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.readnote.core.AppRes;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReadTimingActivity_ViewBinding implements Unbinder {
  private ReadTimingActivity target;

  private View titleBarBackView;

  private View tvGoAddNoteView;

  private View stopTimeTvView;

  private View pauseTimeTvView;

  @UiThread
  public ReadTimingActivity_ViewBinding(ReadTimingActivity target) {
    // Without an explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadTimingActivity_ViewBinding(final ReadTimingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarName = Utils.findRequiredViewAsType(source, AppRes.id.title_bar_name, "field 'titleBarName'", TextView.class);
    // A missing view throws; the description string names both the field and the click method for
    // the error message.
    view = Utils.findRequiredView(source, AppRes.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    // The same view is cast to ImageView for the field, and a view of another type throws here.
    target.titleBarBack = Utils.castView(view, AppRes.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    titleBarBackView = view;
    // Rapid repeat clicks are filtered out before onClick receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, AppRes.id.title_bar, "field 'titleBar'", ConstraintLayout.class);
    target.bookIv = Utils.findRequiredViewAsType(source, AppRes.id.bookIv, "field 'bookIv'", ImageView.class);
    view = Utils.findRequiredView(source, AppRes.id.tvGoAddNote, "field 'tvGoAddNote' and method 'onClick'");
    target.tvGoAddNote = Utils.castView(view, AppRes.id.tvGoAddNote, "field 'tvGoAddNote'", TextView.class);
    tvGoAddNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, AppRes.id.timeTv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, AppRes.id.stopTimeTv, "field 'stopTimeTv' and method 'onClick'");
    target.stopTimeTv = Utils.castView(view, AppRes.id.stopTimeTv, "field 'stopTimeTv'", TextView.class);
    stopTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, AppRes.id.pauseTimeTv, "field 'pauseTimeTv' and method 'onClick'");
    target.pauseTimeTv = Utils.castView(view, AppRes.id.pauseTimeTv, "field 'pauseTimeTv'", TextView.class);
    pauseTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The root layout is bound last, and no listener is attached to it.
    target.root = Utils.findRequiredViewAsType(source, AppRes.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTimingActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarName = null;
    target.titleBarBack = null;
    target.titleBar = null;
    target.bookIv = null;
    target.tvGoAddNote = null;
    target.timeTv = null;
    target.stopTimeTv = null;
    target.pauseTimeTv = null;
    target.root = null;

    // Removing each listener drops the references from the views back to this binding and its
    // target activity.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    tvGoAddNoteView.setOnClickListener(null);
    tvGoAddNoteView = null;
    stopTimeTvView.setOnClickListener(null);
    stopTimeTvView = null;
    pauseTimeTvView.setOnClickListener(null);
    pauseTimeTvView = null;
  }
}
