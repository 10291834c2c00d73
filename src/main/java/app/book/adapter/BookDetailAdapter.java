/*
 * Binds a book record into a detail row: a type icon, an optional shared filter label, title,
 * author, cover, and a reading-progress block whose visible views depend on the read state.
 * Tapping the row opens the book's reading screen with its id and current list position. The read
 * button opens the timing screen with the book's details. setFilter only stores the text, and rows
 * show it the next time they are bound.
 */
package app.book.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import app.reader.core.AppRes;
import app.reader.core.ui.adapter.holder.BaseViewHolder;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.ui.activity.book.BookReadInfoActivity;
import com.bratenor.readnote2.ui.activity.time.TimeActivity;
import com.bratenor.readnote2.ui.view.CustomizedProgressBar;
import com.bratenor.readnote2.utils.StringUtils;

//书籍详情，列表书籍item的适配器
public class BookDetailAdapter extends BindingAdapter<BookInfoBean> {

    private Activity activity;

    private String filter;
    public BookDetailAdapter(Activity activity) {
        super(AppRes.layout.readnote2_item_book_detail);
        this.activity = activity;
    }

    @Override
    public void bind(BaseViewHolder holder, BookInfoBean item) {
        final Context context = holder.itemView.getContext();

        TextView titleTv = (TextView) holder.getView(AppRes.id.titleTv);
        TextView authorTv = (TextView) holder.getView(AppRes.id.authorTv);
        QMUIRadiusImageView bookIv = (QMUIRadiusImageView) holder.getView(AppRes.id.bookIv);
        TextView proTv = (TextView) holder.getView(AppRes.id.proTv);
        TextView proBarNumTv = (TextView) holder.getView(AppRes.id.proBarNumTv);
        TextView readTv = (TextView) holder.getView(AppRes.id.readTv);
        TextView readResultTv = (TextView) holder.getView(AppRes.id.selectedResultTv);
        ImageView bookTagIv = (ImageView) holder.getView(AppRes.id.bookTagIv);
        CustomizedProgressBar horProBar = (CustomizedProgressBar) holder.getView(AppRes.id.horProBar);
        ImageView tabaleIv = (ImageView) holder.getView(AppRes.id.tabaleIv);

        // Book type 1 gets one icon; every other value, including 0, gets the other.
        if (item.getBookType() == 1){
            tabaleIv.setImageResource(AppRes.drawable.img_icon_book_dianzi_book);
        }else {
            tabaleIv.setImageResource(AppRes.drawable.img_icon_book_page_book);
        }

        // The same filter text goes on every row; the GONE branch hides it when a reused row is
        // rebound after the filter is cleared.
        if (!StringUtils.isEmpty(filter)){
            readResultTv.setText("筛选: " + filter);
            readResultTv.setVisibility(View.VISIBLE);
        }else {
            readResultTv.setVisibility(View.GONE);
        }


        // Empty names are written as "" rather than skipped so a recycled row does not keep the
        // previous book's title.
        if (!StringUtils.isEmpty(item.getBookName())) {
            titleTv.setText(item.getBookName());
        } else {
            titleTv.setText("");
        }

        if (!StringUtils.isEmpty(item.getAuthor())) {
            authorTv.setText(item.getAuthor());
        } else {
            authorTv.setText("");
        }

        // The empty-book image shows while the cover loads.
        Glide.with(context).load(item.getCoverUrl()).placeholder(AppRes.drawable.img_book_empty).into(bookIv);

        int readState = item.getReadState();
        // Each branch sets the visibility of all five progress views, since rows are reused and
        // any view left alone would keep the state of the last book shown there.
        if (readState == 0) {
            //未读完
            bookTagIv.setVisibility(View.GONE);
            proTv.setVisibility(View.VISIBLE);
            horProBar.setVisibility(View.VISIBLE);
            readTv.setVisibility(View.VISIBLE);
            readTv.setText(context.getString(AppRes.string.readnote2_continue_time));

            proBarNumTv.setVisibility(View.VISIBLE);
            proTv.setText(item.getCurrentPage() + " / " + item.getTotalPages());
            // The cast to float before dividing avoids integer division, which would give 0 for
            // any unfinished book, and %.0f rounds: 37 of 120 pages gives 30.83 and shows "31%". A
            // total of 0 skips the division and shows 0%.
            if (item.getTotalPages() != 0) {
                proBarNumTv.setText(String.format("%.0f",
                        (float) item.getCurrentPage() / item.getTotalPages() * 100) + "%");
            } else {
                proBarNumTv.setText("0%");
            }

            // The bar is scaled to 100 so the same percentage drives it, with the same guard
            // against a zero page total.
            horProBar.setMaxCount(100);
            horProBar.setCurrentCount(item.getTotalPages() != 0 ? (float) item.getCurrentPage() / item.getTotalPages() * 100 : 0);

        } else if (readState == 2) {
            //已读完
            bookTagIv.setVisibility(View.VISIBLE);
            proTv.setVisibility(View.GONE);
            horProBar.setVisibility(View.GONE);
            readTv.setVisibility(View.VISIBLE);
            readTv.setText(context.getString(AppRes.string.readnote2_time_again));
            proBarNumTv.setVisibility(View.GONE);

        } else if (readState == 3) {
            readTv.setVisibility(View.GONE);
            proBarNumTv.setVisibility(View.GONE);
            bookTagIv.setVisibility(View.GONE);
            proTv.setVisibility(View.GONE);
            horProBar.setVisibility(View.GONE);
            proBarNumTv.setVisibility(View.GONE);
        } else {
            bookTagIv.setVisibility(View.GONE);
            proTv.setVisibility(View.GONE);
            horProBar.setVisibility(View.GONE);
            proBarNumTv.setVisibility(View.GONE);
            readTv.setVisibility(View.VISIBLE);
            readTv.setText(context.getString(AppRes.string.readnote2_continue_time));


        }

        // Listeners are set on each bind so a click uses the item now bound to the recycled view;
        // the position is read when the click happens rather than captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row opens the book's reading dashboard; it echoes "position" back in its
                // AddOrDelBookBean after a delete or an edit.
                Intent intent = new Intent(context, BookReadInfoActivity.class);
                intent.putExtra("bookId", item.getId());
                intent.putExtra("position", holder.getAdapterPosition());
                context.startActivity(intent);
            }
        });

        readTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timing screen receives the book's id, cover, title, author, read state and
                // total pages as extras.
                Intent intent = new Intent(context, TimeActivity.class);
                intent.putExtra("bookId", item.getId());
                intent.putExtra("cover", item.getCoverUrl());
                intent.putExtra("title", item.getBookName());
                intent.putExtra("author", item.getAuthor());
                intent.putExtra("readState", item.getReadState());
                intent.putExtra("pageTotal", item.getTotalPages());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Stores the label text only; rows must be rebound for it to appear.
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }
}
