/*
 * Connects a BookNoteHomeMainFragment to its inflated layout. The constructor looks up the search
 * box, list, empty-note text and refresh layout by id and stores them in the fragment's fields. It
 * also sends clicks on the search box to the fragment's onClick. unbind undoes all of this and
 * works once per binding object; a second call throws.
 */
package com.bratenor.readnote2.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookNoteHomeMainFragment_ViewBinding implements Unbinder {
    private BookNoteHomeMainFragment target;

    /**
     * Holds the search view separately from target.etSearch, so unbind can still remove its click
     * listener after the fragment's field has been nulled.
     */
    private View etSearchView;
    @UiThread
    public BookNoteHomeMainFragment_ViewBinding(final BookNoteHomeMainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
        etSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.emptyNoteText = Utils.findRequiredViewAsType(source, R.id.emptyNoteText, "field 'emptyNoteText'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookNoteHomeMainFragment target = this.target;
        // A null target means unbind already ran, so a second call fails with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.rvList = null;
        target.emptyNoteText = null;
        target.refreshLayout = null;

        // Removing the listener stops the view from calling back into the fragment after the
        // binding is cleared.
        etSearchView.setOnClickListener(null);
        etSearchView = null;

    }
}
