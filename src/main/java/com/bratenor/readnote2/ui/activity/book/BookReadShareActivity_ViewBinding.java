/*
 * Finds the eight views that BookReadShareActivity uses under a root view and stores each in the
 * activity's matching field, then nulls them all again in unbind. No listeners are attached here,
 * because the activity wires its own cancel and share clicks in code.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import base.res.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenor.readnote2.ui.view.StarBar;

public class BookReadShareActivity_ViewBinding implements Unbinder {
  private BookReadShareActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, or the required
   * lookups throw.
   */
  @UiThread
  public BookReadShareActivity_ViewBinding(BookReadShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookReadShareActivity_ViewBinding(BookReadShareActivity target, View source) {
    // Every lookup is a required one: a missing id, or a view of another class, throws with the
    // quoted field description.
    this.target = target;

    target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.share_bookAuthor, "field 'bookAuthor'", TextView.class);
    target.bookDes = Utils.findRequiredViewAsType(source, R.id.share_bookDes, "field 'bookDes'", TextView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.share_bookName, "field 'bookName'", TextView.class);
    target.bookPhoto = Utils.findRequiredViewAsType(source, R.id.share_bookPhoto, "field 'bookPhoto'", ImageView.class);
    target.bookReadState = Utils.findRequiredViewAsType(source, R.id.share_bookOver, "field 'bookReadState'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.share_cancle, "field 'cancle'", TextView.class);
    target.mStarBar = Utils.findRequiredViewAsType(source, R.id.star_bar, "field 'mStarBar'", StarBar.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share_share, "field 'share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookReadShareActivity target = this.target;
    // A second unbind throws, because the first one clears target before releasing the eight
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookAuthor = null;
    target.bookDes = null;
    target.bookName = null;
    target.bookPhoto = null;
    target.bookReadState = null;
    target.cancle = null;
    target.mStarBar = null;
    target.share = null;
  }
}
