/*
 * Finds every view that BookReadInfoActivity uses inside a root view, stores each one in the
 * activity's matching field, and routes clicks on ten of those views to the activity's single
 * onClick(View) method. The constructor does all the lookups and listener wiring at once, so it
 * must run on the UI thread after the activity's layout is in place. unbind reverses the work: it
 * nulls the activity's view fields and removes every listener. The private click-view fields exist
 * only so that unbind can reach views that have no field on the activity. unbind may be called
 * only once; a second call throws.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.res.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public class BookReadInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value means the bindings were already cleared,
   * and unbind uses that to reject a second call.
   */
  private BookReadInfoActivity target;

  /**
   * This field and the nine like it below hold each view that was given a click listener, so
   * unbind can detach it. The book name, time count and search views are also stored in activity
   * fields; the other seven are reachable only through these fields.
   */
  private View bookNameClickView;

  private View bookTimeCountClickView;

  private View searchNoteClickView;

  private View backClickView;

  private View addNoteClickView;

  private View moreClickView;

  private View addTagClickView;

  private View readedCountClickView;

  private View editClickView;

  private View shareClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set. Otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public BookReadInfoActivity_ViewBinding(BookReadInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both the target and the root are needed. Every id looked up below must exist under source with
   * the expected class, because each lookup is a required one.
   */
  @UiThread
  public BookReadInfoActivity_ViewBinding(final BookReadInfoActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a field and a listener, or only a
    // listener; it is overwritten at each such step.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView. The quoted description names the field in that exception's message.
    target.bookAuthorTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_author, "field 'bookAuthorTv'", TextView.class);
    target.bookImgIv = Utils.findRequiredViewAsType(source, R.id.readinfo_iv_bookimg, "field 'bookImgIv'", ImageView.class);
    // Looked up as a plain View first and then cast, because the same instance is needed both for
    // the typed field and for the listener and the click-view field.
    view = Utils.findRequiredView(source, R.id.readinfo_tv_bookname, "field 'bookNameTv' and method 'onClick'");
    target.bookNameTv = Utils.castView(view, R.id.readinfo_tv_bookname, "field 'bookNameTv'", TextView.class);
    bookNameClickView = view;
    // Each listener forwards to the same target.onClick, so the activity must tell the clicks
    // apart by the view it receives. DebouncingOnClickListener drops rapid repeat clicks before
    // they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bookNeedDayTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_needdaycount, "field 'bookNeedDayTv'", TextView.class);
    target.bookNoAnalyzeTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_noanalyze, "field 'bookNoAnalyzeTv'", TextView.class);
    target.bookNoteCountTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_notecount, "field 'bookNoteCountTv'", TextView.class);
    target.bookProgressNowTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_progress_now, "field 'bookProgressNowTv'", TextView.class);
    target.bookProgressPb = Utils.findRequiredViewAsType(source, R.id.readinfo_qpb_progress, "field 'bookProgressPb'", QMUIProgressBar.class);
    target.bookProgressTotalTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_progress_total, "field 'bookProgressTotalTv'", TextView.class);
    target.bookProgressTxtTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_progress_txt, "field 'bookProgressTxtTv'", TextView.class);
    target.bookReadAnalyzeCl = Utils.findRequiredViewAsType(source, R.id.readinfo_cl_readanalyze, "field 'bookReadAnalyzeCl'", ConstraintLayout.class);
    target.bookReadCalendarRv = Utils.findRequiredViewAsType(source, R.id.readinfo_rv_readcalendar, "field 'bookReadCalendarRv'", RecyclerView.class);
    target.bookReadDayHourTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_daytime_hour, "field 'bookReadDayHourTv'", TextView.class);
    target.bookReadDayMinTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_daytime_min, "field 'bookReadDayMinTv'", TextView.class);
    target.bookReadDayPageTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_daypage, "field 'bookReadDayPageTv'", TextView.class);
    target.bookReadDayPageUnitTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_daypage_unit, "field 'bookReadDayPageUnitTv'", TextView.class);
    target.bookReadDayTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_readed_daycount, "field 'bookReadDayTv'", TextView.class);
    target.bookReadHistogramBc = Utils.findRequiredViewAsType(source, R.id.readinfo_histogram, "field 'bookReadHistogramBc'", BarChart.class);
    target.bookReadHistogramDateTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_histogram_date, "field 'bookReadHistogramDateTv'", TextView.class);
    target.bookReadHistogramTimeProgressTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_histogram_title, "field 'bookReadHistogramTimeProgressTv'", TextView.class);
    target.bookReadHourTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_readtime_hour, "field 'bookReadHourTv'", TextView.class);
    target.bookReadMinTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_readtime_min, "field 'bookReadMinTv'", TextView.class);
    target.bookReadPageMinTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_pagetime_min, "field 'bookReadPageMinTv'", TextView.class);
    target.bookReadPageSecTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_pagetime_sec, "field 'bookReadPageSecTv'", TextView.class);
    target.bookReadStartDateTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_startdate, "field 'bookReadStartDateTv'", TextView.class);
    target.bookReadStartDateTxtTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_startdate_txt, "field 'bookReadStartDateTxtTv'", TextView.class);
    target.bookReadTimesTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_readedcount, "field 'bookReadTimesTv'", TextView.class);
    target.bookReadWordMinTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_wordstime_min, "field 'bookReadWordMinTv'", TextView.class);
    target.bookReadWordMinUnitTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_wordstime_min_unit, "field 'bookReadWordMinUnitTv'", TextView.class);
    target.bookReadWordSecTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_wordstime_sec, "field 'bookReadWordSecTv'", TextView.class);
    target.bookReadWordSecUnitTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_wordstime_sec_unit, "field 'bookReadWordSecUnitTv'", TextView.class);
    target.bookReadWordsCountTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_wordscount, "field 'bookReadWordsCountTv'", TextView.class);
    target.bookReadWordsCountUnitTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_wordscount_unit, "field 'bookReadWordsCountUnitTv'", TextView.class);
    // The time count text follows the same find, cast, store and listen sequence as the book name,
    // so it both displays data and reacts to taps.
    view = Utils.findRequiredView(source, R.id.readinfo_tv_timecount, "field 'bookTimeCountTv' and method 'onClick'");
    target.bookTimeCountTv = Utils.castView(view, R.id.readinfo_tv_timecount, "field 'bookTimeCountTv'", TextView.class);
    bookTimeCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomSheetNullCl = Utils.findRequiredViewAsType(source, R.id.readinfo_cl_bottomsheet_null, "field 'bottomSheetNullCl'", ConstraintLayout.class);
    target.bottomSheetNullIv = Utils.findRequiredViewAsType(source, R.id.readinfo_iv_null, "field 'bottomSheetNullIv'", ImageView.class);
    target.bottomSheetNullTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_null_tip, "field 'bottomSheetNullTv'", TextView.class);
    target.bottomSheetNoteRv = Utils.findRequiredViewAsType(source, R.id.readinfo_rv_note, "field 'bottomSheetNoteRv'", RecyclerView.class);
    // Taps on the search EditText go to the activity's onClick like a button press, in addition to
    // whatever default handling the EditText does.
    view = Utils.findRequiredView(source, R.id.readinfo_et_searchnote, "field 'bottomSheetNoteSearchEt' and method 'onClick'");
    target.bottomSheetNoteSearchEt = Utils.castView(view, R.id.readinfo_et_searchnote, "field 'bottomSheetNoteSearchEt'", EditText.class);
    searchNoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomSheetNoteTv = Utils.findRequiredViewAsType(source, R.id.readinfo_tv_bottom_note, "field 'bottomSheetNoteTv'", TextView.class);
    target.bottomSheetNoteCl = Utils.findRequiredViewAsType(source, R.id.readinfo_cl_note, "field 'bottomSheetNoteCl'", ConstraintLayout.class);
    target.bottomSheetCl = Utils.findRequiredViewAsType(source, R.id.readinfo_cl_bottomsheet, "field 'bottomSheetCl'", ConstraintLayout.class);
    target.bottomSheetTopIv = Utils.findRequiredViewAsType(source, R.id.readinfo_iv_bottom_drawer, "field 'bottomSheetTopIv'", ImageView.class);
    // From here on, the views are bound only for clicks. The activity has no field for them, so
    // the click-view fields in this class are their only references.
    view = Utils.findRequiredView(source, R.id.readinfo_iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.readinfo_add_tv, "method 'onClick'");
    addNoteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.readinfo_iv_more, "method 'onClick'");
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.readinfo_add_zhai_tv, "method 'onClick'");
    addTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.readinfo_cl_bookreadedcount, "method 'onClick'");
    readedCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.readinfo_iv_edit, "method 'onClick'");
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share view is the last one wired. If any earlier required lookup throws, this
    // constructor stops partway and leaves some fields unset.
    view = Utils.findRequiredView(source, R.id.readinfo_share, "method 'onClick'");
    shareClickView = view;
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
    BookReadInfoActivity target = this.target;
    // Guards against double unbinding. The check and the clearing of this.target below make a
    // second call fail at once instead of touching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are released, so the binding no longer points at the
    // activity even while the nulling proceeds through the local copy.
    this.target = null;

    // Nulls every view field set by the constructor, one for one, so the activity stops holding
    // views after unbind.
    target.bookAuthorTv = null;
    target.bookImgIv = null;
    target.bookNameTv = null;
    target.bookNeedDayTv = null;
    target.bookNoAnalyzeTv = null;
    target.bookNoteCountTv = null;
    target.bookProgressNowTv = null;
    target.bookProgressPb = null;
    target.bookProgressTotalTv = null;
    target.bookProgressTxtTv = null;
    target.bookReadAnalyzeCl = null;
    target.bookReadCalendarRv = null;
    target.bookReadDayHourTv = null;
    target.bookReadDayMinTv = null;
    target.bookReadDayPageTv = null;
    target.bookReadDayPageUnitTv = null;
    target.bookReadDayTv = null;
    target.bookReadHistogramBc = null;
    target.bookReadHistogramDateTv = null;
    target.bookReadHistogramTimeProgressTv = null;
    target.bookReadHourTv = null;
    target.bookReadMinTv = null;
    target.bookReadPageMinTv = null;
    target.bookReadPageSecTv = null;
    target.bookReadStartDateTv = null;
    target.bookReadStartDateTxtTv = null;
    target.bookReadTimesTv = null;
    target.bookReadWordMinTv = null;
    target.bookReadWordMinUnitTv = null;
    target.bookReadWordSecTv = null;
    target.bookReadWordSecUnitTv = null;
    target.bookReadWordsCountTv = null;
    target.bookReadWordsCountUnitTv = null;
    target.bookTimeCountTv = null;
    target.bottomSheetNullCl = null;
    target.bottomSheetNullIv = null;
    target.bottomSheetNullTv = null;
    target.bottomSheetNoteRv = null;
    target.bottomSheetNoteSearchEt = null;
    target.bottomSheetNoteTv = null;
    target.bottomSheetNoteCl = null;
    target.bottomSheetCl = null;
    target.bottomSheetTopIv = null;

    // Removing the listeners matters because each anonymous listener captured the final target
    // parameter. A view that outlived the binding would otherwise keep the activity reachable.
    // Each click-view field is then nulled.
    bookNameClickView.setOnClickListener(null);
    bookNameClickView = null;
    bookTimeCountClickView.setOnClickListener(null);
    bookTimeCountClickView = null;
    searchNoteClickView.setOnClickListener(null);
    searchNoteClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    addNoteClickView.setOnClickListener(null);
    addNoteClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    addTagClickView.setOnClickListener(null);
    addTagClickView = null;
    readedCountClickView.setOnClickListener(null);
    readedCountClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
