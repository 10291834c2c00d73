/*
 * Shows one book's details as a single RecyclerView of mixed rows: the book card, a read-progress
 * section and up to five latest notes followed by a "more" or an empty row. initData reads bookId
 * from the launching intent, initViews fills items from the book, record and note managers, and
 * initListeners maps each row class to its binder. Note and read-record EventBus events and a
 * successful edit result rebuild items, and onResume calls notifyDataSetChanged. The more menu
 * offers edit and delete; delete removes the book with its notes and records, posts update events
 * and closes the page.
 */
package com.bratenor.readnote2.ui.activity.book.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.R;
import com.bratenor.readnote2.R2;
import app.book.db.BookInfoManager;
import app.book.db.ReadRecordManager;
import app.book.db.RecordNoteManager;
import app.model.BookInfoItem;
import app.model.ReadRecordItem;
import app.model.RecordNoteItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritedor.appbase.ui.BaseActivity;
import com.pritedor.core.utils.IntentUtils;
import com.umeng.analytics.MobclickAgent;
import com.bratenor.readnote2.bean.BookNoteEmptyBean;
import com.bratenor.readnote2.bean.BookNoteMoreBean;
import com.bratenor.readnote2.bean.book.AddOrDelBookBean;
import com.bratenor.readnote2.bean.book.BookReadInfo;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.ui.activity.book.EditBookActivity;
import com.bratenor.readnote2.ui.activity.book.EditBookZhaiActivity;
import com.bratenor.readnote2.ui.activity.book.binder.BookDividerBinder;
import com.bratenor.readnote2.ui.activity.book.binder.BookInfoBinder;
import com.bratenor.readnote2.ui.activity.book.binder.BookNoteEmptyBinder;
import com.bratenor.readnote2.ui.activity.book.binder.BookNoteShowBinder;
import com.bratenor.readnote2.ui.activity.book.binder.BookNoteMoreBinder;
import com.bratenor.readnote2.ui.activity.book.binder.BookNoteTitleBinder;
import com.bratenor.readnote2.ui.activity.book.binder.BookReadInfoBinder;
import com.bratenor.readnote2.ui.activity.time.TimeDesActivity;
import com.bratenor.readnote2.ui.activity.time.ReadTimingActivity;
import com.bratenor.readnote2.ui.activity.time.TimeActivity;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;
import com.bratenor.readnote2.ui.view.listener.OnItemClickListener;
import com.bratenor.readnote2.ui.view.popup.BottomRecPopupWindow;
import com.bratenor.readnote2.utils.ToastUtils;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图书详情页面
 */
public class BookDetailActivity extends BaseActivity {

