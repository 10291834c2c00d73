/*
 * Shows today's reading statistics as one RecyclerView list of mixed item types. initViews fills
 * items from today's reading records and notes. initListeners sets the title and gives a
 * MultiTypeAdapter that same list, with a binder chosen by each item's class. When records exist,
 * the list holds four section beans separated by string titles; otherwise it holds a single
 * Integer that draws an empty-state row.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import module.readnote.core.R;
import module.readnote.core.R2;
import app.book.db.RecordNoteManager;
import app.book.db.ReadRecordManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritedor.appbase.ui.BaseActivity;
import com.bratenor.readnote2.bean.read.ReadDetailAnalysBean;
import com.bratenor.readnote2.bean.read.ReadDetailCalendarBean;
import com.bratenor.readnote2.bean.read.ReadDetailStatisticaBean;
import com.bratenor.readnote2.bean.read.ReadDetailWeekdayBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.ui.activity.book.binder.BookNoteTitleBinder;
import com.bratenor.readnote2.ui.activity.book.binder.ReadDetailAnalysBinder;
import com.bratenor.readnote2.ui.activity.book.binder.ReadDetailCalendarBinder;
import com.bratenor.readnote2.ui.activity.book.binder.ReadDetailEmptyBinder;
import com.bratenor.readnote2.ui.activity.book.binder.ReadDetailStatisticsBinder;
import com.bratenor.readnote2.ui.activity.book.binder.ReadDetailWeekdayBinder;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReadDetailActivity extends BaseActivity {


    @BindView(R2.id.title_bar_name)
    TextView titleBarName;
    @BindView(R2.id.titleBar)
    ConstraintLayout titleBar;
    @BindView(R2.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    MultiTypeAdapter adapter;

    /**
     * Holds section beans, String titles and the Integer placeholder; each class must have a
     * binder registered in initListeners.
     */
    List<Object> items = new ArrayList<>();


    /**
     * Starts with no extras; all data comes from the managers.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReadDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

        List<ReadRecordBean> records = ReadRecordManager.getInstance().getTodayRecords();
        List<RecordNoteBean> notes = RecordNoteManager.getInstance().getTodayNotes();
        // Cleared first so a repeated call does not append a second copy.
        items.clear();
        // Only reading records decide the layout, so notes without records still show the empty
        // row. The four beans share the same two lists, in the order statistics, weekday,
        // analysis, calendar, with a title before each of the last three.
        if (records != null && records.size() > 0) {
            ReadDetailStatisticaBean statisticsBean = new ReadDetailStatisticaBean();
            statisticsBean.recordNoteBeans = notes;
            statisticsBean.readRecordBeans = records;
            items.add(statisticsBean);

            items.add("周阅读打卡");
            ReadDetailWeekdayBean weekdayBean = new ReadDetailWeekdayBean();
            weekdayBean.recordNoteBeans = notes;
            weekdayBean.readRecordBeans = records;
            items.add(weekdayBean);

            items.add("周阅读分析");
            ReadDetailAnalysBean analysBean = new ReadDetailAnalysBean();
            analysBean.recordNoteBeans = notes;
            analysBean.readRecordBeans = records;
            items.add(analysBean);
            items.add("阅读日历");
            ReadDetailCalendarBean calendarBean = new ReadDetailCalendarBean();
            calendarBean.recordNoteBeans = notes;
            calendarBean.readRecordBeans = records;
            items.add(calendarBean);
        } else {
            // Its Integer class routes this item to ReadDetailEmptyBinder.
            items.add(0);
        }

    }

    @Override
    protected void initListeners() {
        titleBarName.setText("阅读统计");

        rvList.setLayoutManager(new LinearLayoutManager(context));
        // Binders are matched by each item's class, so String titles go to BookNoteTitleBinder and
        // the Integer goes to ReadDetailEmptyBinder.
        adapter = new MultiTypeAdapter(items);
        adapter.register(ReadDetailAnalysBean.class, new ReadDetailAnalysBinder());
        adapter.register(ReadDetailCalendarBean.class, new ReadDetailCalendarBinder());
        adapter.register(ReadDetailStatisticaBean.class, new ReadDetailStatisticsBinder());
        adapter.register(ReadDetailWeekdayBean.class, new ReadDetailWeekdayBinder());
        adapter.register(String.class, new BookNoteTitleBinder());
        adapter.register(Integer.class, new ReadDetailEmptyBinder());
        rvList.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_readdetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R2.id.title_bar_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields and the back click handler once the base onCreate
        // has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
