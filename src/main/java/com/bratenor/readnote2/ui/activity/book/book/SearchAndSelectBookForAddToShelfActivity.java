/*
 * Lets the user choose books from the local library and add them to the shelf whose id arrives in
 * the intent. `initView` reads the shelf id and the "bookids" list, sets up a grid of books in
 * select mode and a horizontal strip of selected covers, and wires pull-to-refresh and the
 * keyboard search action. It then loads all books. `loadBooks` asks BookInfoManager for all books
 * or for name matches, turns them into BookJiaBookBean rows, and replaces or appends the adapter's
 * data according to `loadMode`. Picks made in an earlier list are kept in `otherPicks` so a new
 * search does not lose them. OkLl sends those picks plus every selected row to the shelf, posts a
 * BookShelfItem on EventBus and finishes.
 */
package com.bratenor.readnote2.ui.activity.book.book;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.core.util.ActivityHelper;
import app.readnote.core.R;
import app.book.db.BookInfoManager;
import app.book.db.BookShelfChecker;
import app.model.BookShelfItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.bratenor.readnote2.bean.book.BookJiaBookBean;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.ui.adapter.AllBookBookAdapter;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.listener.OnItemClickListener;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.DensityUtils;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.bratenor.readnote2.utils.UniversalItemDecoration;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchAndSelectBookForAddToShelfActivity extends ReadNoteBaseActivity implements OnItemClickListener, OnRefreshLoadMoreListener, AllBookBookAdapter.OnBookSelectListener {

    //region 辅助字段
    private ArrayList<Long> selectedIds;
    /**
     * Cover URL strings of the currently picked books, shown in `allSelectedRec`;
     * `onSelectChanged` adds and removes entries.
     */
    private Items selectedBooks = new Items();
    /**
     * Holds books picked in an earlier list that the current list does not show, so they are still
     * saved on OkLl.
     */
    private final List<BookJiaBookBean> otherPicks = new ArrayList<>();
    //endregion

    //region 传递的参数
    private long shelfId = 0;
    //endregion

    //region 辅助字段
    private int pageNo = 1;
    /**
     * 0 makes `loadBooks` replace the list (initial load, refresh, search); 1 makes it append
     * (load more).
     */
    private int loadMode = 0;
    /**
     * Last text submitted through the search key; refresh and load more reuse it.
     */
    private String keyword = "";
    //endregion

    //region 视图字段
    @BindView(R.id.title_bar_back)
    ImageView backRl;
    @BindView(R.id.imgIv)
    ImageView imgIv;
    @BindView(R.id.title_bar_name)
    TextView titleTv;
    @BindView(R.id.infoTv)
    TextView infoTv;
    @BindView(R.id.edtLl)
    LinearLayout edtLl;
    @BindView(R.id.removeTv)
    TextView removeTv;
    @BindView(R.id.allSelectedRec)
    RecyclerView allSelectedRec;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.infoEdt)
    EditText infoEdt;
    @BindView(R.id.no_result_ll)
    LinearLayout noResultLl;
    //endregion

    //region 适配相关字段
    private AllBookBookAdapter bookAdapter;
    /**
     * Adapter for the horizontal cover strip; it renders `selectedBooks` directly, so changes to
     * that list need `notifyDataSetChanged`.
     */
    private MultiTypeAdapter allSelectedAdapter;
    //endregion

    //region 设置视图的方法
    private void loadBooks(String keyword) {
        List<BookInfoBean> temp = new ArrayList<>();
        // An empty or null keyword loads every book; otherwise only name matches are loaded.
        if (TextUtils.isEmpty(keyword)) {
            temp = BookInfoManager.getInstance().getAllBooks();
        } else {
            temp = BookInfoManager.getInstance().searchBooksByName(keyword);
        }

        List<BookJiaBookBean> books = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            BookInfoBean bookInfoBean = temp.get(i);
            BookJiaBookBean bookJiaBookBean = new BookJiaBookBean();
            bookJiaBookBean.setCoverUrl(bookInfoBean.getCoverUrl());
            bookJiaBookBean.setBookName(bookInfoBean.getBookName());
            bookJiaBookBean.setId(bookInfoBean.getId());

            // Ids passed in "bookids" come back selected and not enabled; when `selectedIds` is
            // null, every row starts unselected.
            if (selectedIds != null && selectedIds.contains(bookInfoBean.getId())) {
                bookJiaBookBean.setSelected(true);
                bookJiaBookBean.setEnable(false);
            } else {
                bookJiaBookBean.setSelected(false);
            }
            bookJiaBookBean.setEdit(false);
            books.add(bookJiaBookBean);
        }

        // With no results the no-result view is shown, but the adapter keeps its previous rows.
        if (books.isEmpty()) {
            noResultLl.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {

            if (loadMode == 0) {
                if (books.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    noResultLl.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noResultLl.setVisibility(View.GONE);
                    // `keepPicks` must run before `setDataList`, because it reads the old rows
                    // from the adapter before they are replaced.
                    keepPicks(books);
                    bookAdapter.setDataList(books);
                }
            } else {
                bookAdapter.addData(books);
            }
            bookAdapter.notifyDataSetChanged();

            // Load more is disabled once the adapter holds at least as many rows as this batch.
            // After a replace both sizes are equal, for example 12 and 12, so it is always turned
            // off then.
            if (bookAdapter.getDataList().size() >= books.size()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }

        // Ends whichever animation started this load, including when the result was empty.
        if (loadMode == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Moves every user pick from the old rows into `otherPicks`; a user pick is a selected row
     * whose id is not in `selectedIds`. It then takes back any pick whose id appears among the new
     * rows and marks that row selected, so each pick sits in either `otherPicks` or a visible row.
     * For example, if book 7 is picked and a search returns only book 3, book 7 waits in
     * `otherPicks`; if book 7 shows up again later, it leaves `otherPicks` and its row is
     * selected.
     */
    private void keepPicks(List<BookJiaBookBean> books) {
        for (int i = 0; i < bookAdapter.getDataList().size(); i++) {
            BookJiaBookBean old = (BookJiaBookBean) bookAdapter.getDataList().get(i);
            if (old.isSelected() && (selectedIds == null || !selectedIds.contains(old.getId()))) {
                otherPicks.add(old);
            }
        }
        for (BookJiaBookBean book : books) {
            // Walks backwards so removing an entry does not skip the next one; `Objects.equals`
            // compares ids by value rather than by reference.
            for (int i = otherPicks.size() - 1; i >= 0; i--) {
                if (java.util.Objects.equals(otherPicks.get(i).getId(), book.getId())) {
                    otherPicks.remove(i);
                    book.setSelected(true);
                }
            }
        }
    }
    //endregion

    //region 生命周期方法
    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_all_book_add_book;
    }

    @Override
    public void initView() {
        // The shelf id falls back to 0 when the extra is missing, and `selectedIds` is null when
        // "bookids" is absent; `loadBooks` and `keepPicks` allow for that null.
        ActivityHelper.init(activity);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);

        titleTv.setText("全部图书");
        infoTv.setText("暂无图书");

        shelfId=getIntent().getLongExtra("id", 0);
        selectedIds = (ArrayList<Long>) getIntent().getSerializableExtra("bookids");

        // 创建recyclerView
        int bookSize = (int) SpUtils.get(this, "bookSize", 3);
        // The column count comes from the "bookSize" preference (3 by default), and the adapter's
        // view mode gets the same value.
        recyclerView.setLayoutManager(new GridLayoutManager(this, bookSize));
        bookAdapter = new AllBookBookAdapter(this);
        bookAdapter.setViewMode(bookSize);
        bookAdapter.setSelectMode(true);
        bookAdapter.setOnItemClickListener(this);
        bookAdapter.setOnBookSelectListener(this);
        recyclerView.setAdapter(bookAdapter);
        // Two white decorations give each cell a 20dp bottom gap and a 10dp right gap.
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public ItemStyle getItemStyle(int position) {
                ColorItemStyle colorItemStyle = new ColorItemStyle();
                colorItemStyle.bottom = DensityUtils.dp2px(SearchAndSelectBookForAddToShelfActivity.this, 20);
                colorItemStyle.color = Color.WHITE;
                return colorItemStyle;
            }
        });
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public ItemStyle getItemStyle(int position) {
                ColorItemStyle colorItemStyle = new ColorItemStyle();
                colorItemStyle.right = DensityUtils.dp2px(SearchAndSelectBookForAddToShelfActivity.this, 10);
                colorItemStyle.color = Color.WHITE;
                return colorItemStyle;
            }
        });
        // Glide image loads pause while the grid scrolls and resume when it is idle; the
        // `isFinishing` check skips Glide once the activity is closing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (SearchAndSelectBookForAddToShelfActivity.this.isFinishing()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    com.bumptech.glide.Glide.with(SearchAndSelectBookForAddToShelfActivity.this).resumeRequests();
                } else {
                    com.bumptech.glide.Glide.with(SearchAndSelectBookForAddToShelfActivity.this).pauseRequests();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // 创建选择的视图
        // creating the display reclcer view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal layout, so the picked covers form a single scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        allSelectedRec.setLayoutManager(linearLayoutManager);

        // creating adapter
        allSelectedAdapter = new MultiTypeAdapter(selectedBooks);

        // creating adapter items
        allSelectedAdapter.register(String.class, new BaseAdapter<String>(R.layout.readnote2_item_book_add_book_bottom) {
            @Override
            public void bindData(ItemViewHolder holder, String item) {
                // A null cover URL leaves the image view unchanged; otherwise the placeholder
                // shows until the cover loads.
                ImageView img = (ImageView) holder.getView(R.id.imgIv);
                if (item != null) {
                    Glide.with(appContext).load(item).placeholder(R.drawable.img_book_empty).into(img);
                }
            }
        });
        allSelectedRec.setAdapter(allSelectedAdapter);

        // 创建刷新器
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // 创建键盘的查询按钮的事件
        infoEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false and keep their default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // 搜素，进行自己要的操作...
                        keyword = infoEdt.getText().toString();
                        loadMode = 0;
                        loadBooks(keyword);
                        return true;
                    default:
                        return false;
                }
            }
        });

        // 获取数据
        loadBooks("");
    }
    //endregion

    //region 接口重写方法
    @Override
    public void onItemClick(View view, int position) {
        // Opens the detail screen for the id of the tapped row in the current list.
        BookDetailActivity.start(activity, ((BookJiaBookBean) bookAdapter.getDataList().get(position)).getId());
    }
    //endregion

    //region 监听器方法
    @OnClick({R.id.OkLl, R.id.title_bar_back})
    public void onViewClicked(View view) {
        // Drops a tap that `ClickUtils` reports as too soon after the previous one.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.OkLl) {
            ArrayList<Long> bookIds = new ArrayList<>();
            // Only the cover of the last selected book is passed to the shelf
            // check.
            String coverUrl = "";
            // Picks from earlier lists go first, then every selected row in the current list;
            // `coverUrl` ends as the last one seen.
            for (BookJiaBookBean pick : otherPicks) {
                bookIds.add(pick.getId());
                coverUrl = pick.getCoverUrl();
            }
            // 这里一次性就保存图书了
            for (int i = 0; i < bookAdapter.getDataList().size(); i++) {
                BookJiaBookBean bookJiaBookBean = (BookJiaBookBean) bookAdapter.getDataList().get(i);
                if(bookJiaBookBean.isSelected()){
                    bookIds.add(bookJiaBookBean.getId());
                    coverUrl=bookJiaBookBean.getCoverUrl();
                }
            }
            // 检查是否合法
            if (!BookShelfChecker.getInstance().canAddBooks(shelfId, coverUrl, bookIds.size())) {
                showToast("请选择要添加的图书");
                return;
            }
            // All chosen ids are saved in one call.
            BookInfoManager.getInstance().moveBooksToShelf(shelfId, bookIds);

            BookShelfItem bookShelfItem = new BookShelfItem();
            // The event carries type 2 and a shelf bean that holds only the shelf id; it is posted
            // on the default EventBus before the screen closes.
            bookShelfItem.type = 2;
            bookShelfItem.shelf = new BookShelfBean();
            bookShelfItem.shelf.setId(shelfId);
            EventBus.getDefault().post(bookShelfItem);
            finish();
        } else if (view.getId() == R.id.title_bar_back) {
            finish();
        }
    }
    //endregion

    //region 刷新器的监听器重写方法
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads with the current keyword and replaces the list.
        pageNo = 1;
        loadMode = 0;
        loadBooks(keyword);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNo += 1;
        // `loadMode` 1 makes `loadBooks` append rows instead of replacing them.
        loadMode = 1;
        loadBooks(keyword);
    }
    //endregion

    //region 被选择的监听器
    @Override
    public void onSelectChanged(String book, int count) {
        // A negative count means a book was deselected: only the first cover string equal to it is
        // removed, so one of two identical covers stays. Any other count appends the cover.
        if (count < 0) {

            for (int i = 0; i < selectedBooks.size(); i++) {

                if (java.util.Objects.equals(book, selectedBooks.get(i))) {
                    selectedBooks.remove(i);
                    break;
                }

            }
        } else {
            selectedBooks.add(book);
        }
        allSelectedAdapter.notifyDataSetChanged();
        // `removeTv` also serves as the pick counter: its text is parsed, `count` is added and the
        // result written back (text "2" with count -1 becomes "1"). The text must hold an integer,
        // or parsing throws.
        removeTv.setText("" + (Integer.parseInt(removeTv.getText().toString()) + count));
        // The edit bar is visible only while the counter is above zero.
        if (Integer.parseInt(removeTv.getText().toString()) > 0) {

            edtLl.setVisibility(View.VISIBLE);
        } else {

            edtLl.setVisibility(View.GONE);
        }
    }
    //endregion

}
