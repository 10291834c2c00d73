/*
 * Binds books into a shelf grid or list: each row shows the name, a note-count label and the
 * cover, and tapping it opens the book's detail screen. The row layout is picked from layoutMode
 * when a holder is created, and binding reads the same view ids whichever layout was used.
 */
package app.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import app.reader.core.AppRes;
import app.book.db.RecordNoteManager;
import app.reader.core.ui.adapter.holder.BaseViewHolder;

import me.drakeet.multitype.ItemViewBinder;

import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.ui.activity.book.book.BookDetailActivity;
import com.bratenor.readnote2.utils.StringUtils;

//书籍列表的适配器
public class BookListAdapter extends ItemViewBinder<BookInfoBean, BaseViewHolder> {

    /**
     * 3 selects the larger layout in onCreateViewHolder; any other value selects the small one.
     */
    private int layoutMode = 3;//列表布局类型(默认布局)

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull BookInfoBean item) {
        bindBookItem(holder, item);
    }

    /**
     * Only affects holders created afterwards; rows already inflated keep their layout until the
     * list makes new holders.
     */
    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void bindBookItem(BaseViewHolder holder, BookInfoBean bookItem) {
        TextView name = (TextView) holder.getView(AppRes.id.bookNameTv);
        TextView tag = (TextView) holder.getView(AppRes.id.tagTv);
        TextView content = (TextView) holder.getView(AppRes.id.zhaiNumTv);
        ImageView cover = (ImageView) holder.getView(AppRes.id.bookIv);
        final Context context = holder.itemView.getContext();

        if (!StringUtils.isEmpty(bookItem.getBookName())) {
            name.setText(bookItem.getBookName());
        } else {
            name.setText("");
        }

        // The tag label is hidden on every bind and never filled here.
        tag.setVisibility(View.GONE);

        // Looks up this book's note count on every bind. A count of 0 hides the label, so reused
        // rows never show a stale count.
        int size = RecordNoteManager.getInstance().getNotesByBook(bookItem.getId()).size();

        if (size > 0) {
            content.setVisibility(View.VISIBLE);
            // A count of 5 shows "5条书摘".
            content.setText(size + "条书摘");
        } else {
            content.setVisibility(View.GONE);
        }

        // Glide shows the empty-book image in the cover view until the cover arrives.
        Glide.with(context).load(bookItem.getCoverUrl()).placeholder(AppRes.drawable.img_book_empty).into(cover);
        // Reset on each bind so the click opens the book now shown in the reused row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailActivity.start(context, bookItem.getId());
            }
        });

    }


    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (layoutMode == 3) {
            return new BaseViewHolder(inflater.inflate(AppRes.layout.readnote2_item_book_fragment_jia, parent, false));
        } else {
            return new BaseViewHolder(inflater.inflate(AppRes.layout.readnote2_item_book_small_jia, parent, false));
        }
    }
}