    /**
     * 0 when the intent lacks the extra; initViews then builds nothing and the entry click
     * handlers return early.
     */
    long bookId;
    /**
     * Null until initViews runs with a positive bookId; the click handlers read it only after
     * their bookId check.
     */
    BookInfoBean bookInfo;
    MultiTypeAdapter adapter;
    /**
     * Mixed list for the MultiTypeAdapter; each element's class chooses its binder, so adding a new
     * element type needs a matching registration in initListeners.
     */
    List<Object> items = new ArrayList<>();
    /**
     * Rebuilt by setupToolbar on every tap of the more button.
     */
    private BottomRecPopupWindow morePopup;

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_bookdetail;
    }

    // 删除图书及其书摘、阅读记录，成功后通知刷新并关闭页面
    private void applyTheme(){
        // Only the book deletion's result decides the follow-up; notes and records are deleted
        // whatever it returns.
        boolean deleteSuccess = BookInfoManager.getInstance().deleteBook(bookId);
        RecordNoteManager.getInstance().deleteNotesByBook(bookId);
        ReadRecordManager.getInstance().deleteRecordsByBook(bookId);

        if (deleteSuccess) {
            // Posts a new TimeActivity instance as the event object, before the read-status and
            // book-removal events.
            EventBus.getDefault().post(new TimeActivity());

            ToastUtils.showToastLong(getApplicationContext(), "删除成功");
            // The books tab reloads the list of the deleted book's read status.
            AddOrDelBookBean bean = new AddOrDelBookBean();
            // Read state is sent as a string, e.g. 2 becomes "2".
            bean.setReadStatus(bookInfo.getReadState() + "");
            EventBus.getDefault().post(bean);

            // Carries only the deleted id, in a fresh BookInfoBean, with type 1.
            BookInfoItem infoItem = new BookInfoItem();
            infoItem.type = 1;
            infoItem.book = new BookInfoBean();
            infoItem.book.setId(bookId);
            EventBus.getDefault().post(infoItem);
            // The page closes only on success; a failed delete keeps it open with no message.
            finish();
        }
    }

    private void setupToolbar() {
        // Item order matters: position 0 is edit and 1 is delete in the click handler below.
        morePopup = new BottomRecPopupWindow(this, "更多操作");
        ArrayList<String> items = new ArrayList<>();
        items.add("编辑");
        items.add("删除");
        morePopup.setItems(items);
        morePopup.getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    //编辑图书
                    Intent intent = new Intent(getApplicationContext(), EditBookActivity.class);
                    intent.putExtra("bookId", bookId);
                    // Request code 0 is what onActivityResult checks before rebuilding the list
                    // after an edit.
                    startActivityForResult(intent, 0);
                } else if (position == 1) {
                    HourInputDialog dialog = new HourInputDialog(BookDetailActivity.this, "删除图书", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog passes its button clicks here; only the OkTv button runs
                            // the delete.
                            if (v.getId() == R.id.OkTv) {
                                applyTheme();
                            }
                        }
                    });
                    dialog.showDesc("图书删除后，该书下的书摘、阅读数据\n都会被清空");
                    dialog.setOkText("删除");
                    dialog.show();
                }
                // Dismisses after any tap, including one on a position neither branch handles.
                morePopup.dismiss();
            }
        });
    }

    @Override
    protected void initViews() {
        // A missing id leaves items empty, so the list shows nothing.
        if (bookId > 0) {
            // Clearing first lets repeated calls from events and results rebuild the list in place
            // instead of appending; the adapter holds this same list object.
            items.clear();

            bookInfo = BookInfoManager.getInstance().getBookOrNew(bookId);
            List<ReadRecordBean> records = ReadRecordManager.getInstance()
                                                            .getRecordsByBook(bookId);
            List<RecordNoteBean> notes = RecordNoteManager.getInstance()
                                                          .getNotesByBookLimit(bookId, 5);
            items.add(bookInfo);
            // Integer rows map to BookDividerBinder and String rows to BookNoteTitleBinder, so
            // spacers and section titles are told apart by their class.
            items.add(8);
            items.add("阅读进度");
            BookReadInfo bookReadInfo = new BookReadInfo();
            bookReadInfo.bookInfoBean = bookInfo;
            bookReadInfo.readRecords = records;
            items.add(bookReadInfo);
            items.add(8);
            items.add("最新书摘");
            // With notes the section ends in a "more" row, without any it shows a single empty
            // row; e.g. three notes give ten rows in all, none gives seven.
            if (notes != null && notes.size() > 0) {
                items.addAll(notes);
                BookNoteMoreBean moreBean = new BookNoteMoreBean();
                moreBean.bookInfoBean = bookInfo;
                items.add(moreBean);
            } else {
                BookNoteEmptyBean emptyBean = new BookNoteEmptyBean();
                items.add(emptyBean);
            }
        }
    }

    @Override
    protected void initListeners() {
        // The adapter wraps the same items list initViews fills, so a rebuild needs only a notify
        // to show.
        rvList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MultiTypeAdapter(items);
        // Each class put into items has one registration here; the Integer and String rows rely on
        // the boxed 8 and the section titles added in initViews.
        adapter.register(BookInfoBean.class, new BookInfoBinder());
        adapter.register(BookReadInfo.class, new BookReadInfoBinder());
        adapter.register(Integer.class, new BookDividerBinder()); //两块功能模块间的距离
        adapter.register(String.class, new BookNoteTitleBinder());
        adapter.register(RecordNoteBean.class, new BookNoteShowBinder());
        adapter.register(BookNoteMoreBean.class, new BookNoteMoreBinder());
        adapter.register(BookNoteEmptyBean.class, new BookNoteEmptyBinder());
        rvList.setAdapter(adapter);
    }

    @OnClick({R2.id.title_bar_back, R2.id.ivMore, R2.id.readinfo_add_tv, R2.id.readinfo_add_zhai_tv, R2.id.readinfo_tv_timecount, R2.id.ivShare})
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_back) {
            finish();
        } else if (view.getId() == R.id.ivMore) {
            // A new popup is built on each tap, then toggled against rvList.
            setupToolbar();
            if (morePopup != null) {
                morePopup.toggle(this, rvList);
            }
        }
        else if (view.getId() == R.id.readinfo_add_tv) {//阅读历史手动录入
            // The entry actions need a book id, so an id of 0 returns early here and in the
            // branches below.
            if (bookId == 0) {
                return;
            }
            MobclickAgent.onEvent(context, "manual_record", "手动录入记录");//手动录入阅读记录
            Intent addIntent = new Intent(context, TimeDesActivity.class);
            addIntent.putExtra("formHand", true);
            addIntent.putExtra("bookId", bookId);
            startActivity(addIntent);
        } else if (view.getId() == R.id.readinfo_add_zhai_tv) {//新增摘录
            if (bookId == 0) {
                return;
            }
            Intent intent_note2 = new Intent(context, EditBookZhaiActivity.class);
            intent_note2.putExtra("name", bookInfo.getBookName());
            intent_note2.putExtra("bookId", bookInfo.getId());
            startActivity(intent_note2);
        } else if (view.getId() == R.id.readinfo_tv_timecount) {
            if (bookId == 0) {
                return;
            }
            // Hands the timing screen the book's id, cover, title, author, read state and page
            // total.
            Intent addIntent = new Intent(context, ReadTimingActivity.class);
            addIntent.putExtra("bookId", bookId);
            addIntent.putExtra("cover", bookInfo.getCoverUrl());
            addIntent.putExtra("title", bookInfo.getBookName());
            addIntent.putExtra("author", bookInfo.getAuthor());
            addIntent.putExtra("readState", bookInfo.getReadState());
            addIntent.putExtra("pageTotal", bookInfo.getTotalPages());
            startActivity(addIntent);
        } else if (view.getId() == R.id.ivShare) { //分享图书信息
            if (bookId == 0) {
                return;
            }
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            String author = bookInfo.getAuthor();
            // Appends 著 to the author unless the name is empty or already ends with it, so 某某
            // becomes 某某著 while 某某著 stays as is.
            if (!TextUtils.isEmpty(bookInfo.getAuthor()) && !bookInfo.getAuthor().endsWith("著")) {
                author = bookInfo.getAuthor() + "著";
            }
            String shareContent = "忍不住要分享给你，我正在读《" + bookInfo.getBookName() + "》-（" + author + "）， 用「" + getString(R.string.app_name) + "」APP记录书摘和阅读记录很方便";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentUtils.startActivity(this, Intent.createChooser(shareIntent, "分享"));
        }
    }

    // An edit returns RESULT_OK: the list is rebuilt from the stored book, and onResume shows it.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            initViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordNoteItem item) {
        // Rebuilds items from the stores; no notify is called here, the adapter is notified in
        // onResume.
        initViews();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadRecordItem item) {
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is null until initListeners runs; otherwise the whole list is redrawn, picking
        // up rebuilds made while the page was away.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults to 0 when the intent has no "bookId" extra.
        bookId = intent.getLongExtra("bookId", 0);
    }

    /**
     * Launches this page for a book id; passing 0 opens a page with an empty list.
     */
    public static void start(Context context, long bookId) {
        Intent starter = new Intent();
        starter.setClass(context, BookDetailActivity.class);
        starter.putExtra("bookId", bookId);
        context.startActivity(starter);
    }

    @BindView(R2.id.lineBottom)
    View lineBottom;

    @BindView(R2.id.readinfo_tv_timecount)
    TextView readinfoTvTimecount;

    @BindView(R2.id.readinfo_add_tv)
    TextView readinfoAddTv;

    @BindView(R2.id.readinfo_add_zhai_tv)
    TextView readinfoAddZhaiTv;

    @BindView(R2.id.rvList)
    RecyclerView rvList;

    @BindView(R2.id.title_bar_name)
    TextView titleBarName;

    @BindView(R2.id.title_bar_back)
    ImageView titleBarBack;

    @BindView(R2.id.title_bar)
    ConstraintLayout titleBar;

    @BindView(R2.id.ivShare)
    View ivShare;

    /**
     * Returns false; the layout carries its own title_bar views.
     */
    @Override
    public boolean isToolbarEnabled() {
        return false;
    }
}
