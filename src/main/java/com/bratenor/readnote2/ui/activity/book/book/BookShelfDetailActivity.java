/*
 * Shows the books of one shelf in a pull-to-refresh grid, lets the user select books to remove,
 * and offers a popup menu to rename the shelf, delete it, enter select mode or add books. initView
 * reads the "title" and "id" extras, builds the adapter and calls refreshBookList, which loads the
 * shelf's books from BookInfoManager; onRefresh and onLoadMore set refreshMode and load again.
 * Removals and deletions are posted on EventBus as BookShelfItem objects carrying a type code,
 * along with a plain string event. onEventMainThread reacts to items for this shelf. onBackPressed
 * hands the book count, cover URLs and any new name back to the caller.
 */
package com.bratenor.readnote2.ui.activity.book.book;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.readnote.core.AppRes;
import app.book.db.BookInfoManager;
import app.book.db.BookShelfChecker;
import app.book.db.BookShelfManager;
import app.model.BookShelfItem;

import lib.common.core.util.ActivityHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.bratenor.readnote2.bean.book.BookJiaBookBean;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.ui.activity.book.AddNewBookShelfActivity;
import com.bratenor.readnote2.ui.adapter.AllBookBookAdapter;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;
import com.bratenor.readnote2.ui.view.listener.OnItemClickListener;
import com.bratenor.readnote2.ui.view.popup.BottomRecPopupWindow;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.UniversalItemDecoration;
import com.bratenor.readnote2.utils.DensityUtils;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书架详情：展示单个书架中的图书
 */
public class BookShelfDetailActivity extends ReadNoteBaseActivity implements OnItemClickListener, OnRefreshLoadMoreListener, AllBookBookAdapter.OnBookSelectListener {


  @BindView(5221)
  TextView titleTv;
  @BindView(4286)
  TextView desTv;
  @BindView(4745)
  LinearLayout noLl;
  @BindView(4974)
  RecyclerView recyclerView;
  @BindView(4985)
  ImageView rightIv;
  @BindView(4502)
  LinearLayout edtLl;
  @BindView(4226)
  TextView allSelectedTv;
  @BindView(4980)
  TextView removeTv;
  /**
   * Rebuilt on each showMoreMenu call; onViewClicked toggles it and the menu's item handler
   * dismisses it.
   */
  private BottomRecPopupWindow popupWindow;
  @BindView(4978)
  SmartRefreshLayout refreshLayout;
  /**
   * Every element of its data list is cast to BookJiaBookBean throughout this class.
   */
  private AllBookBookAdapter adapter;
  /**
   * Comes from the "id" extra, or 0 if that extra is missing. It keys every database call and
   * filters incoming events.
   */
  private long shelfId = 0;
  @BindView(5220)
  ImageView backIv;
  @OnClick(5220)
  public void onClick() {
    // Goes through onBackPressed, so the back icon returns the same result extras as the system
    // back button.
    onBackPressed();
  }

  @BindView(4988)
  TextView rightTv;
  /**
   * Set only by onEventMainThread, for event types other than rename and delete. onBackPressed
   * reads it to decide whether to return the book count and covers.
   */
  private boolean edited = false;
  @OnClick({4226, 4286, 4470, 4985, 4988})
  public void onViewClicked(View view) {
    // Returns early when ClickUtils reports a repeat tap.
    if (ClickUtils.isFastClick())
      return;
    // Shared by the delete loop and the select-all loop. On the select-all path it is still 0, so
    // the later loop covers every item.
    int index = 0;
    if (view.getId() != AppRes.id.allSelectedTv) {
      if (view.getId() == AppRes.id.delLl) {
        // The selection is collected first, because each removal reloads the list.
        List<Long> ids = new ArrayList<>();
        for (; index < adapter.getDataList().size(); index++) {
          BookJiaBookBean bookJiaItem = (BookJiaBookBean) adapter.getDataList().get(index);
          if (bookJiaItem.isSelected()) {
            ids.add(bookJiaItem.getBookId());
          }
        }
        for (long bookId : ids) {
          removeBook(bookId);
        }
        // Resets the removal counter that onSelectChanged adds to.
        removeTv.setText("0");
        return;
      } else {
        if (view.getId() == AppRes.id.rightTv) {
          // The "done" action clears every selection and leaves select mode, showing the menu icon
          // again.
          for (int i = 0; i < adapter.getDataList().size(); i++) {
            BookJiaBookBean bookJiaItem = (BookJiaBookBean) adapter.getDataList().get(i);
            bookJiaItem.setSelected(false);
          }
          adapter.setSelectMode(false);
          adapter.notifyDataSetChanged();
          removeTv.setText("0");
          edtLl.setVisibility(View.GONE);
          rightTv.setVisibility(View.GONE);
          rightIv.setVisibility(View.VISIBLE);
          return;
        }
        if (view.getId() == AppRes.id.rightIv) {
          // The menu is rebuilt before each toggle, so its entries match the current book count.
          // It is anchored to the title view.
          showMoreMenu();
          if (popupWindow != null) {
            popupWindow.toggle(activity, titleTv);
            return;
          }
        } else if (view.getId() == AppRes.id.book_empty_tv) {
          // Request code 1 is the same code the menu's add-book entry uses.
          Intent intent = new Intent(activity, SearchAndSelectBookForAddToShelfActivity.class);
          intent.putExtra("id", shelfId);
          startActivityForResult(intent, 1);
        }
      }
    }
    // 全选；除“完成”和弹出菜单外，其它点击最后也会走到这里
    for (; index < adapter.getDataList().size(); index++) {
      BookJiaBookBean bookJiaItem = (BookJiaBookBean) adapter.getDataList().get(index);
      bookJiaItem.setSelected(true);
    }
    // With 5 books the counter becomes "5", and later onSelectChanged deltas are added to that
    // figure.
    adapter.notifyDataSetChanged();
    removeTv.setText(adapter.getItemCount() + "");
  }

