/*
 * Binds the four views of AddNewBookShelfActivity using Butterknife helpers. It sends clicks from
 * the back and save views to the activity's onViewClicked. unbind nulls the activity's fields,
 * then detaches both listeners, and throws if called twice.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import module.readnote.app.AppRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddNewBookShelfActivity_ViewBinding implements Unbinder {
  private AddNewBookShelfActivity target;

  /**
   * These hold the views that received listeners, so unbind can remove them.
   */
  private View titleBarBackView;
  private View saveView;

  @UiThread
  public AddNewBookShelfActivity_ViewBinding(AddNewBookShelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewBookShelfActivity_ViewBinding(final AddNewBookShelfActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name in its message when the layout lacks this id or the view is not
    // an EditText.
    target.bookJiaNameEdt = Utils.findRequiredViewAsType(source, AppRes.id.bookJiaNameEdt, "field 'bookJiaNameEdt'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, AppRes.id.title_bar_name, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, AppRes.id.title_bar_back, "field 'titleBarBack' and method 'onViewClicked'");
    target.titleBarBack = Utils.castView(view, AppRes.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    titleBarBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, AppRes.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, AppRes.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewBookShelfActivity target = this.target;
    // Guards against a second unbind, which would otherwise write nulls into an already released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookJiaNameEdt = null;
    target.titleTv = null;
    target.titleBarBack = null;
    target.save = null;

    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
