/*
 * Connects NewScanActivity's view fields and its back-click handler to views found under a source
 * view, and undoes this in unbind. Each lookup is required, so a layout missing one of these ids
 * fails at binding time. The two clickable views are kept so their listeners can be removed later.
 */
package com.bratenor.readnote2.ui.activity.book.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import base.res.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.base.scanner.ScannerView;

public class NewScanActivity_ViewBinding implements Unbinder {
  private NewScanActivity target;

  private View viewBackIv;

  private View viewBackRl;

  @UiThread
  public NewScanActivity_ViewBinding(NewScanActivity target) {
    // With only the activity given, lookups start from the window's decor view, so this must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewScanActivity_ViewBinding(final NewScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // Clicks pass through a debouncing listener before reaching onViewClicked, which also runs its
    // own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mScannerView'", ScannerView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    viewBackRl = view;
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
    NewScanActivity target = this.target;
    // A second unbind call throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.mScannerView = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
  }
}
