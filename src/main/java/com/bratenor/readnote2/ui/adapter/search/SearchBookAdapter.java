/*
 * Adapter for search results that lists either books or notes, chosen by viewMode for all rows
 * together. Rows come from dataList, held by BaseRecyclerAdapter, and its entries must match the
 * mode: BookInfoBean rows for mode 0, RecordNoteBean rows otherwise. onCreateViewHolder picks a
 * layout and holder by view type, and onBindViewHolder fills the holder, highlighting the words of
 * keyword in book titles. Set viewMode and keyword before the list is drawn or refreshed, since
 * both are read only during binding.
 */
package com.bratenor.readnote2.ui.adapter.search;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.readnote.AppRes;
import app.res.readnote.R2;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.ui.base.BaseRecyclerAdapter;
import com.bratenor.readnote2.ui.view.MultiImageView;
import com.bratenor.readnote2.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SearchBookAdapter extends BaseRecyclerAdapter {
    private Context context;
    /**
     * Search text, split into words again on every bind and used to highlight book titles.
     */
    private String keyword = "";
    /**
     * 0 shows book rows; any other value shows note rows.
     */
    private int viewMode = 0;

    public SearchBookAdapter(Context context) {
        this.context = context;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position: every row shares the type given by viewMode, 0 or 1.
        return viewMode == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        // Buffer handed to highlightKeywords, whose result is rendered as HTML below.
        StringBuffer stringBuffer = new StringBuffer("");
        List<String> keywords = StringUtils.splitKeywords(keyword);
        if (type == 0) {
            BookInfoBean bookInfoBean = (BookInfoBean) dataList.get(position);
            SearchBookHolder holder = (SearchBookHolder) viewHolder;
            if (bookInfoBean != null) {
                String coverUrl = bookInfoBean.getCoverUrl();
                String bookName = bookInfoBean.getBookName();
                String bookAuthor = bookInfoBean.getAuthor();
                // Glide loads the cover asynchronously and shows the empty-book image until it
                // arrives.
                Glide.with(context)
                        .load(coverUrl)
                        .placeholder(AppRes.drawable.img_book_empty)
                        .into(holder.bookIv);
                if (keywords != null && keywords.size() > 0) {
                    if (!StringUtils.isBlank(bookName)) {
                        // The highlighted title is HTML text, so it goes through Html.fromHtml; a
                        // blank name with keywords present shows empty.
                        String highlightString = StringUtils.highlightKeywords(bookName, keywords, stringBuffer).toString();
                        holder.titleTv.setText(Html.fromHtml(highlightString));
                    } else {
                        holder.titleTv.setText("");
                    }
                } else {
                    holder.titleTv.setText(bookName);
                }

                if (!StringUtils.isBlank(bookAuthor)) {
                    holder.authorTv.setText(bookAuthor);
                } else {
                    holder.authorTv.setText("");
                }

                int bookType = bookInfoBean.getBookType();
                if (bookType == 0) {
                    // Book type 0 (paper) gets the paper icon; every other type the e-book icon.
                    holder.tabaleIv.setImageResource(AppRes.drawable.img_icon_book_page_book);
                } else {
                    holder.tabaleIv.setImageResource(AppRes.drawable.img_icon_book_dianzi_book);
                }

                // The listener captures the bind-time position and forwards it to
                // onItemClickListener when that is set.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });
            }
            // The read label is hidden for every book row, including one whose bean is null.
            holder.readTv.setVisibility(View.GONE);
        } else if (type == 1) {
            SearchBookBiJiHolder holder = (SearchBookBiJiHolder) viewHolder;
            // A row of another type leaves the holder unbound and returns.
            if(!(dataList.get(position) instanceof RecordNoteBean)) return;
            RecordNoteBean recordNoteBean = (RecordNoteBean) dataList.get(position);
            if (recordNoteBean != null) {
                // A blank page, or one not above 0, shows nothing; otherwise the page is parsed as
                // a double and truncated, so "12.7" shows P12. A non-numeric page makes
                // parseDouble throw NumberFormatException.
                if (StringUtils.isBlank(recordNoteBean.getPage()) || (Double.parseDouble(recordNoteBean.getPage()) <= 0)) {
                    holder.pageTv.setText("");
                } else {
                    holder.pageTv.setText("P" + (int) Double.parseDouble(recordNoteBean.getPage()));
                }

                // Keeps characters 5 to 15 of the creation date, so the value must be at least 16
                // characters long or substring throws.
                holder.timeTv.setText(recordNoteBean.getCreateDate().substring(5, 16));
                // An empty experience clears the content text.
                if (!TextUtils.isEmpty(recordNoteBean.getExperience())) {
                    // Text containing div tags or an img tag is passed through stripHtml before
                    // trimming; other text is only trimmed.
                    if ((recordNoteBean.getExperience().contains("<div>")) || (recordNoteBean.getExperience().contains("</div>")) || recordNoteBean.getExperience().contains("<img ")) {
                        holder.contentTv.setText(StringUtils.stripHtml(recordNoteBean.getExperience()).trim());
                    } else {
                        holder.contentTv.setText(recordNoteBean.getExperience().trim());
                    }
                } else {
                    holder.contentTv.setText("");
                }
                // The tips view shows the trimmed excerpt and is hidden when the excerpt is blank.
                if (StringUtils.isBlank(recordNoteBean.getExcerpt())) {
                    holder.tipsTv.setVisibility(View.GONE);
                } else {
                    holder.tipsTv.setVisibility(View.VISIBLE);
                    holder.tipsTv.setText(recordNoteBean.getExcerpt().trim());
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });
            }

        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Types 0 and 1 are the only values getItemViewType returns; each gets its own layout and
        // holder.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(AppRes.layout.readnote2_item_book_detail, parent, false);
            return new SearchBookHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(AppRes.layout.readnote2_layout_booknote_showitem, parent, false);
            return new SearchBookBiJiHolder(view);
        } else {
            return null;
        }
    }

    /**
     * Read only in onBindViewHolder, so a new keyword shows once the rows are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public static class SearchBookBiJiHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.noteitem_tv_content)
        TextView contentTv;
        @BindView(R2.id.noteitem_cl_img)
        MultiImageView imgCl;
        @BindView(R2.id.noteitem_cl)
        ConstraintLayout itemCl;
        @BindView(R2.id.noteitem_tv_page)
        TextView pageTv;
        @BindView(R2.id.noteitem_tv_time)
        TextView timeTv;
        @BindView(R2.id.noteitem_tv_tips)
        TextView tipsTv;

        SearchBookBiJiHolder(View view) {
            super(view);
            // Binds the six annotated fields from the row view.
            ButterKnife.bind(this, view);
        }
    }

    public static class SearchBookHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.authorTv)
        TextView authorTv;
        @BindView(R2.id.bookIv)
        ImageView bookIv;
        @BindView(R2.id.tabaleIv)
        ImageView tabaleIv;
        @BindView(R2.id.titleTv)
        TextView titleTv;
        @BindView(R2.id.readTv)
        TextView readTv;

        SearchBookHolder(View view) {
            super(view);
            // Fills the five annotated fields from the row view before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
