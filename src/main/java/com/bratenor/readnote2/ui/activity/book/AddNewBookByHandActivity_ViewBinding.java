/*
 * Binds the views of AddNewBookByHandActivity using Butterknife helpers. The constructor looks up
 * each required view, stores it in the activity's fields, and wires five clickable views to the
 * activity's single onViewClicked, which must tell them apart by view id. unbind clears those
 * fields and detaches every listener, and it may run only once per binding.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import module.readnote.app.AppRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddNewBookByHandActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind, so a null value here means the bindings were
   * already cleared.
   */
  private AddNewBookByHandActivity target;

  /**
   * Only views that received a click listener are kept here, so that unbind can detach those
   * listeners after the activity's own fields are nulled.
   */
  private View timePubView;
  private View bookJiaView;
  private View saveView;
  private View bookImgClickView;
  private View backView;

  @UiThread
  public AddNewBookByHandActivity_ViewBinding(AddNewBookByHandActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewBookByHandActivity_ViewBinding(final AddNewBookByHandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type, and
    // the quoted description names the field in that error, so a layout mismatch fails here rather
    // than as a later NullPointerException.
    target.bookPageCurEdt = Utils.findRequiredViewAsType(source, AppRes.id.bookae_et_nowpage, "field 'bookPageCurEdt'", EditText.class);
    target.bookPageAllEdt = Utils.findRequiredViewAsType(source, AppRes.id.bookae_et_totalpage, "field 'bookPageAllEdt'", EditText.class);
    target.bookNsv = Utils.findRequiredViewAsType(source, AppRes.id.bookae_nsv, "field 'bookNsv'", NestedScrollView.class);
    // Lookup and cast are split because the same untyped View is needed both for the typed
    // activity field and for the listener and the unbind bookkeeping below.
    view = Utils.findRequiredView(source, AppRes.id.bookae_tv_publishtime, "field 'timePubTv' and method 'onViewClicked'");
    target.timePubTv = Utils.castView(view, AppRes.id.bookae_tv_publishtime, "field 'timePubTv'", TextView.class);
    timePubView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after an earlier one, so each
    // handler below fires at most once per burst.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarName = Utils.findRequiredViewAsType(source, AppRes.id.title_bar_name, "field 'titleBarName'", TextView.class);
    target.bookIv = Utils.findRequiredViewAsType(source, AppRes.id.bookae_iv_bookimg, "field 'bookIv'", ImageView.class);
    target.bookNameEdt = Utils.findRequiredViewAsType(source, AppRes.id.bookae_et_bookname, "field 'bookNameEdt'", EditText.class);
    target.authorNameEdt = Utils.findRequiredViewAsType(source, AppRes.id.bookae_et_bookauthor, "field 'authorNameEdt'", EditText.class);
    target.bookPubEdt = Utils.findRequiredViewAsType(source, AppRes.id.bookae_et_publishclub, "field 'bookPubEdt'", EditText.class);
    view = Utils.findRequiredView(source, AppRes.id.bookae_tv_bookrach, "field 'bookJiaTv' and method 'onViewClicked'");
    target.bookJiaTv = Utils.castView(view, AppRes.id.bookae_tv_bookrach, "field 'bookJiaTv'", TextView.class);
    bookJiaView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, AppRes.id.bookae_tv_save, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, AppRes.id.bookae_tv_save, "field 'saveTv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a click handler but no activity field, so only its listener is tracked for
    // unbind.
    view = Utils.findRequiredView(source, AppRes.id.bookae_click_bookimg, "method 'onViewClicked'");
    bookImgClickView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, AppRes.id.title_bar_back, "method 'onViewClicked'");
    backView = view;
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
    AddNewBookByHandActivity target = this.target;
    // A second unbind call fails fast instead of writing into an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding stops referencing the activity even though
    // the work below continues on the local copy.
    this.target = null;

    target.bookPageCurEdt = null;
    target.bookPageAllEdt = null;
    target.bookNsv = null;
    target.timePubTv = null;
    target.titleBarName = null;
    target.bookIv = null;
    target.bookNameEdt = null;
    target.authorNameEdt = null;
    target.bookPubEdt = null;
    target.bookJiaTv = null;
    target.saveTv = null;

    // Removing listeners drops the anonymous classes that capture target, so the views no longer
    // keep the activity reachable.
    timePubView.setOnClickListener(null);
    timePubView = null;
    bookJiaView.setOnClickListener(null);
    bookJiaView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    bookImgClickView.setOnClickListener(null);
    bookImgClickView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
