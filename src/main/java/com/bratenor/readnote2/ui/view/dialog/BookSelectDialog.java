/*
 * Shows a bottom-anchored list of bookshelves, highlights the shelf whose name matches a given
 * name, and reports the tapped shelf through BookSelectListener. The constructor builds a separate
 * inner Dialog that holds the list and an add row. That inner dialog, not this object, is what
 * showBooks displays and what every tap dismisses. Callers pass the shelves with setBooks and then
 * call showBooks. The adapter reads selectedName and selectListener from the outer instance when
 * it binds and when a row is tapped, so both can be set at any point before the user taps.
 */
package com.bratenor.readnote2.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.r.a.R;

import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.ui.base.BaseRecyclerAdapter;
import com.bratenor.readnote2.utils.StringUtils;

import java.util.List;

/***
 *   选择书架弹窗
 */
public class BookSelectDialog extends Dialog {
    private Context context;
    private RecyclerView recyclerView;
    private BookAdapter adapter;
    private LinearLayout addLayout;
    private Dialog dialog;
    private List<BookShelfBean> books;
    private String selectedName;
    private BookSelectListener selectListener;
    private View.OnClickListener addClickListener;

    public BookSelectDialog(Context context, View.OnClickListener addClickListener) {
        super(context);
        this.context = context;
        this.addClickListener = addClickListener;
        initView();
    }

    /**
     * Runs once from the constructor, so the adapter and the inner dialog exist before setBooks or
     * showBooks can be called.
     */
    private void initView() {
        dialog = new Dialog(context, R.style.readnote2_dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // Gravity, animation, content and width are applied only when the dialog has a window;
        // without one the inner dialog gets no content view.
        final Window window = dialog.getWindow();
        if(window != null){
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.readnote2_popwin_anim_style);
        }
        View contentView = View.inflate(context, R.layout.readnote2_dialog_book_jia_selected, null);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        addLayout = contentView.findViewById(R.id.addLl);
        // Tapping the add row closes the sheet first, then forwards the same view to the caller's
        // listener; with no listener it only closes.
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog != null){
                    dialog.dismiss();
                }
                if(addClickListener != null){
                    addClickListener.onClick(view);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BookAdapter();
        recyclerView.setAdapter(adapter);
        if(window != null){
            window.setContentView(contentView);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so a new selectedName also recolours rows that are
     * already on screen.
     */
    public void setBooks(String selectedName, List<BookShelfBean> books) {
        this.books = books;
        this.selectedName = selectedName;
        if(adapter != null){
            adapter.setDataList(books);
            adapter.notifyDataSetChanged();
        }
    }

    public void showBooks() {
        dialog.show();
    }

    public class BookAdapter extends BaseRecyclerAdapter {
        BookAdapter() {
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BookViewHolder viewHolder = (BookViewHolder) holder;
            BookShelfBean bean = (BookShelfBean) dataList.get(position);
            if(bean != null) {
                viewHolder.nameText.setText(bean.getName());
                // The colour is set in both branches because row views are recycled: without the
                // else, a view that once showed the selected shelf would keep the highlight when
                // rebound to another shelf. Names are compared with equals, so they must match
                // exactly, and an empty selectedName highlights nothing.
                if(!StringUtils.isEmpty(selectedName) && selectedName.equals(bean.getName())){
                    viewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.c_ff799d));
                }else{
                    viewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.c_txt_top));
                }
                viewHolder.numText.setText(bean.getBookNum() + "本");
                // Only the last row hides its divider. With 3 shelves, position 2 hides it and
                // positions 0 and 1 show it; the VISIBLE branch undoes a hide left over from a
                // recycled view.
                if (position == dataList.size() - 1) {
                    viewHolder.lineView.setVisibility(View.GONE);
                }else{
                    viewHolder.lineView.setVisibility(View.VISIBLE);
                }
                // The tap closes the sheet before reporting the bound shelf's id and name.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dialog != null){
                            dialog.dismiss();
                        }
                        if(selectListener != null){
                            selectListener.onBookSelected(bean.getId(), bean.getName());
                        }
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.readnote2_item_book_jia_selected, parent, false));
        }

        public class BookViewHolder extends RecyclerView.ViewHolder{
            public TextView nameText;
            public TextView numText;
            public TextView lineView;

            public BookViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.name_textview);
                numText = itemView.findViewById(R.id.numTv);
                lineView = itemView.findViewById(R.id.lineTv);
            }
        }
    }

    /**
     * Returns the adapter attached in the constructor; the fallback creates a new adapter that no
     * list displays.
     */
    public BookAdapter getAdapter() {
        if(adapter != null) {
            return adapter;
        }
        return new BookAdapter();
    }

    public void setSelectListener(BookSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface BookSelectListener{
        void onBookSelected(long id, String name);
    }
}
