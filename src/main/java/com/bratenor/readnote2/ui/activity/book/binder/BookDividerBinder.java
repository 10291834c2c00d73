/*
 * Provides the divider row of a list; its look comes wholly from its layout, and nothing is set
 * per item.
 */
package com.bratenor.readnote2.ui.activity.book.binder;

import android.view.View;

import app.res.gen.AppRes;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;

public class BookDividerBinder extends BaseAdapter<Integer> {

    public BookDividerBinder() {
        super(AppRes.layout.readnote2_binder_bookdevider);
    }

    @Override
    public void bindData(ItemViewHolder holder, Integer position) {
        View line1 = holder.findView(AppRes.id.line_1);
    }
}
