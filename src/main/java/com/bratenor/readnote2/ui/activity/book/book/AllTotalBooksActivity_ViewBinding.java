/*
 * Wires AllTotalBooksActivity's views to its fields and its click handler, then releases them in
 * unbind. The constructor looks up each required view under the given root, casts it to the
 * field's type, and routes clicks on allSelectedTv and title_bar_back through debouncing listeners
 * to onViewClicked. unbind nulls the fields and detaches both listeners, and it may run only once
 * per binding.
 */
package com.bratenor.readnote2.ui.activity.book.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllTotalBooksActivity_ViewBinding implements Unbinder {
    private AllTotalBooksActivity target;

    private View allSelectedTvView;
    private View titleBarBackView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    @UiThread
    public AllTotalBooksActivity_ViewBinding(AllTotalBooksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllTotalBooksActivity_ViewBinding(final AllTotalBooksActivity target,
                                             View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.allSelectedTv, "field 'allSelectedTv' and method 'onViewClicked'");
        target.allSelectedTv = Utils.castView(view, R.id.allSelectedTv, "field 'allSelectedTv'", TextView.class);
        // Kept so unbind can detach the listener; titleBarBackView is kept for the same reason.
        allSelectedTvView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on one another, in
        // addition to the activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtLl = Utils.findRequiredViewAsType(source, R.id.edtLl, "field 'edtLl'", LinearLayout.class);
        target.noLl = Utils.findRequiredViewAsType(source, R.id.noLl, "field 'noLl'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.removeTv = Utils.findRequiredViewAsType(source, R.id.removeTv, "field 'removeTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleTv'", TextView.class);
        // title_bar_back has no field in the activity, only this click binding.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
        titleBarBackView = view;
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
        AllTotalBooksActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.allSelectedTv = null;
        target.edtLl = null;
        target.noLl = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.removeTv = null;
        target.titleTv = null;

        // Removing the listeners drops the anonymous classes' references back to the activity.
        allSelectedTvView.setOnClickListener(null);
        allSelectedTvView = null;
        titleBarBackView.setOnClickListener(null);
        titleBarBackView = null;
    }
}