  @Override
  public int getLayoutId() {
    return AppRes.layout.readnote2_activity_all_book_book;
  }

  @Override
  public void onItemClick(View view, int position) {
    // Opens the detail screen for the tapped book's id.
    BookDetailActivity.start(activity,((BookJiaBookBean) adapter.getDataList().get(position)).getBookId());
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    pageNum++;
    // refreshMode 1 makes refreshBookList append the result and close the footer rather than the
    // header.
    refreshMode = 1;
    refreshBookList();
  }

  private int pageNum = 1;
  /**
   * 0 means the list is replaced on load; any other value means the result is appended.
   */
  private int refreshMode = 0;
  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    pageNum = 1;
    // A pull-to-refresh resets the mode, so the next load replaces the list.
    refreshMode = 0;
    refreshBookList();
  }

  private void refreshBookList() {
    // Loads every book on the shelf in one call. On a null result the UI is left unchanged, but
    // the refresh indicator is still finished below.
    List<BookJiaBookBean> books = BookInfoManager.getInstance().getJiaBooksByShelf(shelfId);
    if (books != null) {
      for (int index = 0; index < books.size(); index++) {
        BookJiaBookBean bookJiaItem = books.get(index);
        // Clearing both flags on fresh data makes every reload drop any selection.
        bookJiaItem.setSelected(false);
        bookJiaItem.setEdit(false);
      }
      if (refreshMode != 0) {
        adapter.appendData(books);
      } else {
        // An empty shelf shows the add-first-book prompt in place of the grid but keeps the menu
        // icon, so the shelf can still be renamed or deleted.
        if (books.size() <= 0) {
          desTv.setText("点击添加第一本书到书架");
          noLl.setVisibility(View.VISIBLE);
          recyclerView.setVisibility(View.GONE);
          rightIv.setVisibility(View.VISIBLE);
        } else {
          noLl.setVisibility(View.GONE);
          recyclerView.setVisibility(View.VISIBLE);
          rightTv.setVisibility(View.GONE);
          rightIv.setVisibility(View.VISIBLE);
          edtLl.setVisibility(View.GONE);
          // Together with hiding edtLl and rightTv, this takes the screen out of select mode
          // whenever the list is replaced.
          adapter.setSelectMode(false);
          adapter.setDataList(books);
        }
      }
      adapter.notifyDataSetChanged();
      // Load-more stays enabled only while the adapter holds fewer items than this load returned.
      if (adapter.getDataList().size() >= books.size()) {
        refreshLayout.setEnableLoadMore(false);
      } else {
        refreshLayout.setEnableLoadMore(true);
      }
    }
    // The indicator that matches the current mode is finished even when the load returned null, so
    // it never spins forever.
    if (refreshMode == 0) {
      refreshLayout.finishRefresh();
    } else {
      refreshLayout.finishLoadMore();
    }
  }

  @Override
  public void onSelectChanged(String bookShelfId, int amount) {
    // Parses the counter and adds the delta. For example, "2" with amount -1 becomes "1". The
    // counter must always hold an integer string; the other code sets it only to "0" or to an item
    // count.
    removeTv.setText((Integer.parseInt(removeTv.getText().toString()) + amount) + "");
  }

  private void deleteShelf() {
    // Posts a type 1 item for this shelf. This activity's own subscriber also finishes on type 1,
    // so finish is reached from both paths.
    BookShelfManager.getInstance().deleteShelf(shelfId);
    EventBus.getDefault().post("书架刷新");
    BookShelfItem bookShelfItem = new BookShelfItem();
    bookShelfItem.type = 1;
    bookShelfItem.shelf = new BookShelfBean();
    bookShelfItem.shelf.setId(shelfId);
    EventBus.getDefault().post(bookShelfItem);
    finish();
  }

  private void removeBook(long bookId) {
    // The list is reloaded only when the checker reports a removal, but both events are posted
    // either way. The type 3 item also reaches onEventMainThread here, which sets edited and
    // reloads again.
    boolean isRemoved = BookShelfChecker.getInstance().removeBook(shelfId, bookId);
    if (isRemoved) {
      adapter.clearData();
      refreshBookList();
    }
    EventBus.getDefault().post("书架刷新");
    BookShelfItem bookShelfItem = new BookShelfItem();
    bookShelfItem.type = 3;
    bookShelfItem.shelf = new BookShelfBean();
    bookShelfItem.shelf.setId(shelfId);
    bookShelfItem.book = new BookInfoBean();
    bookShelfItem.book.setId(bookId);
    EventBus.getDefault().post(bookShelfItem);
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    if (edited) {
      // Cover URLs are joined with commas in list order, one per book, and returned under
      // "bookCover" with the count under "bookNum".
      List<String> logos = new ArrayList<>();
      for (int index = 0; index < adapter.getDataList().size(); index++) {
        BookJiaBookBean bookJiaItem = (BookJiaBookBean) adapter.getDataList().get(index);
        logos.add(bookJiaItem.getCoverUrl());
      }
      intent.putExtra("bookNum", adapter.getDataList().size());
      intent.putExtra("bookCover", StringUtils.join(logos, ","));
      // The new name is returned only when the title shown differs from the "title" extra the
      // screen was opened with.
      if (!getIntent().getStringExtra("title").equals(titleTv.getText().toString())) {
        intent.putExtra("bookJiaName", titleTv.getText().toString());
      }
      setResult(RESULT_OK, intent);
    } else {
      // When nothing changed and the name is the same, no result is set, so the caller gets
      // Android's default cancelled result.
      if (!getIntent().getStringExtra("title").equals(titleTv.getText().toString())) {
        intent.putExtra("bookJiaName", titleTv.getText().toString());
        setResult(RESULT_OK, intent);
      }
    }
    finish();
  }

  private void showMoreMenu() {
    // Item positions follow list order: 0 rename, 1 delete, 2 edit, 3 add. Positions 2 and 3 exist
    // only while the shelf has books.
    popupWindow = new BottomRecPopupWindow(this, "更多操作");
    ArrayList<String> thunderLists = new ArrayList<>();
    thunderLists.add("重命名");
    thunderLists.add("删除书架");
    if (adapter != null && adapter.getDataList() != null && adapter.getDataList().size() > 0) {
      thunderLists.add("编辑");
      thunderLists.add("添加图书");
    }
    popupWindow.setItems(thunderLists);
    popupWindow.getAdapter().setOnItemClickListener(new OnItemClickListener()
    {
      @Override
      public void onItemClick(View view, int position)
      {
        if (position == 0) {
          Intent intent = new Intent(BookShelfDetailActivity.this.activity, AddNewBookShelfActivity.class);
          // Passes the original "title" extra, not the title currently shown. The result comes
          // back under request code 0.
          intent.putExtra("name", getIntent().getStringExtra("title"));
          intent.putExtra("id", BookShelfDetailActivity.this.shelfId);
          BookShelfDetailActivity.this.startActivityForResult(intent, 0);
        } else if (position == 1) {
          // An empty shelf is deleted at once. Otherwise a confirmation dialog is shown first, and
          // only its OK button goes on to delete.
          if ((BookShelfDetailActivity.this.adapter == null) || (BookShelfDetailActivity.this.adapter.getDataList() == null) || (BookShelfDetailActivity.this.adapter.getDataList().size() <= 0)) {
            BookShelfDetailActivity.this.deleteShelf();
          } else {
            HourInputDialog dialog = new HourInputDialog(BookShelfDetailActivity.this, "删除书架将释放书架中的图书到默认分类，确定要删除吗？", new View.OnClickListener()
            {
              public void onClick(View view) {
                if (view.getId() == AppRes.id.OkTv) {
                  BookShelfDetailActivity.this.deleteShelf();
                }
              }
            });
            dialog.show();
          }
        } else if (position == 2) {
          // Enters select mode by showing the remove bar and the "done" text in place of the menu
          // icon.
          edtLl.setVisibility(View.VISIBLE);
          rightTv.setVisibility(View.VISIBLE);
          rightIv.setVisibility(View.GONE);
          adapter.setSelectMode(true);
          adapter.notifyDataSetChanged();
        } else if (position == 3) {
          Intent intent = new Intent(BookShelfDetailActivity.this.activity, SearchAndSelectBookForAddToShelfActivity.class);
          intent.putExtra("id", BookShelfDetailActivity.this.shelfId);
          if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
            // The ids already on the shelf go under "bookids" as an ArrayList of Long; this extra
            // is left out when the list is empty.
            ArrayList bookIds = new ArrayList();
            for (Object obj : adapter.getDataList()) {
              if ((obj instanceof BookJiaBookBean))
                bookIds.add(Long.valueOf(((BookJiaBookBean)obj).getBookId()));
            }
            intent.putExtra("bookids", bookIds);
          }
          BookShelfDetailActivity.this.startActivityForResult(intent, 1);
        }
        // Runs after every menu choice, including the ones that open another screen.
        BookShelfDetailActivity.this.popupWindow.dismiss();
      }
    });
  }

  @Override
  public void initView() {
    ActivityHelper.init(activity);
    StatusBarUtils.setStatusBarColor(this, -1);
    titleTv.setText(getIntent().getStringExtra("title"));
    rightIv.setImageResource(AppRes.drawable.readnote2_ic_edit);
    // Hidden until refreshBookList makes it visible after the first non-null load.
    rightIv.setVisibility(View.INVISIBLE);
    shelfId = getIntent().getLongExtra("id", 0);
    // The column count comes from the "bookSize" preference, defaulting to 3, and is passed to the
    // adapter as its view mode too.
    int spanCount = (int) SpUtils.get(this, "bookSize", 3);
    GridLayoutManager gridLayoutManager =new GridLayoutManager(this, spanCount);
    recyclerView.setLayoutManager(gridLayoutManager);
    adapter = new AllBookBookAdapter(this);
    adapter.setViewMode(spanCount);
    adapter.setOnItemClickListener(this);
    adapter.setOnBookSelectListener(this);
    recyclerView.setAdapter(adapter);
    // Two decorations are stacked: the first adds 20dp below each item, and the second adds 10dp
    // on all four sides. Both are painted white.
    recyclerView.addItemDecoration(new UniversalItemDecoration() {
      @Override
      public ItemStyle getItemStyle(int position) {
        ColorItemStyle style = new ColorItemStyle();
        style.bottom = DensityUtils.dp2px(activity, 20);
        style.color = Color.WHITE;
        return style;
      }
    });
    recyclerView.addItemDecoration(new UniversalItemDecoration() {
      @Override
      public ItemStyle getItemStyle(int position) {
        ColorItemStyle style = new ColorItemStyle();
        style.top = DensityUtils.dp2px(activity, 10);
        style.left = DensityUtils.dp2px(activity, 10);
        style.right = DensityUtils.dp2px(activity, 10);
        style.bottom = DensityUtils.dp2px(activity, 10);
        style.color = Color.WHITE;
        return style;
      }
    });
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Glide is skipped once the activity is finishing. While the grid scrolls, image requests
        // are paused, and they resume when it comes to rest.
        if (activity != null && !activity.isFinishing()) {
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            com.bumptech.glide.Glide.with(activity).resumeRequests();
          } else {
            com.bumptech.glide.Glide.with(activity).pauseRequests();
          }
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
    refreshLayout.setOnRefreshLoadMoreListener(this);
    refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
    refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
    noLl.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
    // The first load runs with refreshMode still 0, so it replaces the list.
    refreshBookList();
  }

  //接收消息
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(BookShelfItem bookShelfItem) {
    // Reposts the string event for every incoming item, before any id check. Then only items for
    // this shelf count: type 0 renames the title, type 1 closes the screen, and any other type
    // marks the shelf edited and reloads.
    EventBus.getDefault().post("书架刷新");
    if (bookShelfItem.shelf != null) {
      if (bookShelfItem.shelf.getId() == shelfId) {
        if (bookShelfItem.type == 0) {
          titleTv.setText(bookShelfItem.shelf.getName());
        } else if (bookShelfItem.type == 1) {
          finish();
        } else {
          edited = true;
          refreshBookList();
        }
      }
    }
  }
}
