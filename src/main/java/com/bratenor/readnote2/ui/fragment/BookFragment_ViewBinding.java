/*
 * Connects BookFragment to its layout by finding the search field, pager, add button and indicator
 * by id and assigning them to the fragment's fields. Clicks on the search field, add button and
 * filter container are routed to onViewClicked through DebouncingOnClickListener, which drops
 * rapid repeated clicks. The clicked views are kept in fields so unbind can remove their listeners
 * after nulling the fragment's fields. A second unbind throws IllegalStateException.
 */
package com.bratenor.readnote2.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.readnote.module.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  private View viewEtSearch;

  private View viewAddBookIv;

  private View viewFilterFl;

  @UiThread
  public BookFragment_ViewBinding(final BookFragment target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the click listener. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'searchFl' and method 'onViewClicked'");
    target.searchFl = Utils.castView(view, R.id.et_search, "field 'searchFl'", TextView.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.addBookIv, "field 'addBookIv' and method 'onViewClicked'");
    target.addBookIv = Utils.castView(view, R.id.addBookIv, "field 'addBookIv'", ImageView.class);
    viewAddBookIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    // filterFl is looked up only for its click listener; BookFragment has no field for it.
    view = Utils.findRequiredView(source, R.id.filterFl, "method 'onViewClicked'");
    viewFilterFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchFl = null;
    target.mViewPager = null;
    target.addBookIv = null;
    target.magicIndicator = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listeners that capture target.
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewAddBookIv.setOnClickListener(null);
    viewAddBookIv = null;
    viewFilterFl.setOnClickListener(null);
    viewFilterFl = null;
  }
}
