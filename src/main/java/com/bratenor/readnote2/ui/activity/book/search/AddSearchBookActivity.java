/*
 * Searches for books by title or ISBN and lists the results, and also offers adding a book by
 * barcode scan or by manual entry. The keyboard's search action picks the path: input that is 10
 * or 13 characters long and passes StringUtils.isIsbn goes to searchByIsbn, which shows at most
 * one row and turns load-more off. Any other input goes to searchByKeyword, which pages with
 * pageIndex and pageSize and appends each page to the items list that the MultiTypeAdapter shows.
 * onLoadMore advances pageIndex and sets loadMoreFlag before calling searchByKeyword again, so the
 * callback knows whether to finish a refresh or a load-more. Tapping a row opens
 * BookDetailScanActivity for that row's ISBN.
 */
package com.bratenor.readnote2.ui.activity.book.search;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.core.util.ActivityHelper;
import lib.readnote.core.R;
import lib.readnote.core.R2;
import app.book.db.ReadStatusManager;
import app.search.impl.BookSearchServiceImpl;
import app.book.adapter.BindingAdapter;
import app.reader.core.ui.adapter.holder.BaseViewHolder;
import app.habit.net.exception.ApiException;
import app.net.observer.BaseObserver;
import app.session.cache.UserInfoCache;
import app.router.RouterHub;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.data.bean.ResponseBean;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.bratenor.readnote2.bean.book.scan.BookSimple;
import com.bratenor.readnote2.bean.book.scan.ScanBook;
import com.bratenor.readnote2.bean.book.scan.ScanBookBean;
import com.bratenor.readnote2.bean.book.scan.ScanBookListBean;
import com.bratenor.readnote2.ui.activity.book.EditBookActivity;
import com.bratenor.readnote2.ui.activity.book.scan.BookDetailScanActivity;
import com.bratenor.readnote2.ui.activity.book.scan.ScanActivity;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.MenuDialog;
import com.bratenor.readnote2.ui.view.dialog.NewUserWealDialog;
import com.bratenor.readnote2.utils.KeyboardUtils;
import com.bratenor.readnote2.utils.PermissionUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.ToastUtils;

import com.bumptech.glide.Glide;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：通过书名去搜索书籍
 */

public class AddSearchBookActivity extends ReadNoteBaseActivity implements OnRefreshLoadMoreListener {

