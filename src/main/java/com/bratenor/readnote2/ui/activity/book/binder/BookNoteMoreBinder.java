/*
 * Binds a row whose text view, when tapped, opens CatalogueNoteActivity for the book held in the
 * BookNoteMoreBean. The row's text comes from the layout. The click puts the book's id, name,
 * cover URL, author, total pages and progress type into intent extras, then starts the activity
 * from the view's context.
 */
package com.bratenor.readnote2.ui.activity.book.binder;

import android.content.Intent;
import android.widget.TextView;

import app.res.gen.AppRes;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.bratenor.readnote2.bean.BookNoteMoreBean;
import com.bratenor.readnote2.ui.activity.book.note.CatalogueNoteActivity;

public class BookNoteMoreBinder extends BaseAdapter<BookNoteMoreBean> {

    public BookNoteMoreBinder() {
        super(AppRes.layout.readnote2_binder_booknote_more);
    }

    @Override
    public void bindData(ItemViewHolder holder, BookNoteMoreBean bookNoteMoreBean) {
        TextView tv = (TextView) holder.findView(AppRes.id.text);
        // The listener is replaced on every bind, so a recycled row always opens the book of the
        // item last bound to it.
        tv.setOnClickListener(v -> {
            Intent intent = new Intent(tv.getContext(), CatalogueNoteActivity.class);
            intent.putExtra("bookId", bookNoteMoreBean.bookInfoBean.getId());
            intent.putExtra("bookName", bookNoteMoreBean.bookInfoBean.getBookName());
            intent.putExtra("bookCover", bookNoteMoreBean.bookInfoBean.getCoverUrl());
            intent.putExtra("bookAuthor", bookNoteMoreBean.bookInfoBean.getAuthor());
            intent.putExtra("pageTotal",bookNoteMoreBean. bookInfoBean.getTotalPages());
            intent.putExtra("progress_type", bookNoteMoreBean.bookInfoBean.getProgressType());
            intent.putExtra("key", "");
            tv.getContext().startActivity(intent);
        });
    }
}
