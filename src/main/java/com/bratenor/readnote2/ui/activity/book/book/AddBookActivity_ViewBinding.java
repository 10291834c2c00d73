/*
 * Binds AddBookActivity's root ConstraintLayout to its field, looking it up under the window's
 * decor view by default. unbind clears the field and the stored target. A second unbind call
 * throws IllegalStateException.
 */
package com.bratenor.readnote2.ui.activity.book.book;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import lib.readnote.core.AppRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddBookActivity_ViewBinding implements Unbinder {
  private AddBookActivity target;

  @UiThread
  public AddBookActivity_ViewBinding(AddBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBookActivity_ViewBinding(AddBookActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, AppRes.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBookActivity target = this.target;
    // The target is set to null on the first unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
