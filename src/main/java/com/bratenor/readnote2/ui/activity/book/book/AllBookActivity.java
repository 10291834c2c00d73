/*
 * Lists the user's bookshelves and handles opening, adding, renaming and deleting them. The list
 * is reloaded from BookShelfManager on start, on pull-to-refresh and on load-more. A tap opens the
 * shelf detail page (request 1). A long press opens a popup offering rename (request 2) or delete.
 * The add button and the empty-state text open the new-shelf page (request 0). selectedPosition is
 * shared state: it is set by a tap or long press and read later by the popup and by
 * onActivityResult. Successful results and deletions post the string event "书架刷新" on EventBus.
 */
package com.bratenor.readnote2.ui.activity.book.book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.db.BookShelfManager;
import app.model.BookShelfItem;
import lib.readnote.core.AppRes;
import lib.readnote.core.R2;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.ui.activity.book.AddNewBookShelfActivity;
import com.bratenor.readnote2.ui.adapter.AllBookAdapter;
import com.bratenor.readnote2.ui.base.BaseRecyclerAdapter;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;
import com.bratenor.readnote2.ui.view.listener.OnItemClickListener;
import com.bratenor.readnote2.ui.view.popup.BottomRecPopupWindow;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 书架管理
 */
public class AllBookActivity extends ReadNoteBaseActivity implements OnItemClickListener, OnRefreshLoadMoreListener, BaseRecyclerAdapter.ItemClickListener {

    @BindView(R2.id.backRl)
    RelativeLayout backRl;
    @BindView(R2.id.titleTv)
    TextView titleTv;
    @BindView(R2.id.book_empty_layout)
    LinearLayout bookAllLl;
    @BindView(R2.id.imgIv)
    ImageView imgIv;
    @BindView(R2.id.imgRl)
    RelativeLayout imgRl;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AllBookAdapter bookAdapter;
    private int pageIndex = 1;
    /**
     * Stays -1 until a row is tapped or long-pressed, and keeps the last such position afterwards.
     */
    private int selectedPosition = -1;
    /**
     * Tells refreshBookList whether to switch from the empty state to the list, and which
     * indicator, refresh or load-more, to finish.
     */
    private int loadMode = 0; // 加载模式，0表示刷新，1表示加载
    // 更多弹窗
    private BottomRecPopupWindow bottomPopup;

    @Override
    public int getLayoutId() {
        return AppRes.layout.readnote2_activity_all_book;
    }