    /**
     * These fields are filled by AddSearchBookActivity_ViewBinding from the layout, and that class
     * sets them back to null in its unbind.
     */
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.infoTv)
    TextView infoTv;
    @BindView(R2.id.infoEdt)
    EditText infoEdt;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.title_bar_name)
    TextView titleBarName;
    @BindView(R2.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R2.id.add_book_byhand)
    TextView addBookByHand;
    @BindView(R2.id.emptylayout)
    ConstraintLayout emptylayout;
    /**
     * Created on the first tap of add_book_byhand and reused after that, so its item listener is
     * attached only once.
     */
    MenuDialog menuDialog;

    private MultiTypeAdapter adapter;

    /**
     * Passed to OkGo's cancelTag in onDestroy.
     */
    private final String tag = AddSearchBookActivity.class.getSimpleName();
    /**
     * The one list behind the adapter. Both search paths clear it for a new query and append
     * results to it, and the adapter must be notified after each change.
     */
    private Items items = new Items();
    // 请求的页号
    private int pageIndex = 1;
    // 每页的数据数量
    private int pageSize = 20;
    // 标志位，用于判断是不是加载更多,0位刷新，1为加载更多
    private int loadMoreFlag = 0;

    /**
     * Opens ScanActivity and records the scan with ReadStatusManager. On Android M and later this
     * happens only when PermissionUtils reports the camera permission as granted; when it returns
     * false, neither the scanner nor recordScan runs.
     */
    private void startScan() {

        // Below Android M the camera permission is granted at install, so the scanner starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.CAMERA};
            // 16 is the request code handed to PermissionUtils together with the camera
            // permission.
            boolean isYes = PermissionUtils.checkPermissions(this.getContext(), perms,
                    16);
            if (isYes) {
                getContext().startActivity(new Intent(getContext(),
                        ScanActivity.class));
                // The scan is recorded only after the scanner has been started.
                ReadStatusManager.getInstance().recordScan();
            }


        } else {
            getContext().startActivity(new Intent(getContext(), ScanActivity.class));
            ReadStatusManager.getInstance().recordScan();
        }
    }

    /**
     * Shown from the add-by-hand menu when scanning is limited and the user is not a logged-in
     * VIP.
     */
    private void showIsbnLimitDialog  () {

        NewUserWealDialog isbnDialog = new NewUserWealDialog(this);
        isbnDialog.setActivity(this);
        isbnDialog.setContent(getResources().getString(R.string.readnote2_book_scan_isbn_limit_tip));
        isbnDialog.setClickListener(new NewUserWealDialog.OnWealClickListener() {
            @Override
            public void onWealClick(View view) {
                // Only the dialog_draw_tv view reacts. A logged-in user is routed to payment,
                // anyone else to login, and clicks on any other view do nothing here.
                if (view.getId() == R.id.dialog_draw_tv) {
                    if (UserInfoCache.getUserInfo().isUserLogin()) {

                        new RouterHub().getPayRouter()
                                .openPay(appContext);
                    } else {

                        new RouterHub().getLoginRouter()
                                .openLogin(appContext);
                    }
                }
            }
        });
        isbnDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_add_search_book;
    }

    /**
     * Sets up the list and its single row type, pauses image loading while scrolling, wires the
     * search action, and configures the refresh layout. Pull-to-refresh is switched off at the
     * end, so only load-more can be triggered by a gesture.
     */
    @Override
    public void initView() {
        ActivityHelper.init(activity);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        titleBarName.setText("添加图书");
        infoTv.setText("没有搜索到相关内容");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 创建Adapter，并指定数据集
        adapter = new MultiTypeAdapter(items);
        // Only BookSimple rows are registered, which is why searchByIsbn converts its single
        // result into a BookSimple before adding it.
        adapter.register(BookSimple.class, new BindingAdapter<BookSimple>(R.layout.readnote2_item_search_douban_book) {

            @Override
            public void bind(BaseViewHolder holder, BookSimple data) {
                TextView authorTv = (TextView) holder.getView(R.id.authorTv);
                ImageView bookIv = (ImageView) holder.getView(R.id.bookIv);
                TextView desTv = (TextView) holder.getView(R.id.desTv);
                TextView titleTv = (TextView) holder.getView(R.id.titleTv);
                // A null entry returns before any view is touched, so the row keeps whatever it
                // showed before.
                if (data == null) {
                    return;
                }
                String cover = data.image;
                String title = data.title;
                String author = data.author;
                Glide.with(appContext).load(cover).placeholder(R.drawable.img_book_empty).into(bookIv);

                // Empty titles and authors are set to "" explicitly because recycled rows would
                // otherwise still show text from an earlier binding.
                if (!StringUtils.isEmpty(title)) {
                    titleTv.setText(title);
                } else {
                    titleTv.setText("");
                }

                if (!StringUtils.isEmpty(author)) {
                    authorTv.setText(StringUtils.formatAuthor(author));
                } else {
                    authorTv.setText("");
                }
                // The listener captures this row's data, so each tap opens the details for the
                // ISBN that was bound here, along with the fixed extras addType "0" and from 0.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(appContext, BookDetailScanActivity.class);
                    intent.putExtra("isbn", data.isbn);
                    intent.putExtra("addType", "0");
                    intent.putExtra("from", 0);
                    startActivity(intent);
                });
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 在屏幕显示过程中取消图片加载，提高列表滚动流畅性
                if (!isFinishing()) {
                    // Loads resume only in the idle state; while dragging or settling, image
                    // requests are paused.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        com.bumptech.glide.Glide.with(AddSearchBookActivity.this).resumeRequests();
                    } else {
                        com.bumptech.glide.Glide.with(AddSearchBookActivity.this).pauseRequests();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {
                super.onScrolled(recyclerView, i, i1);
            }
        });
        infoEdt.setHint("搜索书名、ISBN");
        infoEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

                // Only the search action is consumed; other editor actions return false so that
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(AddSearchBookActivity.this, view);
                    if (StringUtils.isEmpty(infoEdt.getText().toString())) {
                        ToastUtils.showToast(AddSearchBookActivity.this, "搜索内容不能为空");
                    } else if (infoEdt.getText().toString().length() == 10 || infoEdt.getText().toString().length() == 13) { // isbn
                        if (StringUtils.isIsbn(infoEdt.getText().toString())) {
                            // The ISBN path does not notify the adapter here; the cleared list
                            // reaches the screen when the lookup succeeds and calls
                            // notifyDataSetChanged.
                            items.clear();
                            searchByIsbn(infoEdt.getText().toString());
                        } else {
                            // The keyword path restarts at page 1 and turns load-more back on,
                            // since an earlier ISBN lookup or a last page may have switched it
                            // off.
                            pageIndex = 1;
                            items.clear();
                            refreshLayout.setEnableLoadMore(true);
                            searchByKeyword(infoEdt.getText().toString());
                        }
                    } else {
                        pageIndex = 1;
                        items.clear();
                        adapter.notifyDataSetChanged();
                        refreshLayout.setEnableLoadMore(true);
                        searchByKeyword(infoEdt.getText().toString());
                    }
                    // Returning true consumes the search action, so the editor's default action
                    // does not run as well.
                    return true;
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Refresh stays disabled, so onRefresh is reached only if something re-enables it.
        refreshLayout.setEnableRefresh(false);
    }


    /**
     * Any RESULT_OK result closes this screen, whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Both bound views route here. Back finishes the activity and returns at once.
     */
    @OnClick({R2.id.title_bar_back, R2.id.add_book_byhand})
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_back) {
            finish();
            return;
        }
        if (view.getId() == R.id.add_book_byhand) {
            // A dialog that is still showing is dismissed before it is shown again.
            if (menuDialog != null && menuDialog.isShowing()) {
                menuDialog.dismiss();
            }
            if (menuDialog == null) {
                menuDialog = new MenuDialog(getContext());
                List<String> listMenu = new ArrayList<>();
                listMenu.add("扫描条形码");
                listMenu.add("手动录入");
                menuDialog.setItems(listMenu);

                // Index 0 is the scan entry and any other index is manual entry. Scanning starts
                // when ReadStatusManager reports no limit; under a limit, only a logged-in VIP
                // user scans, and everyone else gets the limit dialog.
                menuDialog.setItemListener(idx -> {
                    if (idx == 0) {
                        //统计
                        MobclickAgent.onEvent(getContext(), "add_book_isbn", "图书添加-扫码");
                        if (!ReadStatusManager.getInstance().isScanLimited()) {
                            startScan();
                        } else {
                            if (UserInfoCache.getUserInfo()
                                    .isUserLogin()) {
                                if (UserInfoCache.getUserInfo()
                                        .isVip()) {
                                    startScan();
                                } else {
                                    showIsbnLimitDialog();
                                }
                            } else {
                                showIsbnLimitDialog();
                            }
                        }

                    } else {
                        // 统计
                        MobclickAgent.onEvent(getContext(), "add_book_manual", "图书添加-手动");
                        Intent intent = new Intent(getContext(), EditBookActivity.class);
                        // EditBookActivity receives source_type "2".
                        intent.putExtra("source_type", "2");
                        getContext().startActivity(intent);
                    }
                    // The menu closes after any choice, including when the limit dialog was opened
                    // instead of the scanner.
                    menuDialog.dismiss();
                });
            }


            menuDialog.showDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(tag);
    }

    // 下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 刷新的话，需要重置页号
        pageIndex = 1;
        // 将标志位置成0
        loadMoreFlag = 0;

    }

    // 通过ISBN搜索
    public void searchByIsbn(String isbn) {
        // 重置页号
        pageIndex = 1;
        // An ISBN lookup yields a single book, so there is no next page to load.
        refreshLayout.setEnableLoadMore(false);
        BookSearchServiceImpl searchService = new BookSearchServiceImpl();

        searchService.searchByIsbn(isbn).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<ScanBookBean>>() {
                    @Override
                    protected void onSuccess(ResponseBean<ScanBookBean> response, int page) {

                        // A missing response, data object or bookInfo shows the empty layout and
                        // hides the list.
                        if (response == null || response.getData() == null || response.getData().bookInfo == null) {
                            emptylayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            return;
                        }
                        // A bookInfo without a title is treated the same way as no result.
                        if (response.getData().bookInfo.getTitle() == null) {
                            emptylayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            emptylayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The list shows BookSimple rows: the looked-up book is shown as one.
                            ScanBook book = response.getData().bookInfo;
                            BookSimple simple = new BookSimple();
                            simple.title = book.getTitle();
                            simple.author = book.getAuthor();
                            simple.image = book.getImage();
                            simple.isbn = book.getIsbn();
                            items.add(simple);
                            adapter.notifyDataSetChanged();
                        }
                    }


                    @Override
                    protected void onFailureCounted(ApiException e, int what, int code) {
                        super.onFailureCounted(e, what, code);
                        // On failure only the message is shown; the list and the empty layout keep
                        // their current state.
                        ToastUtils.showToast(activity, e.getMessage());

                    }
                });
    }

    // 输入文字搜索
    public void searchByKeyword(String keyword) {
        // Reads the pageIndex and pageSize fields at call time, so callers must set pageIndex
        // before calling. Each call appends one page to items.
        BookSearchServiceImpl searchService = new BookSearchServiceImpl();

        searchService.searchByName(keyword, pageIndex, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBean<ScanBookListBean>>() {
                    @Override
                    protected void onSuccess(ResponseBean<ScanBookListBean> response, int page) {
                        // 返回的结果不为空时显示列表
                        if (response != null && response.getData() != null && response.getData().bookSimpleList != null && response.getData().bookSimpleList.size() > 0) {
                            // A non-empty page is appended after the rows already in items, which
                            // is what makes load-more extend the list.
                            emptylayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            items.addAll(response.getData().bookSimpleList);
                            adapter.notifyDataSetChanged();

                        } else {
                            // An empty later page keeps the rows already shown; only an empty
                            // first page switches to the empty layout.
                            if (pageIndex == 1) {
                                emptylayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }

                        }
                        // loadMoreFlag is set to 1 by onLoadMore and reset to 0 only in onRefresh,
                        // and that decides which indicator is finished.
                        if (loadMoreFlag == 0) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();

                        }
                        // 第一次加载完成后就没有数据返回设置回上拉加载
                        if (response != null && response.getData() != null && response.getData().bookSimpleList != null) {
                            // Load-more stays on while fewer rows are held than the reported
                            // total. For example, with a total of 45 and pages of 20, items holds
                            // 40 after page 2, so load-more stays on; page 3 adds 5, giving 45 ≥
                            // 45, and load-more turns off.
                            if (adapter != null && (items.size() >= response.getData().total)) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }

                        }

                    }


                    @Override
                    protected void onFailureCounted(ApiException e, int what, int code) {
                        super.onFailureCounted(e, what, code);
                        ToastUtils.showToast(AddSearchBookActivity.this, e.getMessage());
                        // A failed later page rolls pageIndex back, so the next load-more asks for
                        // the same page again; a failed first page leaves the page number and the
                        // indicators as they are.
                        if (pageIndex > 1) {
                            pageIndex--;
                            refreshLayout.finishLoadMore();
                        }

                    }
                });
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex is bumped before the request; the failure callback rolls it back.
        pageIndex++;
        // 加载更多
        loadMoreFlag = 1;
        // With an empty search box, the increment is undone by resetting to page 1, and the footer
        // is finished, because no request will run.
        if (StringUtils.isEmpty(infoEdt.getText().toString())) {
            pageIndex = 1;
            ToastUtils.showToast(this, "搜索内容不能为空");
            refreshLayout.finishLoadMore();
        } else {
            searchByKeyword(infoEdt.getText().toString());

        }
    }
}
