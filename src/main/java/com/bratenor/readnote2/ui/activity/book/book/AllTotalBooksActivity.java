/*
 * Shows every stored book in a grid whose column count comes from the saved "bookSize" preference,
 * with pull-to-refresh and load-more both routed to refreshBooks. Each refresh reads the sorted
 * book list from BookInfoManager and clears each book's selected and edit flags. It then either
 * replaces the adapter data (loadType 0) or appends to it (loadType 1); an empty replace swaps the
 * grid for the empty-state layout. Tapping a book opens its detail page, select-all marks every
 * book, and removeTv holds a running selected count that onSelectChanged adjusts.
 */
package com.bratenor.readnote2.ui.activity.book.book;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import lib.common.core.util.ActivityHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bratenor.readnote2.R;
import com.bratenor.readnote2.R2;
import com.bratenor.readnote2.bean.book.BookJiaBookBean;
import app.book.db.BookInfoManager;
import com.bratenor.readnote2.ui.adapter.AllBookBookAdapter;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.listener.OnItemClickListener;
import com.bratenor.readnote2.ui.view.popup.BottomRecPopupWindow;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.DensityUtils;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.bratenor.readnote2.utils.UniversalItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The activity is its own listener for the adapter's item taps and selection changes and for the
 * refresh layout's gestures, so all of them act on the fields below.
 */
