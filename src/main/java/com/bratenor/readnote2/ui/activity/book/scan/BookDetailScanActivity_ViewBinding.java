/*
 * Assigns BookDetailScanActivity's annotated view fields from a layout and sends clicks on the
 * back image and the add row to onViewClicked through a debouncing listener. The constructor
 * throws when a required view is missing or of another type, and keeps the two clickable views so
 * unbind can remove their listeners. unbind nulls every field and the stored views, and a second
 * call throws.
 */
package com.bratenor.readnote2.ui.activity.book.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.R;

import com.bratenor.readnote2.ui.view.StarBar;

public class BookDetailScanActivity_ViewBinding implements Unbinder
{
    private BookDetailScanActivity target;
    
    private View viewBack;
    
    private View viewScan;
    
    @UiThread
    public BookDetailScanActivity_ViewBinding(BookDetailScanActivity target)
    {
        // Searches the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public BookDetailScanActivity_ViewBinding(final BookDetailScanActivity target, View source)
    {
        this.target = target;
        // Lookups run in field order, and the first missing or mistyped id stops binding with an
        // exception that names the field.
        target.authorDesTv = Utils.findRequiredViewAsType(source, R.id.authorDesTv, "field 'authorDesTv'", TextView.class);
        target.authorTv = Utils.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
        // backIv is both a field and a click source, so it is found once, cast to ImageView and
        // kept for unbind.
        View view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
        this.viewBack = view;
        // Rapid repeated taps are dropped by the debouncing listener before onViewClicked, which
        // applies its own fast-click check as well.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.bookIv = Utils.findRequiredViewAsType(source, R.id.bookIv, "field 'bookIv'", ImageView.class);
        target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.bookNameTv, "field 'bookNameTv'", TextView.class);
        target.desTv = Utils.findRequiredViewAsType(source, R.id.desTv, "field 'desTv'", TextView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
        target.isbnTv = Utils.findRequiredViewAsType(source, R.id.isbnTv, "field 'isbnTv'", TextView.class);
        target.netScrollView = Utils.findRequiredViewAsType(source, R.id.netScrollView, "field 'netScrollView'", NestedScrollView.class);
        target.noResultLl = Utils.findRequiredViewAsType(source, R.id.no_result_ll, "field 'noResultLl'", LinearLayout.class);
        target.publicherTv = Utils.findRequiredViewAsType(source, R.id.publicherTv, "field 'publicherTv'", TextView.class);
        // scanLl is handled the same way as backIv: found once, cast to LinearLayout, kept for
        // unbind and given a debounced click handler.
        View view2 = Utils.findRequiredView(source, R.id.scanLl, "field 'scanLl' and method 'onViewClicked'");
        target.scanLl = Utils.castView(view2, R.id.scanLl, "field 'scanLl'", LinearLayout.class);
        this.viewScan = view2;
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        BookDetailScanActivity target = this.target;
        if (target != null)
        {
            // Nulling target first makes a repeated unbind throw instead of running twice.
            this.target = null;
            // Clearing the fields drops the activity's references to the views of the layout.
            target.authorDesTv = null;
            target.authorTv = null;
            target.backIv = null;
            target.bookIv = null;
            target.bookNameTv = null;
            target.desTv = null;
            target.infoTv = null;
            target.isbnTv = null;
            target.netScrollView = null;
            target.noResultLl = null;
            target.publicherTv = null;
            target.scanLl = null;
            target.starBar = null;
            target.timeTv = null;
            // Removing the listeners also drops their hold on the activity, since each one calls
            // target.onViewClicked.
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewScan.setOnClickListener(null);
            this.viewScan = null;
            return;
        }
        else
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
