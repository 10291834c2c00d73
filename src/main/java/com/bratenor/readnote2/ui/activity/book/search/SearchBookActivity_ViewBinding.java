/*
 * Connects a SearchBookActivity to its layout. The constructor looks up the text field, the tab
 * strip and the pager by id, stores them in the activity's fields, and routes taps on the cancel
 * view to onViewClicked. unbind must come after construction and only once; it nulls those fields
 * and removes the click listener, so the views no longer reach the activity.
 */
package com.bratenor.readnote2.ui.activity.book.search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import base.readnote.app.AppRes;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenor.readnote2.ui.view.tablayout.TabLayout;

public class SearchBookActivity_ViewBinding implements Unbinder {
  private SearchBookActivity target;

  private View cancelView;

  @UiThread
  public SearchBookActivity_ViewBinding(SearchBookActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBookActivity_ViewBinding(final SearchBookActivity target, View source) {
    this.target = target;

    View view;
    target.infoEdt = Utils.findRequiredViewAsType(source, AppRes.id.infoEdt, "field 'infoEdt'", EditText.class);
    target.mTattle = Utils.findRequiredViewAsType(source, AppRes.id.tbtitle, "field 'mTattle'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, AppRes.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, AppRes.id.cancelTv, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookActivity target = this.target;
    // A second call throws instead of clearing fields again; nulling target first is what marks
    // this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoEdt = null;
    target.mTattle = null;
    target.mViewPager = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
