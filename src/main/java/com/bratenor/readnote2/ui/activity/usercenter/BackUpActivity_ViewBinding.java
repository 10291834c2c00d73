/*
 * Connects BackUpActivity's four view fields and two click handlers to its layout and removes
 * those links on unbind. Going by the wiring, backView holds the habitBackup button, which starts
 * a backup through onViewClicked, and quitView holds the title bar's back button, which calls
 * onClick. unbind clears the fields, detaches both listeners and throws if called twice.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lib.reader.core.R;

public class BackUpActivity_ViewBinding implements Unbinder {
  private BackUpActivity target;

  private View backView;

  private View quitView;

  @UiThread
  public BackUpActivity_ViewBinding(BackUpActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackUpActivity_ViewBinding(final BackUpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the expected type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recoverTitleTv = Utils.findRequiredViewAsType(source, R.id.recoverTitleTv, "field 'recoverTitleTv'", TextView.class);
    target.autoBackUp = Utils.findRequiredViewAsType(source, R.id.autoBackUp, "field 'autoBackUp'", Switch.class);
    target.titleBarName = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleBarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.habitBackup, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores a click that comes right after another, so one tap cannot
    // start two backups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onClick'");
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackUpActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recoverTitleTv = null;
    target.autoBackUp = null;
    target.titleBarName = null;

    // Listeners are removed so the views stop referring to the activity.
    backView.setOnClickListener(null);
    backView = null;
    quitView.setOnClickListener(null);
    quitView = null;
  }
}
