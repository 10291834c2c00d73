/*
 * Binds the preview activity's fields to views found by id under a source view, which is the
 * window's decor view by default. It also wires the back, edit, share and book info views to the
 * activity's onClick. References to those four clicked views are kept in this object, so unbind
 * can detach their listeners after the activity's fields are cleared. unbind nulls every bound
 * field and listener, and a second call throws.
 */
package com.bratenor.readnote2.ui.activity.book.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenor.readnote2.R;

public class BookNotePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind uses this to catch a repeat call.
   */
  private BookNotePreviewActivity target;

  /**
   * Kept apart from the activity's own field, which unbind nulls first, so the listener can still
   * be removed afterwards.
   */
  private View viewTitleBarBack;

  private View viewNoteEdit;

  private View viewNoteShare;

  private View viewBookinfoLayout;

  @UiThread
  public BookNotePreviewActivity_ViewBinding(BookNotePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookNotePreviewActivity_ViewBinding(final BookNotePreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and the description string names the field in that message.
    target.titleBarName = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleBarName'", TextView.class);
    // The view is found once, then cast and stored both in the activity field and in
    // viewTitleBarBack, because the same object receives the listener.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    viewTitleBarBack = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to onClick,
    // which tells the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ConstraintLayout.class);
    // Same find, cast, store and listen steps as the back button.
    view = Utils.findRequiredView(source, R.id.tvNoteEdit, "field 'tvNoteEdit' and method 'onClick'");
    target.tvNoteEdit = Utils.castView(view, R.id.tvNoteEdit, "field 'tvNoteEdit'", TextView.class);
    viewNoteEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNoteShare, "field 'tvNoteShare' and method 'onClick'");
    target.tvNoteShare = Utils.castView(view, R.id.tvNoteShare, "field 'tvNoteShare'", TextView.class);
    viewNoteShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are bound as fields, with no listener.
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    target.leftQuote = Utils.findRequiredViewAsType(source, R.id.leftQuote, "field 'leftQuote'", ImageView.class);
    target.rightQuote = Utils.findRequiredViewAsType(source, R.id.rightQuote, "field 'rightQuote'", ImageView.class);
    target.tvBookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tvBookname'", TextView.class);
    target.tvBookauthor = Utils.findRequiredViewAsType(source, R.id.tv_bookauthor, "field 'tvBookauthor'", TextView.class);
    target.referenceGroup = Utils.findRequiredViewAsType(source, R.id.referenceGroup, "field 'referenceGroup'", Group.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContenttip = Utils.findRequiredViewAsType(source, R.id.tv_contenttip, "field 'tvContenttip'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ConstraintLayout.class);
    target.tvSharetip = Utils.findRequiredViewAsType(source, R.id.tv_sharetip, "field 'tvSharetip'", TextView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'allLayout'", ScrollView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.bookCover = Utils.findRequiredViewAsType(source, R.id.bookCover, "field 'bookCover'", ImageView.class);
    // The book info layout is the fourth clickable view; onClick opens the book detail screen from
    // it.
    view = Utils.findRequiredView(source, R.id.bookinfoLayout, "field 'bookinfoLayout' and method 'onClick'");
    target.bookinfoLayout = Utils.castView(view, R.id.bookinfoLayout, "field 'bookinfoLayout'", ConstraintLayout.class);
    viewBookinfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookNotePreviewActivity target = this.target;
    // target is cleared before the fields, so a second unbind stops at this check instead of
    // writing to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarName = null;
    target.titleBarBack = null;
    target.titleBar = null;
    target.tvNoteEdit = null;
    target.tvNoteShare = null;
    target.tvReference = null;
    target.leftQuote = null;
    target.rightQuote = null;
    target.tvBookname = null;
    target.tvBookauthor = null;
    target.referenceGroup = null;
    target.tvContent = null;
    target.tvContenttip = null;
    target.tvTime = null;
    target.contentLayout = null;
    target.tvSharetip = null;
    target.allLayout = null;
    target.root = null;
    target.bookCover = null;
    target.bookinfoLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity, and then the view
    // references are released.
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
    viewNoteEdit.setOnClickListener(null);
    viewNoteEdit = null;
    viewNoteShare.setOnClickListener(null);
    viewNoteShare = null;
    viewBookinfoLayout.setOnClickListener(null);
    viewBookinfoLayout = null;
  }
}
