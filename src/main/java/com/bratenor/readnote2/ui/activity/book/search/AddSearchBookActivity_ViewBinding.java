/*
 * Connects AddSearchBookActivity's bound fields to the views found under a root view, and sends
 * clicks on the back and add-by-hand views to the activity's onClick. unbind undoes this: it
 * clears the fields and detaches the listeners, and it may be called only once.
 */
package com.bratenor.readnote2.ui.activity.book.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import lib.readnote.core.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AddSearchBookActivity_ViewBinding implements Unbinder {
  private AddSearchBookActivity target;

  private View titleBarBackView;

  private View addBookByHandView;

  @UiThread
  public AddSearchBookActivity_ViewBinding(AddSearchBookActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSearchBookActivity_ViewBinding(final AddSearchBookActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarName = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleBarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    titleBarBackView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_book_byhand, "field 'addBookByHand' and method 'onClick'");
    target.addBookByHand = Utils.castView(view, R.id.add_book_byhand, "field 'addBookByHand'", TextView.class);
    addBookByHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", ConstraintLayout.class);
    target.infoEdt = Utils.findRequiredViewAsType(source, R.id.infoEdt, "field 'infoEdt'", EditText.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSearchBookActivity target = this.target;
    // target is cleared first, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarName = null;
    target.titleBarBack = null;
    target.addBookByHand = null;
    target.emptylayout = null;
    target.infoEdt = null;
    target.infoTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners ensures the views no longer hold a reference to the activity.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    addBookByHandView.setOnClickListener(null);
    addBookByHandView = null;
  }
}
