/*
 * Binds one book record to a list cell: it loads the cover with Glide, shows the title and picks
 * one of three reading-progress states. A tap opens the book's detail screen by id. Everything the
 * cell shows is read from the BookInfoBean passed to bindData.
 */
package app.ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.reader.core.AppRes;

import com.bumptech.glide.Glide;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.ui.activity.book.book.BookDetailActivity;
import com.bratenor.readnote2.utils.ProgressUtils;

public class BookItemBinder extends BaseAdapter<BookInfoBean> {

    public BookItemBinder() {
        super(AppRes.layout.readnote2_binder_book);
    }

    @Override
    public void bindData(ItemViewHolder holder, BookInfoBean model) {
        ImageView cover = (ImageView) holder.getView(AppRes.id.book_cover);
        TextView bookName = (TextView) holder.getView(AppRes.id.book_name);
        TextView readProgress = (TextView) holder.getView(AppRes.id.readprogress);

        ConstraintLayout root = (ConstraintLayout) holder.getView(AppRes.id.root);
        Glide.with(root.getContext())
                .load(model.getCoverUrl())
                .into(cover);
        bookName.setText(model.getBookName());
        // Finished is checked first: a current page at or past a positive total, e.g. page 300 of
        // 300, shows the grey finished badge at 11sp. The total > 0 test keeps a book with 0 known
        // pages from counting as finished.
        if (model.getCurrentPage() >= model.getTotalPages() && model.getTotalPages() > 0) {
            readProgress.setVisibility(View.VISIBLE);
            readProgress.setText("读完");
            readProgress.setTextSize(11);
            readProgress.setBackgroundResource(AppRes.drawable.readnote2_bg_book_cover_progress_grey);
        } else if (model.getCurrentPage() > 0 && model.getTotalPages() > 0) {
            readProgress.setVisibility(View.VISIBLE);
            readProgress.setText(ProgressUtils.getReadProgress(model) + "%");
            readProgress.setTextSize(12);
            readProgress.setBackgroundResource(AppRes.drawable.readnote2_bg_book_cover_progress);
        } else {
            // A book at page 0, or with no known page count, hides the badge. Setting GONE
            // explicitly matters when a holder that showed a badge is bound again to another book.
            readProgress.setVisibility(View.GONE);
        }
        root.setOnClickListener(v -> BookDetailActivity.start(root.getContext(), model.getId()));
    }
}
