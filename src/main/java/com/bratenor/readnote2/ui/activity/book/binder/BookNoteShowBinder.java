/*
 * Binds one note row from a RecordNoteBean: a page marker, the creation time, the note text, an
 * optional excerpt, and a tap that opens BookNotePreviewActivity for that note. bindData finds its
 * views through the ItemViewHolder each time it is called. The nested NoteViewHolder declares the
 * same six views as ButterKnife-bound fields.
 */
package com.bratenor.readnote2.ui.activity.book.binder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.gen.AppRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.ui.activity.book.note.BookNotePreviewActivity;
import com.bratenor.readnote2.ui.view.MultiImageView;
import com.bratenor.readnote2.utils.StringUtils;

public class BookNoteShowBinder extends BaseAdapter<RecordNoteBean> {

    public BookNoteShowBinder() {
        super(AppRes.layout.readnote2_layout_booknote_showitem);
    }

    @Override
    public void bindData(ItemViewHolder holder, RecordNoteBean bean) {

        TextView contentTv = (TextView) holder.findView(AppRes.id.noteitem_tv_content);
        MultiImageView imgCl = (MultiImageView) holder.findView(AppRes.id.noteitem_cl_img);
        ConstraintLayout itemCl = (ConstraintLayout) holder.findView(AppRes.id.noteitem_cl);
        TextView pageTv = (TextView) holder.findView(AppRes.id.noteitem_tv_page);
        TextView timeTv = (TextView) holder.findView(AppRes.id.noteitem_tv_time);
        TextView tipsTv = (TextView) holder.findView(AppRes.id.noteitem_tv_tips);

        // The page is held as text. If it is empty or parses to zero or less, the marker is blank.
        // Otherwise it is cut to an int, so "12.7" shows as P12. Text that is not a number makes
        // parseDouble throw NumberFormatException.
        if(StringUtils.isEmpty(bean.getPage()) || (Double.parseDouble(bean.getPage())<=0) ){
            pageTv.setText("");
        }else{
            pageTv.setText("P"+(int) Double.parseDouble(bean.getPage()));
        }
        // Keeps characters 5 through 15. For text shaped like yyyy-MM-dd HH:mm:ss this leaves
        // MM-dd HH:mm. Text shorter than 16 characters makes substring throw.
        timeTv.setText(bean.getCreateDate().substring(5, 16));
        if (!TextUtils.isEmpty(bean.getExperience())) {
            //含HTML标签
            if(bean.getExperience().contains("<div>")||bean.getExperience().contains("</div>")
                || bean.getExperience().contains("<img ")){
                // Tags are stripped only when one of these markers appears; plain text is shown as
                // stored, trimmed.
                contentTv.setText(StringUtils.stripHtml(bean.getExperience()).trim());
            }else{
                contentTv.setText(bean.getExperience().trim());
            }
        } else {
            contentTv.setText("");
        }
        // Visibility is set in both branches because rows are recycled; a reused row would
        // otherwise keep the previous item's excerpt state.
        if (StringUtils.isEmpty(bean.getExcerpt())) {
            tipsTv.setVisibility(View.GONE);
        } else {
            tipsTv.setVisibility(View.VISIBLE);
            tipsTv.setText(bean.getExcerpt().trim());
        }
        // The note's id is sent under both noteId and id, together with its book id.
        itemCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(contentTv.getContext(), BookNotePreviewActivity.class);
                intent.putExtra("bookId", bean.getBookId());
                intent.putExtra("noteId", bean.getId());
                intent.putExtra("id", bean.getId());
                contentTv.getContext().startActivity(intent);
            }
        });

    }

    /**
     * Holds the same six views that bindData reads, and binds them in its constructor by numeric
     * id.
     */
    static class NoteViewHolder extends ItemViewHolder {
        /**
         * These fields are not private because BookNoteShowBinder$NoteViewHolder_ViewBinding
         * assigns them directly.
         */
        @BindView(4763)
        TextView contentTv;
        @BindView(4758)
        MultiImageView imgCl;
        @BindView(4757)
        ConstraintLayout itemCl;
        @BindView(4765)
        TextView pageTv;
        @BindView(4766)
        TextView timeTv;
        @BindView(4767)
        TextView tipsTv;

        NoteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
