/*
 * Binds a shelf summary to a list cell: the shelf name as the title, up to four cover thumbnails
 * and a tap handler. Cover addresses come from model.bookCoverUrl, a list filled before binding.
 * When that list is null the four image views are neither loaded nor cleared. A tap starts
 * BookShelfDetailActivity with the shelf's id and name.
 */
package app.ui.binder;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.base.AppContext;
import app.reader.core.AppRes;

import com.bumptech.glide.Glide;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.bratenor.readnote2.db.bean.BookShelfShowBean;
import com.bratenor.readnote2.ui.activity.book.book.BookShelfDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class BookShelfBinder extends BaseAdapter<BookShelfShowBean> {

    public BookShelfBinder() {
        super(AppRes.layout.readnote2_binder_bookshelf);
    }

    @Override
    public void bindData(ItemViewHolder holder, BookShelfShowBean model) {
        ImageView cover = (ImageView) holder.getView(AppRes.id.book_cover);
        TextView bookName = (TextView) holder.getView(AppRes.id.book_name);

        ConstraintLayout root = (ConstraintLayout) holder.getView(AppRes.id.root);
        ImageView b1 = (ImageView) holder.getView(AppRes.id.book1);
        ImageView b2 = (ImageView) holder.getView(AppRes.id.book2);
        ImageView b3 = (ImageView) holder.getView(AppRes.id.book3);
        ImageView b4 = (ImageView) holder.getView(AppRes.id.book4);
        // Looks up the same book_name view fetched as bookName above and sets the shelf's name on
        // it.
        TextView title = (TextView) holder.getView(AppRes.id.book_name);
        title.setText(model.bookShelf.getName());
        if (model.bookCoverUrl != null) {
            List<ImageView> rendCover = new ArrayList<>();
            rendCover.add(b1);
            rendCover.add(b2);
            rendCover.add(b3);
            rendCover.add(b4);
            // Four slots: the shelf's first covers, the rest emptied so a recycled row shows none
            // of its old covers.
            for (int i = 0; i < rendCover.size(); i++) {
                // Example: a list of two URLs loads book1 and book2 and clears book3 and book4; a
                // list of six uses only its first four.
                if (i < model.bookCoverUrl.size()) {
                    // Glide requests here are tied to the application context rather than the
                    // row's own context, unlike BookItemBinder.
                    Glide.with(AppContext.getContext())
                            .load(model.bookCoverUrl.get(i))
                            .into(rendCover.get(i));
                } else {
                    Glide.with(AppContext.getContext()).clear(rendCover.get(i));
                }
            }
        }

        // The shelf id goes in the extra "id" and its name in "title"; the Intent starts from the
        // row's own context.
        root.setOnClickListener(v -> {
            Intent intent = new Intent(root.getContext(), BookShelfDetailActivity.class);
            intent.putExtra("id", model.bookShelf.getId());
            intent.putExtra("title", model.bookShelf.getName());
            root.getContext().startActivity(intent);
        });
    }
}
