/*
 * Shows a fixed row from its own layout for BookNoteEmptyBean items; bindData sets nothing, so
 * every such row looks the same.
 */
package com.bratenor.readnote2.ui.activity.book.binder;

import app.res.gen.AppRes;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.bratenor.readnote2.bean.BookNoteEmptyBean;

public class BookNoteEmptyBinder extends BaseAdapter<BookNoteEmptyBean> {

    public BookNoteEmptyBinder() {
        super(AppRes.layout.readnote2_binder_booknote_empty);
    }

    @Override
    public void bindData(ItemViewHolder holder, BookNoteEmptyBean bookNoteEmptyBean) {
    }
}