public class AllTotalBooksActivity extends ReadNoteBaseActivity implements OnItemClickListener, OnRefreshLoadMoreListener, AllBookBookAdapter.OnBookSelectListener {
    private BottomRecPopupWindow bottomRecPopup;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.noLl)
    LinearLayout noLl;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private AllBookBookAdapter adapter;
    @BindView(R2.id.title_bar_name)
    TextView titleTv;
    @BindView(R2.id.allSelectedTv)
    TextView allSelectedTv;
    @BindView(R2.id.removeTv)
    TextView removeTv;
    @BindView(R2.id.edtLl)
    LinearLayout edtLl;

    private boolean needRefresh = false;

    private int pageIndex = 1;//分页数
    /**
     * refreshBooks reads loadType to choose between replacing and appending data, and between
     * finishRefresh and finishLoadMore.
     */
    private int loadType = 0; //0：下拉刷新  1：上拉加载
    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_all_book_book;
    }


    @Override
    public void initView() {
        ActivityHelper.init(activity);
        StatusBarUtils.setColor(this, Color.WHITE);

        titleTv.setText("全部图书");

        // Column count defaults to 3 when no "bookSize" preference was saved; the same value goes
        // to the adapter's view mode so item layout matches the grid span.
        int bookSize = (int) SpUtils.get(this, "bookSize", 3);
        recyclerView.setLayoutManager(new GridLayoutManager(this, bookSize));
        adapter = new AllBookBookAdapter(this);
        adapter.setViewMode(bookSize);
        adapter.setOnItemClickListener(this);
        adapter.setOnBookSelectListener(this);

        recyclerView.setAdapter(adapter);

        //设置RecyclerView的itemDecoration
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public com.bratenor.readnote2.utils.UniversalItemDecoration.ItemStyle getItemStyle(int position) {
                // A fresh style per call, 12dp white on every side; position is ignored, so all
                // cells get the same spacing.
                ColorItemStyle colorItemStyle = new ColorItemStyle();
                colorItemStyle.top = DensityUtils.dp2px(activity, 12);
                colorItemStyle.bottom = DensityUtils.dp2px(activity, 12);
                colorItemStyle.left = DensityUtils.dp2px(activity, 12);
                colorItemStyle.right = DensityUtils.dp2px(activity, 12);
                colorItemStyle.color = Color.WHITE;
                return colorItemStyle;
            }
        });

        // A second decoration adds a further 10dp white inset on the right of each item;
        // RecyclerView combines the offsets of all added decorations.
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public UniversalItemDecoration.ItemStyle getItemStyle(int position) {
                ColorItemStyle colorItemStyle = new ColorItemStyle();
                colorItemStyle.right = DensityUtils.dp2px(activity, 10);
                colorItemStyle.color = Color.WHITE;
                return colorItemStyle;
            }
        });
        // Pauses Glide image loads while the grid moves and resumes them once it settles.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The scroll callback can fire while the activity is closing; returning early
                // avoids calling Glide on a dying activity.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // resumeRequests() runs only when scrolling stops and pauseRequests() during any scroll movement.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(activity).resumeRequests();
                } else {
                    Glide.with(activity).pauseRequests();
                }
            }
        });
        // Both gestures land on this activity; each sets loadType and then calls refreshBooks.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // 设置头部样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        //设置底部的脚部样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        // Starts with the grid shown; refreshBooks hides it again if the store has no books.
        noLl.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // The first load runs with loadType 0, so it replaces the data and ends with
        // finishRefresh.
        refreshBooks();
    }

    /**
     * 刷新图书列表
     */
    private void refreshBooks() {
        // Reads the whole sorted list on each call; a null result skips all adapter updates but
        // still closes the refresh or load-more indicator at the end.
        List<BookJiaBookBean> books = BookInfoManager.getInstance().getJiaBooksSorted();

        if (books != null) {
            // Clears selection and edit flags so every reload starts outside select mode with
            // nothing checked.
            for (int i = 0; i < books.size(); i++) {
                books.get(i).setSelected(false);
                books.get(i).setEdit(false);
            }
            // Load-more appends to the current data; a refresh replaces it, or shows the empty
            // state when the list has no books.
            if (loadType != 0) {
                adapter.addData(books);
            } else {
                if (books.size() <= 0) {
                    titleTv.setVisibility(View.GONE);
                    noLl.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    titleTv.setVisibility(View.VISIBLE);
                    noLl.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    edtLl.setVisibility(View.GONE);
                    // Leaves select mode and hides the edit bar before handing the adapter its new
                    // list.
                    adapter.setSelectMode(false);
                    adapter.setDataList(books);
                }
            }
            adapter.notifyDataSetChanged();

            // Load-more stays enabled only while the adapter holds fewer items than this fetch
            // returned; e.g. after a refresh of 20 books the adapter holds 20, and 20 >= 20 turns
            // it off.
            if (adapter.getDataList().size() >= books.size()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }

        // Closes whichever indicator matches the gesture that started this call, even when books
        // was null.
        if (loadType == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        // loadType 1 makes refreshBooks append and end with finishLoadMore.
        loadType = 1;
        refreshBooks();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to the first page and replace mode, so the reload overwrites the grid.
        pageIndex = 1;
        loadType = 0;
        refreshBooks();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result first posts the "书架刷新" string on the default EventBus, then acts on the
        // request code.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post("书架刷新");
            switch (requestCode) {
                // Request 0 sets the title from the "bookJiaName" extra; a null intent leaves the
                // title as it was.
                case 0:
                    if (data != null) {
                        titleTv.setText(data.getStringExtra("bookJiaName"));
                    }
                    break;
                // Request 1 reloads the list using whatever loadType the last gesture left set.
                case 1:
                    needRefresh = true;
                    refreshBooks();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's data list directly and must be a valid index into it; the
        // book id from that row opens BookDetailActivity.
        BookDetailActivity.start(activity, ((BookJiaBookBean) adapter.getDataList().get(position)).getBookId());
    }

    /**
     * Bound to both the back button and the select-all text; ClickUtils.isFastClick filters rapid
     * repeats.
     */
    @OnClick({R2.id.title_bar_back, R2.id.allSelectedTv})
    public void onViewClicked(View view) {
        if (!ClickUtils.isFastClick()) {
            if (view.getId() == R.id.title_bar_back) {
                Intent intent = new Intent();
                finish();
            }
            // Marks every listed book selected and shows the adapter's item count in removeTv,
            // e.g. 12 books shows "12".
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                ((BookJiaBookBean) adapter.getDataList().get(i)).setSelected(true);
            }
            adapter.notifyDataSetChanged();
            removeTv.setText("" + adapter.getItemCount());
        }
    }

    @Override
    public void onSelectChanged(String bookId, int selectedCount) {
        // removeTv must hold an integer or parseInt throws; selectedCount is added to the shown
        // number, e.g. "3" with a selectedCount of -1 shows "2".
        int selectedCount_temp = Integer.parseInt(removeTv.getText().toString());
        selectedCount_temp = selectedCount_temp + selectedCount;
        removeTv.setText("" + selectedCount_temp);
    }
}
