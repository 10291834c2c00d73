/*
 * Shows one reading-state shelf of books as a pull-to-refresh list. Rows are loaded off the main
 * thread from BookInfoManager using the fragment's current state, keyword, category and type
 * filter. lazyLoadData builds the adapter and the empty-page text once and then loads. Refresh,
 * filter events, user events and add/delete events each call loadBooks again. LoadBooksTask runs
 * the query in the background; back on the main thread it refills the shared items list, switches
 * between the list and the empty layout, passes tipText to the row binder and ends the refresh.
 * Filters are fields read at the moment loadBooks builds its parameters, so any change must happen
 * before that call.
 */
package com.bratenor.readnote2.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.readnote.module.R;
import app.readnote.module.R2;
import app.book.db.BookInfoManager;
import app.model.TextEntry;
import app.book.adapter.BookDetailAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritedor.data.bean.UserInfo;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bratenor.readnote2.bean.book.AddOrDelBookBean;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.ui.base.LazyLoadFragment;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailFragment extends LazyLoadFragment implements OnRefreshListener {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MultiTypeAdapter multiTypeAdapter;

    /**
     * Row binder registered for BookInfoBean. It and multiTypeAdapter are created together in
     * lazyLoadData, so both being null means setup has not run yet.
     */
    private BookDetailAdapter bookViewBinder;
    //  阅读状态(0-正在读;1-想读;2-已读;3-弃读)
    private int state = 0;

    /**
     * keyword "", filterType -1 and category "" are the no-filter values that resetFilters
     * restores. They are sent to filterBooks as strings in that form.
     */
    public String keyword = "";
    private int filterType = -1;
    private String category = "";

    /**
     * Backing list shared with multiTypeAdapter. LoadBooksTask clears and refills it in place, so
     * the adapter must be notified after each change.
     */
    private Items items = new Items();

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.no_result_ll)
    LinearLayout noResultLl;
    /**
     * Text handed to bookViewBinder.setFilter after each load. resetFilters leaves it alone, so it
     * keeps the last filter's text until applyFilter sets a new one.
     */
    private String tipText = "";

    @BindView(R2.id.imgIv)
    ImageView imgIv;
    @BindView(R2.id.infoTv)
    TextView infoTv;

    private void loadBooks() {
        BookDetailFragment.LoadBooksTask loadBooksTask = new BookDetailFragment.LoadBooksTask(this);
        // Parameter order must match filterBooks(state, keyword, category, filterType). With state
        // 1 and no filter the array is {"1", "", "", "-1"}.
        String[] params = {state + "", keyword, category, filterType + ""};
        loadBooksTask.execute(params);
    }

    private void resetFilters() {
        filterType = -1;
        keyword = "";
        category = "";
    }

    /**
     * 更新Fragment的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfo eventBusBean) {
        if (isReadyToLoad() && eventBusBean != null) {
            loadUserInfo();
            // userId is inherited. An empty id skips the query and only reveals the empty layout,
            // and only once the adapter exists.
            if (!"".equals(userId)) {
                loadBooks();
                // Filters are cleared after loadBooks has already copied them into its parameters.
                // This load still uses the old filter, and later loads use none.
                resetFilters();
            } else {
                if (multiTypeAdapter != null) {
                    if (noResultLl != null) {
                        noResultLl.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterTagEvent(TextEntry eventBusBean) {
        if (isReadyToLoad()) {
            // code selects which filter applies. value is passed on, but applyFilter does not read
            // it.
            applyFilter(eventBusBean.code, eventBusBean.label, eventBusBean.value);
        }
    }

    /**
     * Each call clears every filter first, so filters never combine. Code 1 sets keyword, 2 sets
     * the type, 3 sets the category. Any other code loads with no filter and leaves tipText
     * unchanged.
     */
    private void applyFilter(int code, String label, String value) {
        resetFilters();
        if (code == 1) {
            keyword = label;
            tipText = keyword;
        } else if (code == 2) {
            // An empty label is the dialog's reset: no type filter. Any value other than 0 is
            // labelled as an e-book.
            if (label == null || label.isEmpty()) {
                tipText = "";
            } else {
                // parseInt throws NumberFormatException on a non-numeric label, so the dialog must
                // send digits. A label of "0" gives filterType 0 and the paper-book text.
                filterType = Integer.parseInt(label);
                tipText = filterType == 0 ? "纸质书" : "电子书";
            }
        } else if (code == 3) {
            category = label;
            tipText = category;
        }
        loadBooks();
    }

    /**
     * Stores the shelf state in the arguments under "state", where lazyLoadData reads it back. For
     * example, newInstance(2) gives the state-2 shelf.
     */
    static LazyLoadFragment newInstance(int state) {
        LazyLoadFragment fragment = new BookDetailFragment();
        Bundle data = new Bundle();
        data.putInt("state", state);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down reloads with the current filters. LoadBooksTask calls finishRefresh to stop
        // the header.
        loadBooks();
    }

    @Override
    public void lazyLoadData() {
        // Proceeds only when the view exists and the page is visible. Each such call re-reads
        // state from the arguments and reloads.
        if (isViewCreated && isVisibleToUser) {
            if (getArguments() != null) {
                state = getArguments().getInt("state");
            }
            // Both are null only on the first visible load of this instance. Adapters, listeners
            // and empty-page text are therefore set up once, and later calls just reload.
            if (multiTypeAdapter == null && bookViewBinder == null) {
                //修改空页面内容
                imgIv.setImageResource(R.drawable.readnote2_empty);
                // The empty-page hint is chosen by state. Any other state keeps the layout's own
                // text.
                switch (state) {
                    case 0:
                        infoTv.setText("正在阅读的图书都会展示在这，并且会显示每本书的阅读进度等信息");
                        break;
                    case 1:
                        infoTv.setText("当你发现一本好书并准备以后阅读时，便可标记为想读");
                        break;
                    case 2:
                        infoTv.setText("使用计时功能读完的图书，都会在这里根据结束日期按月份归类排序");
                        break;
                    case 3:
                        infoTv.setText("当你有一本书未读完但不想继续读时，便可标记为弃读");
                        break;
                    default:
                        break;
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                multiTypeAdapter = new MultiTypeAdapter(items);
                bookViewBinder = new BookDetailAdapter(activity);
                multiTypeAdapter.register(BookInfoBean.class, bookViewBinder);
                recyclerView.setAdapter(multiTypeAdapter);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (activity != null && !activity.isFinishing()) {
                            // Image loads pause while the list is moving and resume once it is
                            // idle, so a fling does not start a request for every row passed. The
                            // activity check keeps Glide away from a finishing activity.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                Glide.with(activity).resumeRequests();
                            } else {
                                Glide.with(activity).pauseRequests();
                            }
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                //下拉刷新
                refreshLayout.setOnRefreshListener(this);
                // requireNonNull throws NullPointerException if the fragment is no longer attached
                // to an activity.
                refreshLayout.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(activity)));
                // Only pull-down refresh is set up; load-more stays off.
                refreshLayout.setEnableLoadMore(false);
            }
            loadBooks();
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Reads state from the saved bundle, which must be non-null here. A missing key yields 0.
        state = savedInstanceState.getInt("state");
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated without a parent. ButterKnife then fills the @BindView fields from this root.
        View rootView = inflater.inflate(R.layout.readnote2_fragment_book_detail, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    static class LoadBooksTask extends AsyncTask<String, Void, List<BookInfoBean>> {

        /**
         * A weak reference lets the fragment be collected while a query is pending. If it has been
         * collected, the result is dropped.
         */
        private WeakReference<BookDetailFragment> fragmentRef;

        public LoadBooksTask(BookDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected List<BookInfoBean> doInBackground(String... strings) {
            // Runs on a background thread. The four strings arrive in the order loadBooks built
            // them, and the returned list is reversed before display.
            List<BookInfoBean> list = BookInfoManager.getInstance().filterBooks(strings[0], strings[1], strings[2], strings[3]);
            Collections.reverse(list);
            return list;
        }

        @Override
        protected void onPostExecute(List<BookInfoBean> booksList) {
            super.onPostExecute(booksList);
            BookDetailFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.items.clear();
                // If setup has not run, the empty layout is shown whatever the query returned.
                if (fragment.multiTypeAdapter == null) {
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.noResultLl.setVisibility(View.VISIBLE);
                } else {
                    // A null or empty result shows the empty layout. Otherwise items takes the
                    // rows in their reversed order.
                    if (booksList != null && booksList.size() > 0) {
                        fragment.recyclerView.setVisibility(View.VISIBLE);
                        fragment.noResultLl.setVisibility(View.GONE);
                        fragment.items.clear();
                        fragment.items.addAll(booksList);
                    } else {
                        fragment.recyclerView.setVisibility(View.GONE);
                        fragment.noResultLl.setVisibility(View.VISIBLE);
                    }
                }
                fragment.bookViewBinder.setFilter(fragment.tipText);
                fragment.multiTypeAdapter.notifyDataSetChanged();
                fragment.refreshLayout.finishRefresh();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddOrDelBookBean eventBusBean) {
        if (isReadyToLoad() && eventBusBean != null) {
            // A change concerns this shelf when the event's position equals state or its read
            // status equals state as text. For example, state 2 matches readStatus "2".
            if (eventBusBean.getPosition() == state || (state + "").equals(eventBusBean.getReadStatus())) {
                loadBooks();
                resetFilters();
            }
        }
    }
}
