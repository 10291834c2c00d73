/*
 * Connects BookHomeMainFragment's view fields to views in its inflated layout and routes clicks on
 * four of them to its onClick. The constructor looks up each id, checks the view's type and stores
 * it in the fragment, keeping the clickable views in its own fields. unbind later clears the
 * fragment's fields and detaches those listeners, and may run only once.
 */
package com.bratenor.readnote2.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.readnote.module.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookHomeMainFragment_ViewBinding implements Unbinder {
  private BookHomeMainFragment target;

  /**
   * Each of these four holds a view that was given a click listener, kept only so that unbind can
   * remove that listener.
   */
  private View view3;

  private View view5;

  private View view4;

  private View view2;

  @UiThread
  public BookHomeMainFragment_ViewBinding(final BookHomeMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without any of
    // these views fails at bind time rather than later.
    target.topview = Utils.findRequiredView(source, R.id.topview, "field 'topview'");
    view = Utils.findRequiredView(source, R.id.text_left, "field 'textLeft' and method 'onClick'");
    target.textLeft = Utils.castView(view, R.id.text_left, "field 'textLeft'", TextView.class);
    view3 = view;
    // The debouncing listener drops rapid repeat clicks, then forwards to the fragment's single
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onClick'");
    target.textRight = Utils.castView(view, R.id.text_right, "field 'textRight'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_allbook, "field 'textAllbook' and method 'onClick'");
    target.textAllbook = Utils.castView(view, R.id.text_allbook, "field 'textAllbook'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check, so a view of another class
    // makes binding throw.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.emptyBookView, "field 'emptyBookView' and method 'onClick'");
    target.emptyBookView = view;
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyBookText = Utils.findRequiredViewAsType(source, R.id.emptyBookText, "field 'emptyBookText'", TextView.class);
    target.bookdataLayout = Utils.findRequiredViewAsType(source, R.id.bookdataLayout, "field 'bookdataLayout'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookHomeMainFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topview = null;
    target.textLeft = null;
    target.textRight = null;
    target.textAllbook = null;
    target.viewpager = null;
    target.indicator = null;
    target.emptyBookView = null;
    target.emptyBookText = null;
    target.bookdataLayout = null;

    // Removing the listeners drops their references to the fragment, so the views no longer call
    // its onClick after unbind.
    view3.setOnClickListener(null);
    view3 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
