/*
 * Binds the activity's views by id from a root view and routes clicks on the camera, back and save
 * buttons to onViewClicked through debouncing listeners. The one-argument constructor uses the
 * window's decor view as the root. Each lookup throws if the view is missing or has the wrong
 * type, and the message names the field. unbind nulls the bound fields and stored views and
 * removes their listeners; a second call throws IllegalStateException.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import module.readnote.core.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditBookZhaiActivity_ViewBinding implements Unbinder {
  private EditBookZhaiActivity target;

  private View viewTitleBarBack;

  private View viewSave1Iv;

  private View viewTvCamera;

  @UiThread
  public EditBookZhaiActivity_ViewBinding(EditBookZhaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBookZhaiActivity_ViewBinding(final EditBookZhaiActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarName = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleBarName'", TextView.class);
    target.tvAddPIc = Utils.findRequiredViewAsType(source, R.id.tvAddPIc, "field 'tvAddPIc'", TextView.class);
    target.bookJiEdt = Utils.findRequiredViewAsType(source, R.id.bookJiEdt, "field 'bookJiEdt'", EditText.class);
    target.bookZhaiEdt = Utils.findRequiredViewAsType(source, R.id.bookZhaiEdt, "field 'bookZhaiEdt'", EditText.class);
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.infoLl, "field 'infoLl'", LinearLayout.class);
    // tvCamera is both a field and a click source, so the same view is cast into the field and
    // kept in viewTvCamera for unbind.
    view = Utils.findRequiredView(source, R.id.tvCamera, "field 'tvCamera' and method 'onViewClicked'");
    target.tvCamera = Utils.castView(view, R.id.tvCamera, "field 'tvCamera'", TextView.class);
    viewTvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pageEt = Utils.findRequiredViewAsType(source, R.id.noteedit_et_page, "field 'pageEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save1Iv, "method 'onViewClicked'");
    viewSave1Iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBookZhaiActivity target = this.target;
    // A null target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarName = null;
    target.tvAddPIc = null;
    target.bookJiEdt = null;
    target.bookZhaiEdt = null;
    target.infoLl = null;
    target.tvCamera = null;
    target.pageEt = null;

    // Removing the listeners stops the views from pointing back at the activity after unbinding.
    viewTvCamera.setOnClickListener(null);
    viewTvCamera = null;
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
    viewSave1Iv.setOnClickListener(null);
    viewSave1Iv = null;
  }
}
