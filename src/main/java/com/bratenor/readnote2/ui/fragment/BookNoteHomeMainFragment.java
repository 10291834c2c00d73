/*
 * Shows the notes tab: a paged list of notes from RecordNoteManager with pull-to-refresh,
 * load-more and a search entry. loadNotes is the single path for data. A refresh clears the list
 * and the cursor; each call then fetches up to pageSize notes for lastCreateDate, appends them and
 * moves the cursor to the last note's createDate. The number of notes returned decides whether
 * load-more stays on. The first load, pull-down, and the note, placeholder and type-1 book events
 * all go through a refresh.
 */
package com.bratenor.readnote2.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.readnote.module.R;
import com.readnote.module.R2;
import app.book.db.RecordNoteManager;
import app.model.Placeholder;
import app.model.BookInfoItem;
import app.model.RecordNoteItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.ui.activity.book.binder.BookNoteShowBinder;
import com.bratenor.readnote2.ui.activity.book.search.SearchBookActivity;
import com.bratenor.readnote2.ui.base.BaseBindFragment;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 笔记首页
 */
@Route(path = "/ReadNote2Module/F_BookNoteHomeMainFragment")
public class BookNoteHomeMainFragment extends BaseBindFragment {


    @BindView(R2.id.et_search)
    TextView etSearch;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.emptyNoteText)
    TextView emptyNoteText;

    /**
     * Shared with the adapter through setItems, so it is changed in place and the adapter
     * notified, never replaced.
     */
    private List<Object> noteList = new ArrayList<>();

    private MultiTypeAdapter adapter;
    /**
     * Paging cursor: the createDate of the last note loaded, passed to the next query.
     */
    private String lastCreateDate = "";
    /**
     * A page shorter than this is taken as the end of the data.
     */
    private final int pageSize = 20;

    public static BookNoteHomeMainFragment newInstance() {

        Bundle args = new Bundle();

        BookNoteHomeMainFragment fragment = new BookNoteHomeMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.readnote2_fragment_booknote_homemain;
    }

    @Override
    protected void initViews() {
        adapter = new MultiTypeAdapter();
        BookNoteShowBinder recordBinder = new BookNoteShowBinder();
        // Only RecordNoteBean is registered, so noteList must hold only that type.
        adapter.register(RecordNoteBean.class, recordBinder);

        adapter.setItems(noteList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        // Load-more starts off, and loadNotes turns it on only after a full page arrives.
        refreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void initData() {
        loadNotes(true);
    }

    @Override
    protected void initListeners() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNotes(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNotes(true);
            }
        });

    }

    public void loadNotes(boolean isRefresh){
        // A refresh restarts paging and shows the list again, which an earlier empty result may
        // have hidden.
        if(isRefresh) {
            noteList.clear();
            lastCreateDate = "";
            refreshLayout.setVisibility(View.VISIBLE);
            emptyNoteText.setVisibility(View.GONE);
        }

        List<RecordNoteBean> recentNotes = RecordNoteManager.getInstance().getNotesLimited(lastCreateDate,pageSize);

        if(recentNotes!=null&&recentNotes.size()>0){
            noteList.addAll(recentNotes);
            adapter.notifyDataSetChanged();
            // The cursor moves to the last returned note's createDate, ready for the next page.
            lastCreateDate = recentNotes.get(recentNotes.size()-1).getCreateDate();

            if(isRefresh){
                refreshLayout.finishRefresh();
            }
            // With pageSize 20, a page of 20 keeps load-more on, while a page of 7 ends paging
            // with no more data.
            if(recentNotes.size()<pageSize){
                refreshLayout.finishLoadMoreWithNoMoreData();
                refreshLayout.setEnableLoadMore(false);
            }else {
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(true);
            }
        }else{
            // An empty refresh hides the list and shows the empty text. An empty load-more only
            // stops further paging and keeps the notes already loaded.
            if(isRefresh){
                refreshLayout.finishRefresh();
                refreshLayout.setVisibility(View.GONE);
                emptyNoteText.setVisibility(View.VISIBLE);
            }else{
                refreshLayout.finishLoadMoreWithNoMoreData();
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Tapping the search field opens the search screen.
     */
    @OnClick({R2.id.et_search})
    public void onClick(View view) {
        if(view.getId() == R.id.et_search){
            Intent intent = new Intent(getContext(), SearchBookActivity.class);
            startActivity(intent);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordNoteItem recordNoteItem) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BookInfoItem bookInfoItem) {
        // Only book events of type 1 reload the notes; other types are ignored.
        if(bookInfoItem.type == 1)
        {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Placeholder placeholder) {
        initData();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

}
