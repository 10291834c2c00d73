/*
 * Binds the five view fields of SearchJiFragment by id from its inflated layout and sets them back
 * to null in unbind. No click listeners are attached here. A missing id or a view of the wrong
 * type fails in the constructor. unbind can be called only once.
 */
package com.bratenor.readnote2.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchJiFragment_ViewBinding implements Unbinder {
    private SearchJiFragment target;

    @UiThread
    public SearchJiFragment_ViewBinding(SearchJiFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source lacks this id or the view is not an instance of
        // the given class.
        target.imgIv = Utils.findRequiredViewAsType(source, R.id.imgIv, "field 'imgIv'", ImageView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
        target.noResultLl = Utils.findRequiredViewAsType(source, R.id.no_result_ll, "field 'noResultLl'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchJiFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the fragment object lives on.
        target.imgIv = null;
        target.infoTv = null;
        target.noResultLl = null;
        target.recyclerView = null;
        target.refreshLayout = null;

    }
}