    /**
     * Reloads every shelf from BookShelfManager without using pageIndex (the manager has no
     * pages), so a load-more takes the whole list again in place of the old one. An empty or null
     * result leaves the list and its visibility unchanged, but the refresh or load indicator still
     * finishes.
     */
    private void refreshBookList() {
        List<BookShelfBean> data = BookShelfManager.getInstance().getAllShelves();
        if (data != null && !data.isEmpty()) {
            // Only a refresh turns the list back on and restores the "书架集" title. A load-more just
            // replaces the data.
            if (loadMode == 0) {
                titleTv.setText("书架集");
                recyclerView.setVisibility(View.VISIBLE);
                bookAllLl.setVisibility(View.GONE);
                bookAdapter.setDataList(data);
            } else {
                bookAdapter.setDataList(data);
            }
            bookAdapter.notifyDataSetChanged();
            // Load-more stays enabled only while the adapter holds fewer items than were just
            // fetched.
            if (bookAdapter.getDataList().size() >= data.size()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // This runs whether or not data came back, so the spinner always stops.
        if (loadMode == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 初始化弹窗
     */
    private void initMoreMenu() {
        bottomPopup = new BottomRecPopupWindow(this, "更多操作");
        List<String> lists = new ArrayList<>();
        lists.add("重命名");
        lists.add("删除书架");
        bottomPopup.setItems(lists);
        bottomPopup.getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The menu acts on the row saved by onItemLongClick before the popup opened. The
                // popup's position 0 and position 1 follow the order the items were added above.
                BookShelfBean bean = (BookShelfBean) bookAdapter.getDataList().get(selectedPosition);
                if (position == 0) {
                    // 重命名
                    Intent intent = new Intent(AllBookActivity.this, AddNewBookShelfActivity.class);
                    intent.putExtra("name", bean.getName());
                    intent.putExtra("id", bean.getId());
                    // Request code 2 is handled in onActivityResult, which writes the new name
                    // back into this same row.
                    startActivityForResult(intent, 2);
                } else if (position == 1) {
                    deleteBook(bean.getId());
                }
                bottomPopup.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.setTranslucentWindow(getWindow());
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkMode(this);
        StatusBarUtils.setLightStatusBar(true, this);

        imgRl.setVisibility(View.VISIBLE);
        imgIv.setImageResource(AppRes.drawable.img_icon_book_detail_black_add);

        //绑定弹窗
        initMoreMenu();

        recyclerView.setLayoutManager(new LinearLayoutManager(AllBookActivity.this));
        bookAdapter = new AllBookAdapter(AllBookActivity.this);
        // The casts choose which setOnItemClickListener overload gets this activity. It registers
        // under both listener interfaces: one for taps and one for long presses.
        bookAdapter.setOnItemClickListener((OnItemClickListener) this);
        bookAdapter.setOnItemClickListener((BaseRecyclerAdapter.ItemClickListener) this);
        recyclerView.setAdapter(bookAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide calls are skipped once the activity is finishing. Otherwise, image loads
                // pause while the list scrolls and resume when it stops.
                if (!isFinishing()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        com.bumptech.glide.Glide.with(AllBookActivity.this).resumeRequests();
                    } else {
                        com.bumptech.glide.Glide.with(AllBookActivity.this).pauseRequests();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        //首次弹窗
        SharedPreferences preferences = getSharedPreferences("AllBook", Context.MODE_PRIVATE);
        // Defaults to true, so the tip appears on the first launch. The flag is cleared only when
        // the dialog's OK button is clicked, so the tip keeps appearing until then.
        boolean isFirst = preferences.getBoolean("AllBook", true);
        if (isFirst) {
            HourInputDialog dialog = new HourInputDialog(this, "长按书架有更多操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commit writes the flag synchronously before returning.
                    preferences.edit().putBoolean("AllBook", false).commit();
                }
            });
            dialog.setCancelVisible(false);
            dialog.setOkText("知道了");
            dialog.show();
        }

        // 读取书架
        refreshBookList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Every OK result first tells other screens, through the
        // string event, to refresh their shelves.
        if (resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post("书架刷新");

            switch (requestCode) {
                case 0:
                    //从新建书架页面返回
                    if (data != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        bookAllLl.setVisibility(View.GONE);
                        titleTv.setText("书架集");

                        // The new shelf comes back as a serializable extra and is appended. For
                        // example, with three rows it is inserted at index 3.
                        this.bookAdapter.getDataList().add(data.getSerializableExtra("bookJia"));
                        this.bookAdapter.notifyItemInserted(this.bookAdapter.getDataList().size() - 1);
                    }
                    break;
                case 1:
                    //从书架详情返回,更新书架名称和封面
                    if (data != null) {
                        BookShelfBean bean = (BookShelfBean) this.bookAdapter.getDataList().get(selectedPosition);
                        // Each field is changed only when its extra is non-empty. bookNum falls
                        // back to 0 when absent.
                        if (!StringUtils.isEmpty(data.getStringExtra("bookJiaName"))) {
                            bean.setName(data.getStringExtra("bookJiaName"));
                        }
                        if (!StringUtils.isEmpty(data.getStringExtra("bookCover"))) {
                            bean.setBookNum(data.getIntExtra("bookNum", 0));
                            // Only the first comma-separated cover is kept. For example,
                            // "a.jpg,b.jpg" becomes "a.jpg".
                            bean.setCoverUrl(data.getStringExtra("bookCover").split(",")[0]);
                        }
                        this.bookAdapter.notifyItemChanged(selectedPosition);
                    }
                    break;
                case 2:
                    //从重命名页面返回,更新书架名称
                    if (data != null) {
                        BookShelfBean bean = (BookShelfBean) this.bookAdapter.getDataList().get(selectedPosition);
                        // Unlike request 1, the name is set even when the extra is empty or
                        // missing.
                        bean.setName(data.getStringExtra("bookJiaName"));
                        this.bookAdapter.notifyItemChanged(selectedPosition);
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Saved so that the detail page's result (request 1) updates this same row.
        selectedPosition = position;

        BookShelfBean data = (BookShelfBean) this.bookAdapter.getDataList().get(selectedPosition);
        Intent intent = new Intent(AllBookActivity.this, BookShelfDetailActivity.class);
        intent.putExtra("id", data.getId());
        intent.putExtra("title", data.getName());
        startActivityForResult(intent, 1);
    }

    @OnClick({R2.id.backRl, R2.id.imgRl, R2.id.imgIv, R2.id.book_empty_tv})
    public void onViewClicked(View view) {
        // Returns early whenever ClickUtils.isFastClick() reports true, so rapid repeat taps do
        // nothing.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (view.getId() == AppRes.id.backRl) {

            finish();

        } else if (view.getId() == AppRes.id.book_empty_tv
                || view.getId() == AppRes.id.imgIv
                || view.getId() == AppRes.id.imgRl) {
            Intent intent = new Intent(AllBookActivity.this, AddNewBookShelfActivity.class);
            startActivityForResult(intent, 0);

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // loadMode is set before the reload so the load-more footer, not the refresh header, is
        // finished.
        pageIndex++;
        loadMode = 1;
        refreshBookList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // loadMode 0 makes the reload leave the empty state and finish the refresh header.
        pageIndex = 1;
        loadMode = 0;
        refreshBookList();
    }

    private void deleteBook(long id) {
        // The shelf is removed from storage first. The event and the list update follow.
        BookShelfManager.getInstance().deleteShelf(id);
        // The home shelf list reloads on a BookShelfItem (type 1: shelf deleted).
        BookShelfItem item = new BookShelfItem();
        item.type = 1;
        item.shelf = new BookShelfBean();
        item.shelf.setId(id);
        EventBus.getDefault().post(item);
        // Only a row that was selected is removed. If that empties the list, the screen switches
        // back to the empty layout with the "创建专属书架" title.
        if (selectedPosition != -1) {
            this.bookAdapter.getDataList().remove(selectedPosition);
            this.bookAdapter.notifyDataSetChanged();
            EventBus.getDefault().post("书架刷新");

            if (this.bookAdapter != null && this.bookAdapter.getDataList().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                bookAllLl.setVisibility(View.VISIBLE);
                titleTv.setText("创建专属书架");
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Stored before the popup opens, because the menu's rename and delete read it.
        selectedPosition = position;
        if (bottomPopup != null) {
            bottomPopup.toggle(AllBookActivity.this, titleTv);
        }
    }
}
