/*
 * Fills a book header row from a BookInfoBean with the cover image, name, author, publisher and
 * publish date.
 */
package com.bratenor.readnote2.ui.activity.book.binder;

import android.widget.ImageView;
import android.widget.TextView;

import app.res.gen.AppRes;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.bratenor.readnote2.db.bean.BookInfoBean;

public class BookInfoBinder extends BaseAdapter<BookInfoBean> {

    public BookInfoBinder() {
        super(AppRes.layout.readnote2_binder_bookheadinfo);
    }

    @Override
    public void bindData(ItemViewHolder holder, BookInfoBean bookInfoBean) {

        ImageView coverImg = (ImageView) holder.findView(AppRes.id.readinfo_iv_bookimg);
        TextView nameTv = (TextView) holder.findView(AppRes.id.readinfo_tv_bookname);
        TextView authorTv = (TextView) holder.findView(AppRes.id.readinfo_tv_author);
        TextView publishTv = (TextView) holder.findView(AppRes.id.readinfo_tv_publish);
        TextView publishDateTv = (TextView) holder.findView(AppRes.id.readinfo_tv_publish_date);
        // Glide loads the cover from its URL into the image view, using the item view's context.
        com.bumptech.glide.Glide.with(holder.getItemView().getContext()).load(bookInfoBean.getCoverUrl()).into(coverImg);
        authorTv.setText(bookInfoBean.getAuthor());
        nameTv.setText(bookInfoBean.getBookName());
        publishTv.setText(bookInfoBean.getPublisher());
        // Only the publish date gets a label (Chinese for "publication date:"); the other fields
        // are set as they are stored.
        publishDateTv.setText("出版日期："+bookInfoBean.getPublishDate());
    }
}
