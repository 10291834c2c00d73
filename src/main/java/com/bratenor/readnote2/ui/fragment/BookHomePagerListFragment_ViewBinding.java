/*
 * Connects BookHomePagerListFragment's fields to views in its page layout and sends clicks on the
 * cover and the three buttons to its onClick. The constructor finds and type-checks each view and
 * keeps the four clickable ones in its own fields. unbind clears the fragment's fields, then uses
 * those kept views to detach their listeners, and may run only once.
 */
package com.bratenor.readnote2.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.readnote.module.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookHomePagerListFragment_ViewBinding implements Unbinder {
  private BookHomePagerListFragment target;

  /**
   * These keep the four views that were given click listeners; unbind uses them to remove those
   * listeners.
   */
  private View view2;

  private View view5;

  private View view4;

  private View view3;

  @UiThread
  public BookHomePagerListFragment_ViewBinding(final BookHomePagerListFragment target,
      View source) {
    this.target = target;

    View view;
    // Binding throws if any of these ids is missing or its view is of another class, so a
    // mismatched layout fails as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.bookcover, "field 'bookcover' and method 'onClick'");
    target.bookcover = Utils.castView(view, R.id.bookcover, "field 'bookcover'", ImageView.class);
    view2 = view;
    // Repeat clicks in quick succession are dropped before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'tvProgress'", TextView.class);
    target.bookname = Utils.findRequiredViewAsType(source, R.id.bookname, "field 'bookname'", TextView.class);
    // btnLayout is bound but gets no listener, so it is not among the views cleared of listeners
    // in unbind.
    target.btnLayout = Utils.findRequiredView(source, R.id.btnLayout, "field 'btnLayout'");
    view = Utils.findRequiredView(source, R.id.btn_go_pregress, "field 'btnGoPregress' and method 'onClick'");
    target.btnGoPregress = Utils.castView(view, R.id.btn_go_pregress, "field 'btnGoPregress'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_note, "field 'btnGoNote' and method 'onClick'");
    target.btnGoNote = Utils.castView(view, R.id.btn_go_note, "field 'btnGoNote'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_read, "field 'btnGoRead' and method 'onClick'");
    target.btnGoRead = Utils.castView(view, R.id.btn_go_read, "field 'btnGoRead'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookHomePagerListFragment target = this.target;
    // A null target means unbind already ran, and a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookcover = null;
    target.tvProgress = null;
    target.bookname = null;
    target.btnLayout = null;
    target.btnGoPregress = null;
    target.btnGoNote = null;
    target.btnGoRead = null;

    view2.setOnClickListener(null);
    view2 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
