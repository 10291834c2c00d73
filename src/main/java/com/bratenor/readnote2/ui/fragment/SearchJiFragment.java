/*
 * Shows reading-note search results, reusing the same layout and SearchBookAdapter as book search.
 * The host calls searchNotes with a keyword. It queries RecordNoteManager.searchNotes and either
 * fills the list or shows the no-result panel. Pull-to-refresh clears the adapter, sets
 * isRefreshing and runs the last keyword again, which gets it past the repeat-keyword check.
 * Tapping a note opens BookNotePreviewActivity with that note's book and note ids.
 */
package com.bratenor.readnote2.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.book.db.RecordNoteManager;

import com.bumptech.glide.Glide;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.ui.activity.book.note.BookNotePreviewActivity;
import com.bratenor.readnote2.ui.adapter.search.SearchBookAdapter;
import com.bratenor.readnote2.ui.base.BaseFragment;
import com.bratenor.readnote2.ui.view.listener.OnItemClickListener;

import java.util.List;
import java.util.Objects;

/**
 * 搜索界面的搜笔记Fragment
 */
public class SearchJiFragment extends BaseFragment implements OnRefreshLoadMoreListener, OnItemClickListener {

    /**
     * Created in initViews; searchNotes and onRefresh both dereference it, so they must not run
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
     * Set only by onRefresh, so one search with the same keyword gets through; searchNotes clears
     * it at once.
     */
    private boolean isRefreshing = false;

    /**
     * Last searched keyword. It is checked to skip repeats and passed in again on refresh.
     */
    private String keyword = "";

    private int pageIndex=1;
    /**
     * Holds the position of the last tapped note row; -1 means no row has been tapped yet.
     */
    private int selectedPosition=-1;
    public void searchNotes(String keyWord){
        // Example: calling searchNotes("tea") twice returns early the second time, unless a
        // refresh set isRefreshing in between.
        if (this.keyword.equals(keyWord) && !isRefreshing){
            return;

        }
        this.keyword=keyWord;

        isRefreshing=false;
        List<RecordNoteBean> result = RecordNoteManager.getInstance().searchNotes(keyword);
        // On an empty result the adapter's data, keyword and view mode are left as they were; only
        // the visibility of the list and the panel changes.
        if (result.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noResultLl.setVisibility(View.VISIBLE);
        } else {
            adapter.setDataList(result);
            recyclerView.setVisibility(View.VISIBLE);
            noResultLl.setVisibility(View.GONE);
            adapter.setKeyword(keyWord);
            // setViewMode(1) is set only on this path, not in book search, though both use the
            // same adapter class.
            adapter.setViewMode(1);
            adapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(false);
        }
        // Every call that gets past the check closes the refresh header, including refresh calls
        // that find nothing.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing before the search means a refresh that finds no notes leaves an empty adapter
        // behind the no-result panel.
        adapter.clearData();
        pageIndex = 1;
        isRefreshing = true;
        searchNotes(keyword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.readnote2_fragment_search_book;
    }

    @Override
    protected void initViews() {

        // Sets the message shown in noResultLl when no notes match.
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
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止-恢复加载
                    Glide.with(getActivity()).resumeRequests();
                } else {
                    //滚动开始-暂停加载
                    Glide.with(getActivity()).pauseRequests();
                }

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(this);
        // requireNonNull makes a missing activity fail right here, with a NullPointerException.
        refreshLayout.setRefreshFooter(new ClassicsFooter(Objects.requireNonNull(getActivity())));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setEnableLoadMore(false);

        loadUserInfo();
    }

    @Override
    public void onItemClick(View view, int position) {

        // Only RecordNoteBean rows react to a tap; the position is recorded before the preview
        // opens.
        if (adapter.getDataList().get(position) instanceof RecordNoteBean) {
            selectedPosition=position;
            RecordNoteBean dataList = (RecordNoteBean) adapter.getDataList().get(position);

            if (dataList!=null){
                Intent intent = new Intent(activity,BookNotePreviewActivity.class);
                // BookNotePreviewActivity reads the note through the "bookId" and "noteId" extra
                // keys, so both names must match what it expects.
                intent.putExtra("bookId", dataList.getBookId());
                intent.putExtra("noteId", dataList.getId());
                startActivity(intent);
            }

        }
    }

}
