/*
 * Shows one book's reading details: cover, title with a reading-state icon, author, progress,
 * total and average reading time, estimates, a per-day bar chart, a reading calendar, and a bottom
 * sheet listing the book's notes. initView reads the book id and list position from the intent and
 * starts two AsyncTasks. LoadBookTask fetches the book and its read-record summary off the main
 * thread, then calls bindBookInfo, updateStartDate and updateStatistics; updateStatistics drives
 * updateCalendar, which configures the chart and builds the histogram. LoadNotesTask refills the
 * noteList shared with noteAdapter. Deletes and edits post EventBus messages for other screens,
 * and incoming events reload or rebind this one.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import lib.common.core.util.ActivityHelper;

import app.R;

import app.book.db.BookInfoManager;
import app.book.db.ReadRecordManager;
import app.book.db.RecordNoteManager;

import app.model.BookInfoItem;
import app.model.RecordNoteItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.umeng.analytics.MobclickAgent;
import com.bratenor.readnote2.bean.book.AddOrDelBookBean;
import com.bratenor.readnote2.bean.book.NotesNumChangeBean;
import com.bratenor.readnote2.bean.book.ShareBookBean;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.ui.activity.book.note.CatalogueNoteActivity;
import com.bratenor.readnote2.ui.activity.book.scan.BookDetailScanActivity;
import com.bratenor.readnote2.ui.activity.time.TimeDesActivity;
import com.bratenor.readnote2.ui.activity.time.ReadTimesActivity;
import com.bratenor.readnote2.ui.activity.time.ReadTimingActivity;
import com.bratenor.readnote2.ui.activity.time.TimeActivity;
import com.bratenor.readnote2.ui.adapter.BookReadInfoCalendarAdapter;
import com.bratenor.readnote2.ui.adapter.NoteAdapter;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.BookMoreDialog;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.DateUtils;
import com.bratenor.readnote2.utils.ToastUtils;
import com.bratenor.readnote2.utils.DateComparator;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 书籍阅读详情
public class BookReadInfoActivity extends ReadNoteBaseActivity {

    @BindView(4874)
    ConstraintLayout bookReadAnalyzeCl;  // 书籍阅读分析布局 无阅读记录时隐藏

    @BindView(4940)
    TextView bookReadHourTv;  // 累计阅读小时数

    @BindView(4942)
    TextView bookReadMinTv;  // 累计阅读分钟数

    @BindView(4938)
    TextView bookReadTimesTv;  // 多次阅读

    @BindView(4890)
    QMUIProgressBar bookProgressPb;  // 阅读进度条

    @BindView(4947)
    TextView bookTimeCountTv;  // 计时器

    @BindView(4879)
    ImageView bookImgIv;  // 书籍封面

    @BindView(4899)
    TextView bookNameTv;  // 书籍名字

    @BindView(4898)
    TextView bookAuthorTv;  // 书籍作者

    @BindView(4914)
    TextView bookReadHistogramDateTv;  // 阅读分时柱状图上面的日期

    @BindView(4915)
    TextView bookReadHistogramTimeProgressTv;  //  柱状图上面的阅读时长和进度/页数

    @BindView(4917)
    TextView bookNoAnalyzeTv;  // 读完本书估算时长 无数据时显示提示

    @BindView(4909)
    TextView bookReadDayHourTv;  // 日均阅读小时数

    @BindView(4911)
    TextView bookReadDayMinTv;  // 每日分钟数

    @BindView(4906)
    TextView bookReadDayPageTv;  // 每日页数

    @BindView(4908)
    TextView bookReadDayPageUnitTv;  // 日均页 单位

    @BindView(4922)
    TextView bookReadPageMinTv;  // 页均的分钟数

    @BindView(4924)
    TextView bookReadPageSecTv;  // 页均的秒数

    @BindView(4916)
    TextView bookNeedDayTv;  // 预计还需`n`天读完

    @BindView(4945)
    TextView bookReadStartDateTv;  // 开始阅读日期

    @BindView(4946)
    TextView bookReadStartDateTxtTv;  // 开始阅读日期标题

    @BindView(4935)
    TextView bookReadDayTv;  // 共阅读多少天

    @BindView(4948)
    TextView bookReadWordsCountTv;  // 阅读字数

    @BindView(4950)
    TextView bookReadWordsCountUnitTv;  // 阅读字数的字数单位 千/万

    @BindView(4928)
    TextView bookProgressNowTv;  // 当前进度

    @BindView(4929)
    TextView bookProgressTotalTv;  // 总进度

    @BindView(4930)
    TextView bookProgressTxtTv;  // 阅读进度

    @BindView(4951)
    TextView bookReadWordMinTv;  // 每千字阅读时间

    @BindView(4952)
    TextView bookReadWordMinUnitTv;  // 每千字阅读时间的分钟 单位

    @BindView(4953)
    TextView bookReadWordSecTv;  // 每千字阅读时间的秒 数字

    @BindView(4954)
    TextView bookReadWordSecUnitTv;  // 每千字阅读时间的秒 单位

    @BindView(4877)
    BarChart bookReadHistogramBc;  // 分时阅读图表控件

    @BindView(4919)
    TextView bookNoteCountTv;  // 摘录笔记数

    @BindView(4893)
    RecyclerView bookReadCalendarRv;  // 阅读日历

    @BindView(4870)
    ConstraintLayout bottomSheetCl;

    @BindView(4873)
    ConstraintLayout bottomSheetNoteCl;  // 书摘布局

    @BindView(4871)
    ConstraintLayout bottomSheetNullCl;  // 空布局

    @BindView(4880)
    ImageView bottomSheetTopIv;  // 底部上拉箭头图标显示

    @BindView(4892)
    RecyclerView bottomSheetNoteRv;  // 笔记recyclerview

    @BindView(4876)
    EditText bottomSheetNoteSearchEt;  // 书摘搜索

    @BindView(4904)
    TextView bottomSheetNoteTv;  // 摘录列表用title的tev

    @BindView(4886)
    ImageView bottomSheetNullIv;  // 空图标图片

    @BindView(4921)
    TextView bottomSheetNullTv;  // 空文字

    /**
     * Stays null until LoadBookTask has loaded the book; onClick ignores every click while it is
     * null.
     */
    public BookInfoBean bookInfo;  // 书籍信息

    /**
     * Is 0 when the intent carries no "bookId" extra; several click branches and the edit action
     * return early on 0.
     */
    public long bookId;  // 书籍id

    /**
     * Set only by configureChart; updateHistogram writes labels through it, so the chart must have
     * been configured at least once before any histogram is built.
     */
    private XAxis xAxis;  // 柱状图的x轴

    private BookMoreDialog moreDialog;  // 更多dialog 包含删除 编辑

    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Becomes true after the chart is first configured for 8 or more records; later refreshes of
     * such a list only notify the chart instead of zooming again.
     */
    private boolean isFirstInitChart = false;

    /**
     * Index into noteList of the note whose delete was requested; the delete listener writes it
     * and delZhai reads it after confirmation.
     */
    private int longClickPosition = 0;

    /**
     * The same list instance is handed to NoteAdapter, so loaders clear and refill it in place
     * rather than replacing it.
     */
    private List<RecordNoteBean> noteList = new ArrayList<>();  // 笔记数据

    /**
     * Kept in step with the bottom sheet by its callback; onBackPressed uses it to collapse the
     * sheet instead of leaving.
     */
    private boolean isExpanded = false;  // 底部是否已打开

    public NoteAdapter noteAdapter;  // 笔记列表适配器

    /**
     * Rebuilt by every updateHistogram call; index i holds the full date key of the bar at x = i,
     * and padding bars hold "".
     */
    public List<String> dateLabels;  // 每次阅读长条上的日期值列表

    /**
     * Taken from the intent and sent back unchanged in AddOrDelBookBean, so the receiving list can
     * locate the entry.
     */
    public int position;  // 列表中的位置

    // 书籍 .删除书籍
    private void del() {
        // Notes and read records are removed only after the book row itself is deleted, so a
        // failed delete leaves everything in place and the screen stays open.
        if (BookInfoManager.getInstance().deleteBook(bookId)) {
            RecordNoteManager.getInstance().deleteNotesByBook(bookId);
            ReadRecordManager.getInstance().deleteRecordsByBook(bookId);
            // A TimeActivity instance is posted as the event object, so subscribers registered for
            // that type are told that reading data changed.
            EventBus.getDefault().post(new TimeActivity());
            ToastUtils.showToastLong(activity, "删除成功");
            AddOrDelBookBean bean = new AddOrDelBookBean();
            // The read state goes out as a string, for example state 2 becomes "2".
            bean.setReadStatus(bookInfo.getReadState() + "");
            bean.setPosition(position);
            EventBus.getDefault().post(bean);
            // 通知此书已删除
            BookInfoItem item = new BookInfoItem();
            // Type 1 with a book holding only its id marks a deletion; this activity's own
            // BookInfoItem subscriber acts only on type 2, so it ignores this event.
            item.type = 1;
            item.book = new BookInfoBean();
            item.book.setId(bookId);
            EventBus.getDefault().post(item);
            finish();
        }
    }

    // 删除书摘
    private void delZhai() {
        // The database row is deleted first, then the same index is removed from the in-memory
        // list; longClickPosition must still point at the note the user confirmed.
        RecordNoteManager.getInstance().deleteNoteById(noteList.get(longClickPosition).getId());
        noteList.remove(longClickPosition);
        noteAdapter.notifyDataSetChanged();// 刷新列表

        // Tells other screens the note count changed, then broadcasts "refreshNote", the string
        // that onEventMainThread(String) here handles by clearing the adapter and reloading.
        EventBus.getDefault().post(new NotesNumChangeBean(true));
        EventBus.getDefault().post("refreshNote");

        RecordNoteItem noteItem = new RecordNoteItem();
        noteItem.type = 1;
        EventBus.getDefault().post(noteItem);
        // Reloads from the database so the title count, the empty/list layouts and bookNoteCountTv
        // match the new total.
        loadNotes();
        ToastUtils.showToastLong(activity, "删除成功");
    }

    // 加载书摘
    private void loadNotes() {
        // A fresh task is created each call because an AsyncTask instance can be executed only
        // once.
        LoadNotesTask loadNotesTask = new LoadNotesTask(this);
        loadNotesTask.execute(bookId);
    }

    // 加载笔记数据AsyncTask
    static class LoadNotesTask extends AsyncTask<Long, Void, List<RecordNoteBean>> {

        /**
         * A weak reference lets the activity be collected if it closes while the query runs;
         * onPostExecute then finds null and does nothing.
         */
        private WeakReference<BookReadInfoActivity> activityRef;

        private List<ReadRecordBean> readRecords;

        public LoadNotesTask(BookReadInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected List<RecordNoteBean> doInBackground(Long... args) {
            // Runs on a background thread and queries notes by the book id passed to execute.
            return RecordNoteManager.getInstance().getNotesByBook(args[0]);
        }

        @Override
        protected void onPostExecute(List<RecordNoteBean> noteList) {
            super.onPostExecute(noteList);
            BookReadInfoActivity activity = activityRef.get();
            // Skipped entirely when the activity is gone, so no view is touched after it is
            // destroyed.
            if (activity != null) {
                // The count picks the layout: 3 notes shows "书摘(3)" with the list visible, 0 shows
                // "书摘" with the empty layout.
                int count = noteList.size();
                if (count > 0) {
                    activity.bottomSheetNoteTv.setText("书摘(" + count + ")");
                    activity.bottomSheetNullCl.setVisibility(View.GONE);
                    activity.bottomSheetNoteCl.setVisibility(View.VISIBLE);
                } else {
                    activity.bottomSheetNoteTv.setText("书摘");
                    activity.bottomSheetNullCl.setVisibility(View.VISIBLE);
                    activity.bottomSheetNoteCl.setVisibility(View.GONE);
                }
                // Clearing and refilling keeps the adapter's list reference valid before notifying
                // it.
                activity.noteList.clear();
                activity.noteList.addAll(noteList);
                activity.noteAdapter.notifyDataSetChanged();
                activity.bookNoteCountTv.setText(count+"");
            }
        }
    }

    // 初始化控件
    private void initViews() {
        // The dialog's single listener branches on the clicked view id; the book-info row does
        // nothing here.
        moreDialog = new BookMoreDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rl_bookinfo) {
                } else if (v.getId() == R.id.delBookLl) {
                    // Deletion needs a second confirmation; only the OkTv button in the confirm
                    // dialog reaches del().
                    HourInputDialog dialog = new HourInputDialog(activity, "删除图书", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.OkTv) {
                                del();
                            }
                        }
                    });
                    dialog.showDesc("图书删除后，该书下的书摘、阅读数据\n都会被清空");
                    dialog.setOkText("删除");
                    dialog.show();
                } else if (v.getId() == R.id.edtBookLl) {
                    if (bookId == 0) {
                        return;
                    }
                    MobclickAgent.onEvent(activity, "book_more_edit", "图书-更多-编辑");
                    Intent intent_edt = new Intent(activity, EditBookActivity.class);
                    intent_edt.putExtra("bookId", bookId);
                    // Request code 0; onActivityResult reacts to any RESULT_OK, and this is the
                    // only screen started for a result here.
                    startActivityForResult(intent_edt, 0);
                }
            }
        });
        // The reading calendar scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(BookReadInfoActivity.this.activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bookReadCalendarRv.setLayoutManager(layoutManager);
        bookReadCalendarRv.setFocusable(false);

        noteAdapter = new NoteAdapter(activity, noteList);
        // The position is stored first because the confirm dialog's callback runs later and
        // delZhai reads it from the field.
        noteAdapter.setOnDeleteListener(position -> {
            longClickPosition = position;
            HourInputDialog dialog = new HourInputDialog(BookReadInfoActivity.this, "确定要删除书摘吗？", v -> {
                if (v.getId() == R.id.OkTv) {
                    delZhai();
                }
            });
            dialog.setOkText("确定");
            dialog.show();
        });

        bottomSheetNoteRv.setLayoutManager(new LinearLayoutManager(activity));
        bottomSheetNoteRv.setAdapter(noteAdapter);

        // initView calls this before loadNotes, so the list is normally still empty here; the
        // empty image and text are set only in this branch, and LoadNotesTask later just toggles
        // visibility.
        if (noteList.size() > 0) {
            bottomSheetNullCl.setVisibility(View.GONE);
        } else {
            bottomSheetNullIv.setImageResource(R.drawable.readnote2_empty);
            bottomSheetNullTv.setText(getString(R.string.readnote2_note_tips));
            bottomSheetNullCl.setVisibility(View.VISIBLE);
        }

        // The behavior is attached to bottomSheetCl, which must be a child of a CoordinatorLayout
        // for BottomSheetBehavior.from to succeed.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetCl);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // While settling, isExpanded still describes the state being left: leaving
                // expanded keeps the arrow hidden, leaving collapsed keeps it shown; the final
                // state then decides.
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    if (isExpanded) {
                        bottomSheetTopIv.setVisibility(View.GONE);
                    } else {
                        bottomSheetTopIv.setVisibility(View.VISIBLE);
                    }
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {  // 底部弹窗展开
                    isExpanded = true;
                    if (bottomSheetTopIv.getVisibility() == View.VISIBLE) {
                        bottomSheetTopIv.setVisibility(View.GONE);
                    }
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {  // 底部弹窗收缩
                    isExpanded = false;
                    // 收起时展示顶部图标
                    if (bottomSheetTopIv.getVisibility() == View.GONE) {
                        bottomSheetTopIv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    // 初始化图书信息
    private void bindBookInfo() {
        // Requires bookInfo to be loaded; called from LoadBookTask after loading and from the
        // BookInfoItem event after an edit.
        noteAdapter.setBookInfo(bookId, bookInfo.getBookName(), bookInfo.getCoverUrl(), bookInfo.getAuthor(), bookInfo.getProgressType(), bookInfo.getTotalPages());
        noteAdapter.notifyDataSetChanged();

        // Shows a placeholder drawable until the cover loads.
        Glide.with(appContext)
                .load(bookInfo.getCoverUrl())
                .placeholder(R.drawable.img_book_empty)
                .into(bookImgIv);
        // Stays 0 for any read state outside 0 to 3, which later selects the plain title with no
        // icon; for example state 2 gives the read icon and "再次阅读".
        int state_res = 0;
        if (bookInfo.getReadState() == 0) {// 在读
            state_res = R.drawable.icon_state_reading;
            bookTimeCountTv.setText("继续阅读");
        } else if (bookInfo.getReadState() == 1) {// 想读
            state_res = R.drawable.icon_state_wantread;
            bookTimeCountTv.setText("开始阅读");
        } else if (bookInfo.getReadState() == 2) {// 读过
            state_res = R.drawable.icon_state_readed;
            bookTimeCountTv.setText("再次阅读");
        } else if (bookInfo.getReadState() == 3) {// 弃读
            state_res = R.drawable.icon_state_abandonread;
            bookTimeCountTv.setText("开始阅读");
        } else {
            bookTimeCountTv.setText("开始阅读");
        }

        // Three trailing spaces: the icon span replaces only the last one, leaving two as a gap
        // after the name.
        String nameStr = bookInfo.getBookName() + "   ";
        if (state_res == 0) {
            bookNameTv.setText(bookInfo.getBookName());
        } else {
            SpannableString ss = new SpannableString(nameStr);
            // 书名末尾显示阅读状态图标
            ImageSpan span = new ImageSpan(this.activity, state_res, DynamicDrawableSpan.ALIGN_BASELINE);
            ss.setSpan(span, nameStr.length() - 1, nameStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            bookNameTv.setText(ss, TextView.BufferType.SPANNABLE);
        }

        // With a publisher the line reads "author / publisher"; an empty publisher leaves just the
        // author.
        String author = bookInfo.getAuthor();
        if (!StringUtils.isEmpty(bookInfo.getPublisher())) {
            author = author + " / " + bookInfo.getPublisher();
        }
        bookAuthorTv.setText(author);
        // For book type 1 with progress type 1 the progress is shown as a percentage out of "100";
        // every other combination shows current page over total pages.
        if (bookInfo.getBookType() == 1) {
            if (bookInfo.getProgressType() == 1) {
                bookProgressTxtTv.setText("阅读进度 ( % )");
                if (bookInfo.getProgressType() == 0 && bookInfo.getCurrentPage() > 0) {
                    bookProgressNowTv.setText(bookInfo.getCurrentPage() * 100.0 / bookInfo.getTotalPages() + "");
                }
                // The stored current value is shown as the percentage itself, and only when it is
                // above 0.
                if (bookInfo.getCurrentPage() > 0) {
                    bookProgressNowTv.setText(bookInfo.getCurrentPage() + "");
                }
                bookProgressTotalTv.setText("100");
            } else {
                bookProgressNowTv.setText(bookInfo.getCurrentPage() + "");
                bookProgressTotalTv.setText(bookInfo.getTotalPages() + "");
            }
        } else {
            bookProgressNowTv.setText(bookInfo.getCurrentPage() + "");
            bookProgressTotalTv.setText(bookInfo.getTotalPages() + "");
        }
        // The bar always uses total pages as its maximum and the current page as progress,
        // whatever the progress type.
        bookProgressPb.setStrokeRoundCap(true);
        bookProgressPb.setMaxValue(bookInfo.getTotalPages());
        bookProgressPb.setProgress(bookInfo.getCurrentPage());
    }

    // 加载图书信息异步
    private void loadBookInfo() {
        // Each call starts a new task; the views update only after it finishes.
        LoadBookTask loadBookTask = new LoadBookTask(this);
        loadBookTask.execute(bookId);
    }

    // 加载图书异步
    static class LoadBookTask extends AsyncTask<Long, Void, Boolean> {

        private WeakReference<BookReadInfoActivity> activityRef;

        /**
         * Filled on the background thread and read in onPostExecute, carrying the records between
         * the two.
         */
        private List<ReadRecordBean> readRecords;

        public LoadBookTask(BookReadInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Boolean doInBackground(Long... args) {
            // Assigns the activity's bookInfo from the background thread; onPostExecute then reads
            // it on the main thread.
            BookReadInfoActivity activity = activityRef.get();
            if (activity != null) {
                activity.bookInfo = BookInfoManager.getInstance().getBookById(args[0]);
                // A missing book yields false, so nothing is bound and clicks stay ignored because
                // bookInfo remains null.
                if (activity.bookInfo == null) {
                    return false;
                }
                readRecords = ReadRecordManager.getInstance().getReadRecordsSummary(activity.bookInfo.getId());
            } else {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            BookReadInfoActivity activity = activityRef.get();
            // bindBookInfo runs before updateStatistics on purpose: with no records,
            // updateStatistics resets bookProgressNowTv to "0" over the bound value.
            if (activity != null && result) {
                activity.bindBookInfo();
                activity.updateStartDate(readRecords);
                activity.updateStatistics(readRecords);
            }
        }
    }

    // 图书阅读时间的显示
    private void updateStatistics(List<ReadRecordBean> readRecords) {
        // Each summary record counts as one reading day, so allDay is the list size.
        int allDay = readRecords.size();
        int sumSec = 0;
        int readPage = 0;
        // Pages and getMinute values are summed; the minute total is multiplied by 60 wherever
        // seconds go to the formatters.
        for (int i = 0; i < readRecords.size(); i++) {
            ReadRecordBean item = readRecords.get(i);

            readPage += item.getPages();
            sumSec += item.getMinute();
        }
        // For example 150 summed minutes passes 9000 seconds to both the hour and minute
        // formatters.
        bookReadHourTv.setText(DateUtils.getInstance().formatHoursString(sumSec * 60));
        bookReadMinTv.setText(DateUtils.getInstance().formatMinutesString(sumSec * 60));
        bookReadDayTv.setText(allDay + "");
        if (allDay > 0) {
            bookReadAnalyzeCl.setVisibility(View.VISIBLE);
            bookNeedDayTv.setVisibility(View.VISIBLE);
            // Daily average in seconds: 9000 seconds over 3 days gives 3000.
            bookReadDayHourTv.setText(DateUtils.getInstance().formatHoursString((sumSec * 60 / allDay)));
            bookReadDayMinTv.setText(DateUtils.getInstance().formatMinutesString((sumSec * 60 / allDay)));
            // Integer division: 90 pages over 3 days gives 30 per day; with 300 total pages, (300
            // - 90) / 30 gives 7 days left. A zero daily rate yields 0 days, which avoids dividing
            // by zero.
            int perday = readPage / allDay;
            int perAllDay = perday > 0 ? (bookInfo.getTotalPages() - readPage) / perday : 0;  // 阅读完一本书预计需要多少天
            // Seconds per page as measured (0 before any page is read).
            long secPerPage = readPage > 0 ? sumSec * 60L / readPage : 0;
            bookReadDayPageTv.setText(perday + "");
            bookNeedDayTv.setText("预计还需" + perAllDay + "天读完");
            // Remaining time is days × pages per day × seconds per page: 7 × 30 × 100 = 21000
            // seconds. Truncated days make this an underestimate.
            bookNoAnalyzeTv.setText("读完本书估算仍需" + DateUtils.getInstance().formatHoursString(perAllDay * perday * secPerPage) + "时" + DateUtils.getInstance().formatMinutesString(perAllDay * perday * secPerPage) + "分");
            bookReadPageMinTv.setText(DateUtils.getInstance().formatMinutesString(secPerPage));
            bookReadPageSecTv.setText(DateUtils.getInstance().formatSecondsString(secPerPage));
            // Progress type 1 stores percentages in the page fields, so the daily unit becomes
            // "%".
            if (bookInfo.getProgressType() == 1) {
                bookReadDayPageUnitTv.setText("%");
            } else {
                bookReadDayPageUnitTv.setText("页");
            }
        } else {  // 无阅读数据时
            // With no records the averages and progress read "0" and the analysis block and day
            // estimate are hidden.
            bookReadDayHourTv.setText("0");
            bookReadDayMinTv.setText("0");
            bookReadWordsCountTv.setText("0");
            bookProgressNowTv.setText("0");
            bookNoAnalyzeTv.setText("暂无统计数据无法进行读书数据和读书日历分析");
            bookReadAnalyzeCl.setVisibility(View.GONE);
            bookNeedDayTv.setVisibility(View.GONE);
        }
        // Words read are prorated by pages: 200000 words × 90 / 300 pages = 60000, which is ≥
        // 10000 and so shows formatNumber(6.0) with "万"; 5000 words would show formatNumber(5.0)
        // with "千".
        if (bookInfo.getWordNumber() > 0) {
            int sumWords = bookInfo.getTotalPages() > 0 ? (int) (bookInfo.getWordNumber() * (readPage * 1d / bookInfo.getTotalPages())) : 0;
            if (sumWords < 10000) {
                bookReadWordsCountTv.setText(StringUtils.formatNumber(sumWords / 1000.0));
                bookReadWordsCountUnitTv.setText("千");
            } else {
                bookReadWordsCountTv.setText(StringUtils.formatNumber(sumWords / 10000.0));
                bookReadWordsCountUnitTv.setText("万");
            }
            if (sumWords > 0) {
                // 每千字阅读时间
                long secPerThousand = (long) (sumSec * 60 / (sumWords / 1000.0));
                if (secPerThousand > 3600) {
                    bookReadWordMinTv.setText(DateUtils.getInstance().formatHoursString(secPerThousand));
                    bookReadWordSecTv.setText(DateUtils.getInstance().formatMinutesString(secPerThousand));
                    bookReadWordMinUnitTv.setText("时");
                    bookReadWordSecUnitTv.setText("分");
                } else {
                    bookReadWordMinTv.setText(DateUtils.getInstance().formatMinutesString(secPerThousand));
                    bookReadWordSecTv.setText(DateUtils.getInstance().formatSecondsString(secPerThousand));
                    bookReadWordMinUnitTv.setText("分");
                    bookReadWordSecUnitTv.setText("秒");
                }
            }
        }
        // The calendar and chart are built only when at least one record exists.
        if (allDay == 0) {
            bookReadAnalyzeCl.setVisibility(View.GONE);
            bookNeedDayTv.setVisibility(View.GONE);
        } else {
            bookReadAnalyzeCl.setVisibility(View.VISIBLE);
            bookNeedDayTv.setVisibility(View.VISIBLE);
            // 阅读图书日历的控件加载
            updateCalendar(readRecords);
        }
    }

    // 阅读时间日期的加载和显示
    private void updateStartDate(List<ReadRecordBean> readRecords) {
        // The first record is taken as the start date, with dashes replaced by slashes; no records
        // shows "--".
        if (readRecords.isEmpty()) {
            bookReadStartDateTv.setText("--");
        } else {
            ReadRecordBean record = readRecords.get(0);
            bookReadStartDateTv.setText(record.getDate().replace("-", "/"));
        }
        bookReadStartDateTxtTv.setText("阅读时间");
    }

    @Override
    public void initView() {
        // Status bar colour -1 is passed as is to the helper.
        StatusBarUtils.setStatusBarColor(activity, -1);
        ActivityHelper.init(activity);
        // Missing extras default to 0, which disables the id-dependent actions.
        bookId = getIntent().getLongExtra("bookId", 0);
        position = getIntent().getIntExtra("position", 0);
        // The book task's onPostExecute runs on the main thread only after this method returns, so
        // initViews has already created noteAdapter when bindBookInfo uses it.
        loadBookInfo();
        initViews();
        loadNotes();
    }

    /**
     * 设置柱状图的数据
     */
    private void updateHistogram(final List<ReadRecordBean> readRecords) {
        // The TreeMap orders entries with DateComparator; two records with the same date key keep
        // only the later one's value.
        final TreeMap<String, Integer> map = new TreeMap<>(new DateComparator());

        List<BarEntry> yVals1 = new ArrayList<>();
        List<String> xValues = new ArrayList<String>();
        dateLabels = new ArrayList<>();

        for (int i = 0; i < readRecords.size(); i++) {
            ReadRecordBean record = readRecords.get(i);
            // Bar heights are in seconds: 30 minutes gives 1800.
            map.put(record.getDate(), record.getMinute() * 60);
        }
        int i = 0;
        for (Iterator<Map.Entry<String, Integer>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Integer> item = it.next();
            yVals1.add(new BarEntry(i++,
                    item.getValue(), item.getKey()));
            // Axis labels drop the first five characters of the date key; dateLabels keeps the
            // full key for the header text.
            xValues.add(item.getKey().substring(5));
            dateLabels.add(item.getKey());
        }

        // Pads to at least seven bars: with 3 dates, zero-height bars with empty labels fill x = 3
        // to 6.
        for (int k = i; k < 7; k++) {
            yVals1.add(new BarEntry(k, 0, ""));
            xValues.add("");
            dateLabels.add("");
        }

        BarDataSet set1 = new BarDataSet(yVals1, "");
        set1.setColor(ContextCompat.getColor(activity, R.color.color_fef6e4));
        set1.setHighLightColor(ContextCompat.getColor(activity, R.color.color_f3d2c2));
        styleHistogram(readRecords, set1, Color.parseColor("#999999"));

        // One label per bar, padding included.
        xAxis.setLabelCount(xValues.size());
        xAxis.setValueFormatter(new ListValueFormatter(xValues));
        BarData data = new BarData(set1);
        data.setBarWidth(0.4f); // set custom bar width

        // Setting data, invalidating and animating redraw the chart with bars growing upward over
        // 800 ms.
        bookReadHistogramBc.setData(data);
        bookReadHistogramBc.invalidate();
        bookReadHistogramBc.animateY(800);
    }

    // xy轴图表刻度内容
    static class ListValueFormatter extends ValueFormatter {

        /**
         * Maps an x-axis value to the label at that index; values at or past the list size get an
         * empty label.
         */
        private final List<String> values;

        ListValueFormatter(List<String> values) {
            this.values = values;
        }

        @Override
        public String getFormattedValue(float value) {
            if (value >= values.size()) {
                return "";
            } else {
                return values.get((int) value);
            }
        }
    }

    // 读书日历柱状图的数据刷新、图表表示
    private void updateCalendar(final List<ReadRecordBean> readRecords) {
        // Only reached from updateStatistics with records, so the calendar is normally shown.
        if (readRecords.isEmpty()) {
            findViewById(R.id.readinfo_tv_readcalendar_txt).setVisibility(View.GONE);
            bookReadCalendarRv.setVisibility(View.GONE);
        } else {
            bookReadCalendarRv.setAdapter(new BookReadInfoCalendarAdapter(activity, readRecords));
            findViewById(R.id.readinfo_tv_readcalendar_txt).setVisibility(View.VISIBLE);
            bookReadCalendarRv.setVisibility(View.VISIBLE);
        }
        // Fewer than 8 records reconfigures for a 7-day view on every call; 8 or more configures
        // once with the record count and afterwards only notifies the chart.
        if (readRecords.size() < 8) {
            configureChart(bookReadHistogramBc, 7);
        } else if (isFirstInitChart) {
            bookReadHistogramBc.notifyDataSetChanged();
        } else {
            isFirstInitChart = true;
            configureChart(bookReadHistogramBc, readRecords.size());
        }
        if (!readRecords.isEmpty()) {
            updateHistogram(readRecords);
            // Highlights the first bar; MPAndroidChart's two-argument highlightValue calls the
            // selection listener, so the header date and time are filled without a tap.
            bookReadHistogramBc.highlightValue(0f, 0);
        }
    }

    // 柱状图的的具体信息数据刷新
    private void styleHistogram(final List<ReadRecordBean> readRecords, BarDataSet set1, int color) {
        // Bar values are printed as hours "h" and minutes "m"; zero bars, such as padding, print
        // nothing.
        set1.setDrawValues(true);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                long sec = (long) value;
                String cc = DateUtils.getInstance().formatHoursString(sec) + "h" + DateUtils.getInstance().formatMinutesString(sec) + "m";
                if (value == 0) {
                    cc = "";
                }
                return cc;
            }
        });
        set1.setValueTextColor(color);

        bookReadHistogramBc.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Padding bars lie past the last record index: with 3 records, tapping x = 5
                // clears the header texts.
                if (readRecords.size() - 1 < e.getX()) {//表示所选择的x轴值是空值时  清空中间日期
                    bookReadHistogramDateTv.setText("");
                    bookReadHistogramTimeProgressTv.setText("");
                    return;
                }

                // The selected bar's seconds are shown as hours and minutes, followed by the pages
                // of the record at index x, with "%" for percentage progress and "页" otherwise.
                if (bookInfo.getProgressType() == 1) {//如果是百分比进度
                    bookReadHistogramTimeProgressTv.setText(DateUtils.getInstance().formatHoursString((long)e.getY()) + "时" + DateUtils.getInstance().formatMinutesString((long)e.getY()) + "分" + " / " + readRecords.get((int) e.getX()).getPages() + "%");
                } else {
                    bookReadHistogramTimeProgressTv.setText(DateUtils.getInstance().formatHoursString((long)e.getY()) + "时" + DateUtils.getInstance().formatMinutesString((long)e.getY()) + "分" + " / " + readRecords.get((int) e.getX()).getPages() + "页");
                }

                // The header date comes from dateLabels at the bar's index.
                bookReadHistogramDateTv.setText(dateLabels.get((int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    // 读书日历图表的样式设置
    private void configureChart(final BarChart mChart, int days) {
        // Minimum scales are reset before zooming.
        mChart.setScaleMinima(0f, 0f);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(false);
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        // Zoom factor is days divided by 7: 7 days gives 1, 14 gives 2, so roughly seven bars fill
        // the width.
        float xAixsScale = days / 7f;

        mChart.zoom(xAixsScale, 1f, 0f, 0f);// 按每屏7天缩放

        // Pinch and scale gestures are off but dragging stays on, so the user scrolls sideways
        // through longer histories.
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setFocusable(false);

        xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Forces exactly `days` labels with step 1 so each bar gets one label.
        xAxis.setLabelCount(days, true);
        xAxis.setLabelRotationAngle(-60);
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setTextColor(Color.parseColor("#999999")); // 灰色文字

        YAxis leftAxis = mChart.getAxisLeft();
        YAxis rightAxis = mChart.getAxisRight();

        // Both y axes are hidden, but the left minimum of 0 keeps bars rising from zero.
        leftAxis.setAxisMinimum(0f);

        xAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);

        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);

        xAxis.setDrawGridLines(false);
        // x轴标签偏移量
        xAxis.setXOffset(100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_book_readinfo;
    }

    /**
     * Builds the share card synchronously, querying read records on the current thread.
     */
    public void shareBook() {
        ShareBookBean bean = new ShareBookBean();
        bean.setTime_stamp(DateUtils.getInstance().formatDateTime(System.currentTimeMillis()));

        ShareBookBean.DataBean data = new ShareBookBean.DataBean();
        data.setBook_author(bookInfo.getAuthor());
        data.setBook_cover(bookInfo.getCoverUrl());
        data.setBook_name(bookInfo.getBookName());
        data.setBooks_type(bookInfo.getBookType());
        data.setId(bookInfo.getId());
        data.setRead_status(bookInfo.getReadState());
        data.setProgress_type(bookInfo.getProgressType());
        // The card's totals: progress, reading days and time (seconds), notes, and the dates read.
        List<ReadRecordBean> records = ReadRecordManager.getInstance().getReadRecordsSummary(bookId);
        int seconds = 0;
        for (ReadRecordBean record : records) {
            // Minutes are turned into seconds: 150 minutes totals 9000.
            seconds += record.getMinute() * 60;
        }
        data.setTotal_progress(bookInfo.getTotalPages());
        data.setCurrent_progress(bookInfo.getCurrentPage());
        data.setTotal_read_days(records.size());
        data.setTotal_read_times(seconds);
        // The note count comes from the list currently loaded on screen, not from a new query.
        data.setNotes_number(noteList.size());
        if (!records.isEmpty()) {
            data.setRead_start(records.get(0).getDate());
            // An end date is sent only for state 2 and is taken from the last record.
            if (bookInfo.getReadState() == 2) {
                data.setRead_end(records.get(records.size() - 1).getDate());
            }
        }
        bean.setDataBean(data);
        if (bean.getDataBean() != null) {
            Intent intent = new Intent(activity, BookReadShareActivity.class);
            intent.putExtra("bean", bean);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any OK result tells the list screen the book changed, then closes this screen so it is
        // rebuilt from fresh data.
        if (resultCode == Activity.RESULT_OK) {
            AddOrDelBookBean bean = new AddOrDelBookBean();
            bean.setReadStatus(bookInfo.getReadState() + "");
            bean.setPosition(position);
            EventBus.getDefault().post(bean);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open notes sheet; only a collapsed sheet lets the activity
        // close.
        if (isExpanded) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({4878, 4947, 4866, 4884, 4867, 4868, 4883, 4894, 4899, 4876})
    public void onClick(View view) {
        // Clicks are ignored until the book is loaded, so every branch below can read bookInfo.
        if (bookInfo == null) {
            return;
        }
        // Rapid repeat clicks are dropped before any screen is opened.
        if (ClickUtils.isFastClick()) return;
        if (view.getId() == R.id.readinfo_iv_back) {
            finish();
        } else if (view.getId() == R.id.readinfo_iv_more) {  // 右上角 更多弹窗
            moreDialog.setBookInfo(bookInfo.getCoverUrl(), bookInfo.getBookName(), bookInfo.getAuthor());
            moreDialog.showDialog();
        } else if (view.getId() == R.id.readinfo_share) {  // 分享图片
            MobclickAgent.onEvent(activity, "book_share_1", "图书数据分享");
            shareBook();
        } else if (view.getId() == R.id.readinfo_tv_timecount) {  // 计时器
            // Without a valid book id the timer screen is not opened.
            if (bookId == 0) {
                return;
            }
            Intent intent_timing = new Intent(appContext, ReadTimingActivity.class);
            intent_timing.putExtra("bookId", bookId);
            intent_timing.putExtra("cover", bookInfo.getCoverUrl());
            intent_timing.putExtra("title", bookInfo.getBookName());
            intent_timing.putExtra("author", bookInfo.getAuthor());
            // The timer screen receives the book's details directly, so it can show them without a
            // reload.
            intent_timing.putExtra("readState", bookInfo.getReadState());
            intent_timing.putExtra("pageTotal", bookInfo.getTotalPages());
            startActivity(intent_timing);
        } else if (view.getId() == R.id.readinfo_add_tv) {  // 手动录入记录
            if (bookId == 0) {
                return;
            }
            MobclickAgent.onEvent(activity, "manual_record", "手动录入记录");
            Intent intent_handrecord = new Intent(activity, TimeDesActivity.class);
            // "formHand" marks the record as manually entered; the key is used as it stands.
            intent_handrecord.putExtra("formHand",true);
            intent_handrecord.putExtra("bookId", bookId);
            startActivity(intent_handrecord);
        } else if (view.getId() == R.id.readinfo_cl_bookreadedcount) {
            if (bookId == 0) {

                return;
            }
            MobclickAgent.onEvent(activity, "book_data_detail", "阅读数据-详情");
            Intent intent_readTimes = new Intent(activity, ReadTimesActivity.class);
            intent_readTimes.putExtra("bookId", bookId);
            // The progress type and total pages let the detail screen format values as pages or
            // percent.
            intent_readTimes.putExtra("progress_type", bookInfo.getProgressType());
            intent_readTimes.putExtra("pageAll", bookInfo.getTotalPages());
            startActivity(intent_readTimes);
        } else if (view.getId() == R.id.readinfo_add_zhai_tv) {  // 摘录
            if (bookId == 0) {
                return;
            }
            Intent intent_add_bookzhai = new Intent(activity, CatalogueNoteActivity.class);
            intent_add_bookzhai.putExtra("bookId", bookId);
            intent_add_bookzhai.putExtra("bookName", bookInfo.getBookName());
            intent_add_bookzhai.putExtra("bookCover", bookInfo.getCoverUrl());
            intent_add_bookzhai.putExtra("bookAuthor", bookInfo.getAuthor());
            intent_add_bookzhai.putExtra("pageTotal", bookInfo.getTotalPages());
            intent_add_bookzhai.putExtra("progress_type", bookInfo.getProgressType());
            // An empty "key" is passed along with the book details.
            intent_add_bookzhai.putExtra("key", "");
            startActivity(intent_add_bookzhai);
        } else if (view.getId() == R.id.readinfo_iv_edit) {  // 编辑页面
            if (bookId == 0) {
                return;
            }
            Intent intent_zhai = new Intent(activity, EditBookZhaiActivity.class);
            intent_zhai.putExtra("bookId", bookId);
            intent_zhai.putExtra("bookName", bookInfo.getBookName());
            intent_zhai.putExtra("bookCover", bookInfo.getCoverUrl());
            intent_zhai.putExtra("bookAuthor", bookInfo.getAuthor());
            intent_zhai.putExtra("author", bookInfo.getAuthor());
            intent_zhai.putExtra("progress_type", bookInfo.getProgressType());
            intent_zhai.putExtra("totalPage", bookInfo.getTotalPages());
            startActivity(intent_zhai);
        } else if (view.getId() == R.id.readinfo_tv_bookname) {  // 标题点击事件
            Intent intent_re_book = new Intent(activity, BookDetailScanActivity.class);
            intent_re_book.putExtra("isbn", bookInfo.getIsbn());
            intent_re_book.putExtra("addType", "1");
            intent_re_book.putExtra("from", 0);
            startActivity(intent_re_book);
        } else if (view.getId() == R.id.readinfo_et_searchnote) {

        }
    }

    @Override
    public void onEventMainThread(String message) {
        super.onEventMainThread(message);
        // "刷新图书信息" reloads the book and all statistics; "refreshNote" clears the adapter and
        // reloads notes, and delZhai posts the latter itself.
        if ("刷新图书信息".equals(message)) {// 刷新书籍信息
            loadBookInfo();
        }
        if ("refreshNote".equals(message)) {  // 刷新笔记
            noteAdapter.clearData();
            loadNotes();
        }
    }

    // 刷新书籍信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BookInfoItem item) {
        // Only type 2 events for this book replace bookInfo and rebind the header; statistics are
        // not recomputed, and type 1 deletion events are ignored.
        if (item == null) {
            return;
        }

        // type==2 并且 bookInfo 不为空的时候更新数据
        if (item.type == 2 && item.book != null && item.book.getId() == bookId) {
            bookInfo = item.book;
            bindBookInfo();
        }
    }
}
