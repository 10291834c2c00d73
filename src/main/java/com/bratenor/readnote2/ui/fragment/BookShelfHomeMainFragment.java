/*
 * Shows the bookshelf home screen as a three-column grid that mixes shelves with books on no
 * shelf. initViews registers one item binder per bean type and sets up the grid. initData then
 * rebuilds the item list from BookShelfManager and BookInfoManager and switches between the list
 * and the empty-state views. The fragment turns on EventBus and re-runs initData on the main
 * thread when a BookShelfItem, BookInfoItem, ReadRecordItem or Placeholder event arrives, so
 * changes elsewhere reload the grid. Clicks open search or shelf creation, or post a RefreshEvent.
 */
package com.bratenor.readnote2.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.book.db.BookInfoManager;
import app.book.db.BookShelfManager;
import app.model.BookInfoItem;
import app.model.BookShelfItem;
import app.model.Placeholder;
import app.model.ReadRecordItem;
import app.ui.binder.BookItemBinder;
import app.ui.binder.BookShelfBinder;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.db.bean.BookShelfShowBean;
import com.bratenor.readnote2.ui.activity.book.AddNewBookShelfActivity;
import com.bratenor.readnote2.ui.activity.book.search.SearchBookActivity;
import com.bratenor.readnote2.ui.base.BaseBindFragment;

import common.event.RefreshEvent;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The router can build this fragment from this path string without a direct class reference.
 */
@Route(path = "/ReadNote2Module/F_BookShelfFragment")
public class BookShelfHomeMainFragment extends BaseBindFragment {

    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.emptyBookView)
    View emptyBookView;

    @BindView(R.id.emptyBookText)
    TextView emptyBookText;
    @BindView(R.id.add_shelf)
    TextView addShelf;
    @BindView(R.id.add_book)
    TextView addBook;

    /**
     * Created in initViews. initData dereferences it whenever there are items, so it must be set
     * before the first load.
     */
    private MultiTypeAdapter mAdapter;

    /**
     * Attaches an empty argument Bundle; none of the shown code reads any arguments from it.
     */
    public static BookShelfHomeMainFragment newInstance() {
        Bundle args = new Bundle();
        BookShelfHomeMainFragment fragment = new BookShelfHomeMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * add_book and emptyBookView both only post a RefreshEvent for other subscribers; this
     * fragment has no RefreshEvent handler of its own.
     */
    @OnClick({R.id.et_search, R.id.add_book, R.id.add_shelf,R.id.emptyBookView})
    public void onClick(View v) {
        if (v.getId() == R.id.et_search) {
            startActivity(new Intent(getContext(), SearchBookActivity.class));
        } else if (v.getId() == R.id.add_shelf) {
            startActivity(new Intent(getContext(), AddNewBookShelfActivity.class));
        } else if (v.getId() == R.id.add_book) {
            RefreshEvent event = new RefreshEvent();
            EventBus.getDefault().post(event);
        }
        else if (v.getId() == R.id.emptyBookView) {
            RefreshEvent event = new RefreshEvent();
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.readnote2_fragment_bookshelf_homemain;
    }

    @Override
    protected void initViews() {
        // Every type put into shelfItems needs a binder registered here: BookShelfShowBean for
        // shelf tiles and BookInfoBean for loose books. MultiTypeAdapter fails at bind time for an
        // item type with no binder.
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(BookInfoBean.class, new BookItemBinder());
        mAdapter.register(BookShelfShowBean.class, new BookShelfBinder());
        // Three columns per row, so shelves and books share the same grid cells.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rvList.setLayoutManager(layoutManager);
    }

    /**
     * Reused across reloads and handed to the adapter, so initData clears it in place rather than
     * replacing it.
     */
    private List<Object> shelfItems = new ArrayList<>();

    @Override
    public void initData() {
        // Clearing first stops repeated initData calls, one per incoming event, from appending
        // duplicate rows.
        shelfItems.clear();
        List<BookInfoBean> unshelvedBooks = BookInfoManager.getInstance().getUnshelvedBooks();
        List<BookShelfBean> allShelves = BookShelfManager.getInstance().getAllShelves();
        if (allShelves != null) {
            for (BookShelfBean bookShelf : allShelves) {
                BookShelfShowBean bookShelfShowBean = new BookShelfShowBean();
                bookShelfShowBean.bookShelf = bookShelf;
                // Fetches at most four books per shelf for the tile preview. For example, a shelf
                // with 10 books adds 4 cover URLs, in the order getBooksByShelfLimit returns them.
                List<BookInfoBean> booksByShelfLimit = BookInfoManager.getInstance().getBooksByShelfLimit(bookShelf.getId(), 4);
                for (BookInfoBean book : booksByShelfLimit) {
                    bookShelfShowBean.bookCoverUrl.add(book.getCoverUrl());
                }

                // Shelves are added before the loose books below, so the grid shows every shelf
                // first and then the unshelved books.
                shelfItems.add(bookShelfShowBean);
            }
        }
        if (unshelvedBooks != null) {
            for (BookInfoBean book : unshelvedBooks) {
                shelfItems.add(book);
            }
        }
        // The adapter is attached only when there is at least one item. addShelf stays visible in
        // both branches, so a shelf can always be created.
        if (shelfItems.size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            emptyBookView.setVisibility(View.GONE);
            emptyBookText.setVisibility(View.GONE);
            addShelf.setVisibility(View.VISIBLE);
            mAdapter.setItems(shelfItems);
            rvList.setAdapter(mAdapter);
        } else {
            rvList.setVisibility(View.GONE);
            emptyBookView.setVisibility(View.VISIBLE);
            emptyBookText.setVisibility(View.VISIBLE);
            addShelf.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * The event payload is ignored; each of these handlers just reloads everything through
     * initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BookShelfItem bookShelfItem) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BookInfoItem bookInfoItem) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadRecordItem item) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Placeholder item) {
        initData();
    }
}
