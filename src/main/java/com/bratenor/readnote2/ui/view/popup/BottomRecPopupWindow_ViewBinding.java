/*
 * Connects BottomRecPopupWindow's annotated fields and its cancel click to the views of the
 * inflated layout, and undoes that in unbind. The constructor requires each id to exist with the
 * expected type and fails otherwise. cancelTv clicks reach onViewClicked through a debouncing
 * listener that drops rapid repeat clicks.
 */
package com.bratenor.readnote2.ui.view.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.readnote.core.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BottomRecPopupWindow_ViewBinding implements Unbinder {
    private BottomRecPopupWindow target;

    private View cancelView;

    @UiThread
    public BottomRecPopupWindow_ViewBinding(final BottomRecPopupWindow target, View source) {
        this.target = target;

        View view;
        target.infoTopTv = Utils.findRequiredViewAsType(source, R.id.infoTopTv, "field 'infoTopTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomRecPopupWindow target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoTopTv = null;
        target.recyclerView = null;

        // Removes the click listener so the cancel view no longer calls back into the popup.
        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
