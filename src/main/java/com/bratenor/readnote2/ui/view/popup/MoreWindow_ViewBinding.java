/*
 * Connects only the handLl row's click to MoreWindow.onClick, through a debouncing listener that
 * drops rapid repeat clicks, and undoes it in unbind. The lookup fails if the id is missing.
 * Unbinding twice throws, because the first call clears the target reference.
 */
package com.bratenor.readnote2.ui.view.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.readnote.core.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoreWindow_ViewBinding implements Unbinder {
    private MoreWindow target;

    private View handView;

    @UiThread
    public MoreWindow_ViewBinding(final MoreWindow target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.handLl, "method 'onClick'");
        handView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaches the listener so the row stops calling into the window.
        handView.setOnClickListener(null);
        handView = null;

    }
}
