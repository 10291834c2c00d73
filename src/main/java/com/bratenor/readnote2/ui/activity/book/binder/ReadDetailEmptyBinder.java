/*
 * Shows a fixed placeholder row from its own layout; bindData does nothing, so the Integer item
 * has no effect.
 */
package com.bratenor.readnote2.ui.activity.book.binder;

import app.res.gen.AppRes;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;

public class ReadDetailEmptyBinder extends BaseAdapter<Integer> {

    public ReadDetailEmptyBinder() {
        super(AppRes.layout.readnote2_binder_readempty_empty);
    }

    @Override
    public void bindData(ItemViewHolder holder, Integer position) {
    }
}
