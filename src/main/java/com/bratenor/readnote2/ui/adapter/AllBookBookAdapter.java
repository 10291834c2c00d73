/*
 * Shows a shelf's books in a RecyclerView with two layouts, chosen by viewMode, and an optional
 * select mode. In normal mode, tapping an enabled book goes to the base class's
 * onItemClickListener. In select mode, a tap flips the book's selected flag, reports the change to
 * OnBookSelectListener and rebinds the row. Every row also shows reading progress from the book's
 * current and total pages. The setters only store values, so rows change when next bound, and
 * callers refresh the adapter after changing modes.
 */
package com.bratenor.readnote2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.res.readnote.AppRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratenor.readnote2.bean.book.BookJiaBookBean;
import com.bratenor.readnote2.ui.base.BaseRecyclerAdapter;
import com.bratenor.readnote2.ui.view.listener.OnItemClickListener;
import com.bratenor.readnote2.utils.ProgressUtils;
import com.bratenor.readnote2.utils.StringUtils;

import java.util.ArrayList;

public class AllBookBookAdapter extends BaseRecyclerAdapter {
    private Context context;
    private OnBookSelectListener listener;
    /**
     * When true, every row shows the check icon and taps toggle selection instead of opening the
     * book.
     */
    private boolean selectMode = false;
    /**
     * 3 selects the big layout and any other value the small one; it starts at 3.
     */
    private int viewMode = 3;
    /**
     * Held only for callers through the getter and setter; binding never reads it.
     */
    private ArrayList<Long> selectedIds;

    public AllBookBookAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Returns the stored list itself, which is null until setSelectedIds is called.
     */
    public ArrayList<Long> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 模式3用大图布局，其余用小图布局
        return viewMode == 3 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AllBookHolder holder = (AllBookHolder) viewHolder;
        // The excerpt-count label is hidden on every row.
        holder.zhaiNumTv.setVisibility(View.GONE);
        // dataList items must be BookJiaBookBean; any other type throws ClassCastException here.
        BookJiaBookBean book = (BookJiaBookBean) dataList.get(position);
        if (book != null) {

            if (!StringUtils.isEmpty(book.getBookName())) {
                holder.bookNameTv.setText(book.getBookName());
            } else {
                holder.bookNameTv.setText("");
            }

            // Glide shows the empty-book drawable until the cover loads.
            Glide.with(context)
                        .load(book.getCoverUrl())
                        .placeholder(AppRes.drawable.img_book_empty)
                        .into(holder.bookIv);

            // The check icon appears only in select mode, but its image below still follows the
            // selected flag while hidden.
            if (selectMode) {
                holder.delIv.setVisibility(View.VISIBLE);
            } else {
                holder.delIv.setVisibility(View.GONE);
            }

            // A selected book gets the overlay view and the checked icon; unselected books lose
            // both, so recycled rows do not keep old marks.
            if (book.isSelected()) {
                holder.bookCoverIv.setVisibility(View.VISIBLE);
                holder.delIv.setImageResource(AppRes.drawable.add_book_selected);
            } else {
                holder.bookCoverIv.setVisibility(View.GONE);
                holder.delIv.setImageResource(AppRes.drawable.add_book_unselected);
            }
            // Clearing first stops a recycled row from keeping the previous book's handler;
            // disabled books end up with no tap handling at all.
            holder.itemView.setOnClickListener(null);
            if (book.isEnable()) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection listener receives the book's cover URL and a delta of 1 or
                        // -1. Selecting and then deselecting sends 1 and then -1, so the caller
                        // can keep a running count. notifyItemChanged rebinds this row to redraw
                        // the overlay and icon.
                        if (selectMode) {
                            if (book.isSelected()) {
                                book.setSelected(false);
                                if (listener != null)
                                    listener.onSelectChanged(book.getCoverUrl(), -1);
                            } else {
                                book.setSelected(true);
                                if (listener != null)
                                    listener.onSelectChanged(book.getCoverUrl(), 1);
                            }
                            notifyItemChanged(position);
                        } else {
                            OnItemClickListener listener = onItemClickListener;
                            if (listener != null) {
                                listener.onItemClick(v, position);
                            }
                        }

                    }
                });
            }
        }
        // Finished when currentPage reaches totalPages and totalPages is above zero: 200 of 200
        // shows the grey "读完" label. 50 of 200 shows ProgressUtils' percentage instead. Zero pages
        // read, or no known total, hides the label.
        if (book != null && book.getCurrentPage() >= book.getTotalPages() && book.getTotalPages() > 0) {
            holder.readprogress.setVisibility(View.VISIBLE);
            holder.readprogress.setText("读完");
            holder.readprogress.setTextSize(11);
            holder.readprogress.setBackgroundResource(AppRes.drawable.readnote2_bg_book_cover_progress_grey);
        } else if (book != null && book.getCurrentPage() > 0 && book.getTotalPages() > 0) {
            holder.readprogress.setVisibility(View.VISIBLE);
            holder.readprogress.setText(ProgressUtils.getReadProgress(book) + "%");
            holder.readprogress.setTextSize(12);
            holder.readprogress.setBackgroundResource(AppRes.drawable.readnote2_bg_book_cover_progress);
        } else {
            holder.readprogress.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the type from getItemViewType: 0 inflates the big layout and anything else the
        // small one.
        if (i == 0) {
            AllBookHolder holder = new AllBookHolder(LayoutInflater.from(context).inflate(AppRes.layout.readnote2_item_book_fragment_jia, viewGroup, false));
            return holder;
        } else {
            AllBookHolder holder = new AllBookHolder(LayoutInflater.from(context).inflate(AppRes.layout.readnote2_item_book_small_jia, viewGroup, false));
            return holder;
        }
    }

    static class AllBookHolder extends RecyclerView.ViewHolder {
        @BindView(4258)
        ImageView bookCoverIv;
        @BindView(4259)
        ImageView bookIv;
        @BindView(4268)
        TextView bookNameTv;
        @BindView(4469)
        ImageView delIv;
        @BindView(5230)
        LinearLayout topLl;
        @BindView(5365)
        TextView zhaiNumTv;
        @BindView(4961)
        TextView readprogress;

        /**
         * One holder type serves both layouts, so binding relies on each layout carrying all seven
         * views.
         */
        AllBookHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Existing selected flags on books are not cleared here; only new binds and taps see the new
     * mode.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setOnBookSelectListener(OnBookSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedIds(ArrayList<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    /**
     * count is +1 when a book becomes selected and -1 when it is deselected; url is that book's
     * cover URL.
     */
    public interface OnBookSelectListener {
        public void onSelectChanged(String url, int count);
    }
}
