/*
 * One page of the bookshelf pager, showing a single book's cover, name and reading progress, with
 * buttons that lead to book details, manual progress entry, notes and timed reading. newInstance
 * puts the book into the arguments as a Serializable, initViews reads it back into bookInfo, and
 * both initData and onClick read that field. A page made any other way therefore has no book to
 * show.
 */
package com.bratenor.readnote2.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.ui.activity.book.book.BookDetailActivity;
import com.bratenor.readnote2.ui.activity.book.note.CatalogueNoteActivity;
import com.bratenor.readnote2.ui.activity.time.TimeDesActivity;
import com.bratenor.readnote2.ui.activity.time.ReadTimingActivity;
import com.bratenor.readnote2.ui.base.BaseBindFragment;
import com.bratenor.readnote2.utils.ProgressUtils;

import com.readnote.module.R;
import com.readnote.module.R2;

public class BookHomePagerListFragment extends BaseBindFragment {

    @BindView(R2.id.bookcover)
    ImageView bookcover;
    @BindView(R2.id.progress)
    TextView tvProgress;
    @BindView(R2.id.bookname)
    TextView bookname;
    @BindView(R2.id.btnLayout)
    View btnLayout;
    @BindView(R2.id.btn_go_pregress)
    TextView btnGoPregress;
    @BindView(R2.id.btn_go_note)
    TextView btnGoNote;
    @BindView(R2.id.btn_go_read)
    TextView btnGoRead;

    private BookInfoBean bookInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.readnote2_fragment_book_homepager_list;
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Reads the same key that newInstance writes; without arguments, bookInfo stays null.
            bookInfo = (BookInfoBean) arguments.getSerializable("BOOK");
        }
    }

    @Override
    protected void initData() {
        // Glide loads the cover URL into the image view asynchronously, tied to this context.
        Glide.with(getContext()).load(bookInfo.getCoverUrl()).into(bookcover);
        bookname.setText(bookInfo.getBookName());

        // The progress badge follows these rules. A book with a page total and a current page at
        // or past it, say 300 of 300, shows a grey finished badge. A book partway through, say 120
        // of 300, shows the percentage from ProgressUtils. No pages read, or a total of 0, hides
        // the badge.
        if (bookInfo.getCurrentPage() >= bookInfo.getTotalPages()&&bookInfo.getTotalPages()>0) {//读完
            tvProgress.setVisibility(View.VISIBLE);
            tvProgress.setText("读完");
            tvProgress.setTextSize(11);
            tvProgress.setBackgroundResource(R.drawable.readnote2_bg_book_cover_progress_grey);
        } else if (bookInfo.getCurrentPage() > 0&&bookInfo.getTotalPages()>0) {
            tvProgress.setVisibility(View.VISIBLE);
            tvProgress.setText(ProgressUtils.getReadProgress(bookInfo) + "%");
            tvProgress.setTextSize(12);
            tvProgress.setBackgroundResource(R.drawable.readnote2_bg_book_cover_progress);
        } else {
            tvProgress.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListeners() {

    }

    /**
     * The cover and three buttons share this handler and are told apart by id; each branch sends
     * the book's id so the next screen can find the book.
     */
    @OnClick({R2.id.bookcover, R2.id.btn_go_pregress, R2.id.btn_go_note, R2.id.btn_go_read})
    public void onClick(View view) {
        if(view.getId() == R.id.bookcover){//封面
            BookDetailActivity.start(getContext(),bookInfo.getId());
        }else if(view.getId() == R.id.btn_go_pregress){
            //阅读 (手写)
            Intent intent = new Intent(getContext(), TimeDesActivity.class);
            intent.putExtra("formHand",true);
            intent.putExtra("bookId",bookInfo.getId());
            startActivity(intent);
        }else if(view.getId() == R.id.btn_go_note){//写笔记
            // The notes screen receives the book's name, cover, author, page total and progress
            // type as extras alongside its id, plus an empty key.
            Intent intent = new Intent(getContext(), CatalogueNoteActivity.class);
            intent.putExtra("bookId",bookInfo.getId());
            intent.putExtra("bookName",bookInfo.getBookName());
            intent.putExtra("bookCover",bookInfo.getCoverUrl());
            intent.putExtra("bookAuthor",bookInfo.getAuthor());
            intent.putExtra("pageTotal",bookInfo.getTotalPages());
            intent.putExtra("progress_type",bookInfo.getProgressType());
            intent.putExtra("key","");
            startActivity(intent);
        }else if(view.getId() == R.id.btn_go_read){//计时 (本页码开始阅读)
            // The timing screen gets the book's read state and page total along with its display
            // details.
            Intent intent = new Intent(getContext(), ReadTimingActivity.class);
            intent.putExtra("bookId",bookInfo.getId());
            intent.putExtra("cover",bookInfo.getCoverUrl());
            intent.putExtra("title",bookInfo.getBookName());
            intent.putExtra("author",bookInfo.getAuthor());
            intent.putExtra("readState",bookInfo.getReadState());
            intent.putExtra("pageTotal",bookInfo.getTotalPages());
            startActivity(intent);
        }
    }

    /**
     * The book is serialized into the arguments, so the page can restore it from the bundle when
     * the pager recreates the fragment from saved state.
     */
    public static BookHomePagerListFragment newInstance(BookInfoBean bookInfoBean) {

        Bundle args = new Bundle();
        args.putSerializable("BOOK", bookInfoBean);
        BookHomePagerListFragment fragment = new BookHomePagerListFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
