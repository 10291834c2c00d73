/*
 * Wires EditBookActivity's views in one pass. The constructor finds each required view in the
 * source tree, casts it into the activity's field, and gives the clickable ones a debouncing
 * listener that forwards to onViewClicked. The nine clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. The activity must call unbind exactly
 * once, after which its view fields are null. A missing id or a wrong view type throws during
 * construction, and the message names the field or method.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.readnote.core.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds EditBookActivity's view fields and click listeners (every click goes to onViewClicked),
 * and clears both in unbind.
 */
public class EditBookActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private EditBookActivity target;
  /**
   * Clickable views kept only so unbind can remove their listeners. Two of them, bookimg and back,
   * have no field in the activity.
   */
  private View view_bookaeIvInfoshow;
  private View view_bookaeTvBookrach;
  private View view_bookaeTvBooktype;
  private View view_bookaeTvProgresstype;
  private View view_bookaeTvPublishtime;
  private View view_bookaeTvReadstatus;
  private View view_bookaeTvSave;
  private View view_bookaeClickBookimg;
  private View view_bookaeIvBack;

  @UiThread
  public EditBookActivity_ViewBinding(EditBookActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBookActivity_ViewBinding(final EditBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view is
    // not of the given class. The quoted text names the field in that message.
    target.moreInfoCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_bookinfo, "field 'moreInfoCl'", ConstraintLayout.class);
    target.ebookProgressCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_ebook, "field 'ebookProgressCl'", ConstraintLayout.class);
    target.paperProgressCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_paper, "field 'paperProgressCl'", ConstraintLayout.class);
    target.ebookPageCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_progress_page, "field 'ebookPageCl'", ConstraintLayout.class);
    target.ebookPercentCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_progress_percent, "field 'ebookPercentCl'", ConstraintLayout.class);
    target.authorNameEdt = Utils.findRequiredViewAsType(source, R.id.bookae_et_bookauthor, "field 'authorNameEdt'", EditText.class);
    target.bookNameEdt = Utils.findRequiredViewAsType(source, R.id.bookae_et_bookname, "field 'bookNameEdt'", EditText.class);
    target.ebookCurPrecentEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_ebook_curpercent, "field 'ebookCurPrecentEt'", EditText.class);
    target.ebookCurPageEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_ebook_curposition, "field 'ebookCurPageEt'", EditText.class);
    target.isbnEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_isbn, "field 'isbnEt'", EditText.class);
    target.bookPageCurEdt = Utils.findRequiredViewAsType(source, R.id.bookae_et_nowpage, "field 'bookPageCurEdt'", EditText.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_price, "field 'priceEt'", EditText.class);
    target.bookPubEdt = Utils.findRequiredViewAsType(source, R.id.bookae_et_publishclub, "field 'bookPubEdt'", EditText.class);
    target.bookPageAllEdt = Utils.findRequiredViewAsType(source, R.id.bookae_et_totalpage, "field 'bookPageAllEdt'", EditText.class);
    target.ebookTotalPageEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_totalpage_ebook, "field 'ebookTotalPageEt'", EditText.class);
    target.translatorEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_translator, "field 'translatorEt'", EditText.class);
    target.wordsCountEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_wordscount, "field 'wordsCountEt'", EditText.class);
    target.bookIv = Utils.findRequiredViewAsType(source, R.id.bookae_iv_bookimg, "field 'bookIv'", ImageView.class);
    target.bookNsv = Utils.findRequiredViewAsType(source, R.id.bookae_nsv, "field 'bookNsv'", NestedScrollView.class);
    // Bound as a plain View, so any view type is accepted.
    target.ebookTopV = Utils.findRequiredView(source, R.id.bookae_v_ebooktop, "field 'ebookTopV'");
    // Clickable views are found once as plain Views and then cast for the field, so the same View
    // can also be stored for unbind.
    view = Utils.findRequiredView(source, R.id.bookae_iv_infoshow, "field 'moreInfoShowIv' and method 'onViewClicked'");
    target.moreInfoShowIv = Utils.castView(view, R.id.bookae_iv_infoshow, "field 'moreInfoShowIv'", ImageView.class);
    view_bookaeIvInfoshow = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it. That
    // gate is shared by all such listeners, so two quick taps on different views deliver only the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookae_tv_bookrach, "field 'bookJiaTv' and method 'onViewClicked'");
    target.bookJiaTv = Utils.castView(view, R.id.bookae_tv_bookrach, "field 'bookJiaTv'", TextView.class);
    view_bookaeTvBookrach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookae_tv_booktype, "field 'bookTypeTv' and method 'onViewClicked'");
    target.bookTypeTv = Utils.castView(view, R.id.bookae_tv_booktype, "field 'bookTypeTv'", TextView.class);
    view_bookaeTvBooktype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookae_tv_progresstype, "field 'ebookProgressTypeTv' and method 'onViewClicked'");
    target.ebookProgressTypeTv = Utils.castView(view, R.id.bookae_tv_progresstype, "field 'ebookProgressTypeTv'", TextView.class);
    view_bookaeTvProgresstype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookae_tv_publishtime, "field 'timePubTv' and method 'onViewClicked'");
    target.timePubTv = Utils.castView(view, R.id.bookae_tv_publishtime, "field 'timePubTv'", TextView.class);
    view_bookaeTvPublishtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookae_tv_readstatus, "field 'bookStateTv' and method 'onViewClicked'");
    target.bookStateTv = Utils.castView(view, R.id.bookae_tv_readstatus, "field 'bookStateTv'", TextView.class);
    view_bookaeTvReadstatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save view is wired like the others, so a quick double tap within one frame calls
    // onViewClicked only once.
    view = Utils.findRequiredView(source, R.id.bookae_tv_save, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.bookae_tv_save, "field 'saveTv'", TextView.class);
    view_bookaeTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: the view must exist, but no activity field receives it, so the message
    // names only the method.
    view = Utils.findRequiredView(source, R.id.bookae_click_bookimg, "method 'onViewClicked'");
    view_bookaeClickBookimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view follows the same click-only pattern, and unbind removes its listener like the
    // rest.
    view = Utils.findRequiredView(source, R.id.bookae_iv_back, "method 'onViewClicked'");
    view_bookaeIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditBookActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    // Nulls every view field the constructor set, so the activity stops referencing the views;
    // code that reads these fields afterwards sees null.
    target.moreInfoCl = null;
    target.ebookProgressCl = null;
    target.paperProgressCl = null;
    target.ebookPageCl = null;
    target.ebookPercentCl = null;
    target.authorNameEdt = null;
    target.bookNameEdt = null;
    target.ebookCurPrecentEt = null;
    target.ebookCurPageEt = null;
    target.isbnEt = null;
    target.bookPageCurEdt = null;
    target.priceEt = null;
    target.bookPubEdt = null;
    target.bookPageAllEdt = null;
    target.ebookTotalPageEt = null;
    target.translatorEt = null;
    target.wordsCountEt = null;
    target.bookIv = null;
    target.bookNsv = null;
    target.ebookTopV = null;
    target.moreInfoShowIv = null;
    target.bookJiaTv = null;
    target.bookTypeTv = null;
    target.ebookProgressTypeTv = null;
    target.timePubTv = null;
    target.bookStateTv = null;
    target.saveTv = null;

    // Detaches each click listener and drops the stored view. The listeners hold the activity, so
    // removing them releases it from the view tree.
    view_bookaeIvInfoshow.setOnClickListener(null);
    view_bookaeIvInfoshow = null;
    view_bookaeTvBookrach.setOnClickListener(null);
    view_bookaeTvBookrach = null;
    view_bookaeTvBooktype.setOnClickListener(null);
    view_bookaeTvBooktype = null;
    view_bookaeTvProgresstype.setOnClickListener(null);
    view_bookaeTvProgresstype = null;
    view_bookaeTvPublishtime.setOnClickListener(null);
    view_bookaeTvPublishtime = null;
    view_bookaeTvReadstatus.setOnClickListener(null);
    view_bookaeTvReadstatus = null;
    view_bookaeTvSave.setOnClickListener(null);
    view_bookaeTvSave = null;
    view_bookaeClickBookimg.setOnClickListener(null);
    view_bookaeClickBookimg = null;
    view_bookaeIvBack.setOnClickListener(null);
    view_bookaeIvBack = null;
  }
}
