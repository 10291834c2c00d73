/*
 * Shows book search results in a list that can be pulled to refresh. The host calls searchBook
 * with the typed keyword. It queries BookInfoManager.searchBooksByName and switches between the
 * result list and a no-result panel. Pull-to-refresh clears the adapter and runs the search again
 * with the last keyword; it sets isRefreshing to get past searchBook's check that skips a repeated
 * keyword. Load-more is turned off, Glide image loading pauses while the list scrolls, and tapping
 * a book opens its detail screen.
 */
package com.bratenor.readnote2.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.book.db.BookInfoManager;

import com.bumptech.glide.Glide;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.ui.activity.book.book.BookDetailActivity;
import com.bratenor.readnote2.ui.adapter.search.SearchBookAdapter;
import com.bratenor.readnote2.ui.base.BaseFragment;
import com.bratenor.readnote2.ui.view.listener.OnItemClickListener;

import java.util.List;

/**
 * 搜索界面的搜书籍Fragment
 */
public class SearchBookFragment extends BaseFragment implements OnRefreshLoadMoreListener, OnItemClickListener {

    /**
     * Created in initViews; searchBook and onRefresh both dereference it, so neither may run
     * before the views are set up.
     */
    private SearchBookAdapter adapter;

    @BindView(R.id.imgIv)
    ImageView imgIv;
    @BindView(R.id.infoTv)
    TextView infoTv;
    @BindView(R.id.no_result_ll)
    LinearLayout noResultLl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set only by onRefresh, so one search with the unchanged keyword gets through; searchBook
     * resets it at once.
     */
    private boolean isRefreshing = false;

    /**
     * Last searched keyword. searchBook compares against it to skip repeats, and onRefresh passes
     * it in again.
     */
    private String keyword = "";

    private int pageIndex=1;

    /**
     * 开始搜索
     * @param keyWord 关键字
     * @param refresh 是否刷新
     */
    public void searchBook(String keyWord,boolean refresh){
        // Example: searching "abc" twice in a row makes the second call return here and leaves the
        // list as it is. After a pull-to-refresh, isRefreshing is true, so "abc" is queried again.
        if (keyWord.equals(this.keyword) && !isRefreshing){
            return;

        }
        this.keyword=keyWord;
        List<BookInfoBean> result;

        // Reset before the query, so only the single call made from onRefresh gets past the check
        // above.
        isRefreshing=false;
        result=BookInfoManager.getInstance().searchBooksByName(keyWord);
        // When the result is null, the adapter keeps its old data and setEnableLoadMore is not
        // called; the refresh is still finished below.
        if (result == null) {
            recyclerView.setVisibility(View.GONE);
            noResultLl.setVisibility(View.VISIBLE);
        } else {
            if (result.size() > 0) {
                adapter.setDataList(result);
                recyclerView.setVisibility(View.VISIBLE);
                noResultLl.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noResultLl.setVisibility(View.VISIBLE);
            }
            // The keyword goes to the adapter even when there are no results, so it always matches
            // the latest query.
            adapter.setKeyword(keyWord);
            adapter.notifyDataSetChanged();
            // The whole result comes from one query, so there is no further page to load.
            refreshLayout.setEnableLoadMore(false);

        }
        // Reached on every path past the check at the top. A refresh always gets past that check,
        // so the refresh header is always closed here.
        refreshLayout.finishRefresh();
    }

    private String TAG=SearchBookFragment.class.getSimpleName();

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing first means a refresh whose query returns null leaves the list empty instead of
        // showing the old rows.
        adapter.clearData();
        pageIndex = 1;
        isRefreshing = true;
        searchBook(keyword, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.readnote2_fragment_search_book;
    }

    @Override
    protected void initViews() {

        // Sets the message shown in noResultLl when a search finds nothing.
        infoTv.setText("没有搜索到相关内容");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchBookAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Skips the Glide calls while the host activity is missing or finishing, since
                // Glide.with rejects an activity that is being torn down.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Image requests run only while the list is idle, so covers are not fetched for
                // rows that fling past.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止-恢复加载
                    Glide.with(getActivity()).resumeRequests();
                } else {
                    //滚动开始-暂停加载
                    Glide.with(getActivity()).pauseRequests();
                }

            }
        });

        // The footer is installed, but load-more stays off, so only the pull-down header is used.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setEnableLoadMore(false);

        loadUserInfo();
    }

    @Override
    public void onItemClick(View view, int position) {

        // position indexes the adapter's data list. Only BookInfoBean rows open
        // BookDetailActivity, passing the book's id.
        if (adapter.getDataList().get(position) instanceof BookInfoBean) {
            BookInfoBean dataList = (BookInfoBean) adapter.getDataList().get(position);
            if (dataList!=null){
                BookDetailActivity.start(activity,dataList.getId());
            }

        }
    }

}
