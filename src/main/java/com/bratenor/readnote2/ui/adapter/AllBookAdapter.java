/*
 * Lists bookshelves in a RecyclerView, one shared row layout each. A row shows the shelf name, its
 * book count and a cover, and passes taps and long presses on to listeners held by
 * BaseRecyclerAdapter. Rows are read from the base class's dataList, whose items must be
 * BookShelfBean.
 */
package com.bratenor.readnote2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.res.readnote.AppRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.ui.base.BaseRecyclerAdapter;
import com.bratenor.readnote2.ui.view.listener.OnItemClickListener;
import com.bratenor.readnote2.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

public class AllBookAdapter extends BaseRecyclerAdapter {

    private Context context;

    public AllBookAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView binds nothing.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        AllBookHolder allBookHolder = (AllBookHolder) holder;
        // Any other element type throws ClassCastException. A null item leaves the recycled holder
        // showing whatever it displayed last.
        final BookShelfBean bean = (BookShelfBean) dataList.get(position);
        if (bean != null) {
            if (!StringUtils.isEmpty(bean.getName())) {
                allBookHolder.titleOneTv.setText(bean.getName());
            } else {
                // An empty or missing name shows this placeholder text instead of a blank title.
                allBookHolder.titleOneTv.setText("暂无书架名");
            }
            // Count followed by the book unit, for example 3 becomes "3本".
            allBookHolder.numOneTv.setText(bean.getBookNum() + "本");
            // With no cover, all three image views show the empty-book drawable. With a cover,
            // only the big view loads it, and the small and middle views are hidden but keep their
            // space.
            if (TextUtils.isEmpty(bean.getCoverUrl())) {
                allBookHolder.bookBiglIv.setImageResource(AppRes.drawable.img_book_empty);
                allBookHolder.bookSmallIv.setImageResource(AppRes.drawable.img_book_empty);
                allBookHolder.bookMidlIv.setImageResource(AppRes.drawable.img_book_empty);
            } else {

                allBookHolder.bookSmallIv.setVisibility(View.INVISIBLE);
                allBookHolder.bookMidlIv.setVisibility(View.INVISIBLE);

                // Glide shows the empty-book drawable until the cover arrives, and ties the load
                // to this adapter's context.
                Glide.with(context)
                        .load(bean.getCoverUrl())
                        .placeholder(AppRes.drawable.img_book_empty)
                        .into(allBookHolder.bookBiglIv);
            }


            // The position captured at bind time is what the listener receives.
            allBookHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener listener = onItemClickListener;
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            allBookHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press is always consumed (true), even without a listener, so it
                    // never falls through to a plain click.
                    ItemClickListener listener = itemClickListener;
                    if (listener == null) {
                        return true;
                    }
                    listener.onItemLongClick(v, position);
                    return true;
                }
            });
        }


    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only for layout params.
        AllBookHolder holder = new AllBookHolder(LayoutInflater.from(context).inflate(AppRes.layout.readnote2_item_all_book, viewGroup, false));
        return holder;
    }

    static class AllBookHolder extends RecyclerView.ViewHolder {
        @BindView(4778)
        TextView numOneTv;
        @BindView(4256)
        ImageView bookBiglIv;
        @BindView(4260)
        RelativeLayout bookJIaRl;
        @BindView(4267)
        ImageView bookMidlIv;
        @BindView(4278)
        ImageView bookSmallIv;
        @BindView(5214)
        TextView titleOneTv;

        AllBookHolder(View view) {
            // ButterKnife.bind fills the six fields below from the row view; they are usable only
            // after this call.
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
