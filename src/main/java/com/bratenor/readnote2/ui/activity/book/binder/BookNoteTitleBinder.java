/*
 * Shows a section title row: on each bind, the String item is set as the text of the row's text
 * view.
 */
package com.bratenor.readnote2.ui.activity.book.binder;

import android.widget.TextView;

import app.res.gen.AppRes;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;

public class BookNoteTitleBinder extends BaseAdapter<String> {

    public BookNoteTitleBinder() {
        super(AppRes.layout.readnote2_binder_booknote_title);
    }

    @Override
    public void bindData(ItemViewHolder holder, String title) {
        TextView tv = (TextView) holder.findView(AppRes.id.text);
        tv.setText(title);
    }
}
