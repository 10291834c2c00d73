/*
 * Binds the six view fields of BookShelfHomeMainFragment from its layout. It adds debounced click
 * listeners to four of them: the search box, the empty-book view, add-shelf and add-book. All four
 * call the fragment's single onClick, which branches on the view id. Each clickable view is also
 * kept in a field here, so unbind can detach its listener after the fragment's references are
 * nulled. unbind is single-use; calling it again throws.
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

public class BookShelfHomeMainFragment_ViewBinding implements Unbinder {
    private BookShelfHomeMainFragment target;

    private View etSearchView;
    private View emptyBookClickView;
    private View addShelfView;
    private View addBookView;
    @UiThread
    public BookShelfHomeMainFragment_ViewBinding(final BookShelfHomeMainFragment target, View source) {
        this.target = target;

        View view;
        // The local view variable is reused for each clickable view before its listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
        etSearchView = view;
        // DebouncingOnClickListener drops a repeat click that comes in before the previous one has
        // finished, so a quick double tap starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // emptyBookView is a plain View field, so it is stored without the castView step that the
        // TextView fields use.
        view = Utils.findRequiredView(source, R.id.emptyBookView, "field 'emptyBookView' and method 'onClick'");
        target.emptyBookView = view;
        emptyBookClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
        target.emptyBookText = Utils.findRequiredViewAsType(source, R.id.emptyBookText, "field 'emptyBookText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_shelf, "field 'addShelf' and method 'onClick'");
        target.addShelf = Utils.castView(view, R.id.add_shelf, "field 'addShelf'", TextView.class);
        addShelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_book, "field 'addBook' and method 'onClick'");
        target.addBook = Utils.castView(view, R.id.add_book, "field 'addBook'", TextView.class);
        addBookView = view;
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
        BookShelfHomeMainFragment target = this.target;
        // A null target means this binding was already cleared, so a second unbind throws instead
        // of going on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.rvList = null;
        target.emptyBookView = null;
        target.emptyBookText = null;
        target.addShelf = null;
        target.addBook = null;

        // Each clickable view has its listener removed, so it no longer calls onClick on the
        // detached fragment.
        etSearchView.setOnClickListener(null);
        etSearchView = null;
        emptyBookClickView.setOnClickListener(null);
        emptyBookClickView = null;
        addShelfView.setOnClickListener(null);
        addShelfView = null;
        addBookView.setOnClickListener(null);
        addBookView = null;

    }
}
