/*
 * Builds one reading-statistics summary for a single book from its stored read records and note
 * count, then shows it above a per-session list, or shows an empty-state panel when the book has
 * no records. initView reads the book id, progress type and page total from the launching intent
 * and calls loadReadTimes. loadReadTimes totals minutes, days, pages and estimated words into a
 * ReadTimes and fills the header views. setupRecordList binds each session to a row, and tapping a
 * row asks for confirmation, deletes that record, runs loadReadTimes again and posts a delete
 * event on the EventBus. The fields bookId, progressType and pageTotal are shared by the loader
 * and the row binder.
 */
package com.bratenor.readnote2.ui.activity.time;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.core.util.ActivityHelper;
import app.book.db.BookInfoManager;
import app.book.db.RecordNoteManager;
import app.book.db.ReadRecordManager;
import app.readnote.core.AppRes;
import app.readnote.core.R2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratenor.readnote2.bean.book.ReadTimes;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.DateUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;

import app.book.adapter.BindingAdapter;
import app.model.ReadRecordItem;
import app.reader.core.ui.adapter.holder.BaseViewHolder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReadTimesActivity extends ReadNoteBaseActivity {
    @BindView(R2.id.title_bar_name)
    TextView title;
    @BindView(R2.id.infoTv)
    TextView infoTv;
    @BindView(R2.id.no_result_ll)
    LinearLayout noResultLl;
    @BindView(R2.id.scroll_view)
    NestedScrollView mNestedScrollView;
    /**
     * Read from the "bookId" extra in initView; it stays 0 when the extra is absent.
     */
    private long bookId =0;
    /**
     * A value of 1 makes each row show progress as percentages of pageTotal; any other value shows
     * raw page numbers.
     */
    private int progressType =0;
    /**
     * Total pages from the "pageAll" extra, used only as the divisor for percentage rows.
     */
    private int pageTotal;

    /**
     * Rebuilt on every load and holds at most one ReadTimes, because the loader adds one only when
     * records exist.
     */
    private List<ReadTimes> readTimesList;

    @Override
    public int getLayoutId() {
        return AppRes.layout.readnote2_activity_read_time;
    }
    @Override
    public void initView() {
        title.setText("阅读记录");
        ActivityHelper.init(activity);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        infoTv.setText("暂无阅读记录哦~");
        bookId = getIntent().getLongExtra("bookId",0);
        progressType = getIntent().getIntExtra("progress_type",0);
        pageTotal = getIntent().getIntExtra("pageAll",0);
        // This call must come after the extras are read, because the queries and the row binder
        // use bookId, progressType and pageTotal.
        loadReadTimes();
    }
    private void loadReadTimes(){

        // Only the number of notes is kept, for the header's note count.
        int noteCount = RecordNoteManager.getInstance().getNotesByBook(bookId).size();

        List<ReadRecordBean> recordItems = ReadRecordManager.getInstance().getRecordsByBook(bookId);
        readTimesList = new ArrayList<>();
        int readMin =0;
        int readDay=0;
        String tempDay="";
        // The first pass sums minutes and counts days. A day is counted whenever the first ten
        // characters of a record's date differ from those of the previous record, so each date
        // needs at least ten characters. Records of one day count once only when they are adjacent
        // in the returned order; days A, A, B give 2.
        for(int i=0;i<recordItems.size();i++){
            ReadRecordBean recordBean = recordItems.get(i);
            readMin = readMin +recordBean.getMinute();
            String day = recordBean.getDate().substring(0,10);
            if(!day.equals(tempDay)){
                readDay++;
                tempDay=day;
            }
        }

        if(recordItems.size()>0){
            // The book is looked up through the first record's own book id, and its fields are
            // read below without a null check.
            BookInfoBean bookInfoBean =  BookInfoManager.getInstance().getBookOrNew(recordItems.get(0).getBookId());
            List<ReadTimes.DetailBean> detailBeans = new ArrayList<>();
            int readPages = 0;
            for(int i=0;i<recordItems.size();i++){
                ReadRecordBean recordBean = recordItems.get(i);
                // Pages read are the sum of each record's stored page count, not a value derived
                // from its start and end pages.
                readPages = readPages+recordBean.getPages();
                ReadTimes.DetailBean detailBean = new ReadTimes.DetailBean();
                detailBean.setId(recordBean.getId());
                detailBean.setEnd_progress(recordBean.getEndPage());
                detailBean.setProgress_type(recordBean.getType());
                detailBean.setStart_progress(recordBean.getStartPage());
                // Minutes are stored as seconds here; the row binder divides by 60 again, so a
                // 25-minute record shows 25.
                detailBean.setRead_times(recordBean.getMinute()*60);
                // The span counts both ends, so start page 10 and end page 14 give 5.
                detailBean.setRead_progress(recordBean.getEndPage()-recordBean.getStartPage()+1);
                detailBean.setRead_start_time(recordBean.getDate());
                detailBeans.add(detailBean);
            }

            ReadTimes readTimes = new ReadTimes();
            // The add date comes from the book, while the start date below is the creation date of
            // the first record in the list.
            readTimes.setAdd_date(bookInfoBean.getCreateDate());
            readTimes.setNote_nums(noteCount);
            readTimes.setRead_days(readDay);
            readTimes.setRead_times(readMin*60);
            readTimes.setRead_progress(readPages);
            readTimes.setRead_start_date(recordItems.get(0).getCreateDate());
            // Words are estimated only when both the book's word count and its page total are
            // positive, which also keeps the divisor above zero. Example: 200000 words, 400 pages
            // and 50 pages read give 200000 × 0.125 = 25000; the product is computed in double
            // before truncation to int.
            if(bookInfoBean.getWordNumber()>0 && bookInfoBean.getTotalPages()>0){
                //计算读完的字数
                int readWords = (int) (bookInfoBean.getWordNumber() * ((readPages * 1.0) / bookInfoBean.getTotalPages()));
                readTimes.setWords(readWords);
            }
            readTimes.setDetail(detailBeans);
            readTimesList.add(readTimes);
        }


        // The list is non-empty exactly when at least one record was found above.
        if (readTimesList != null && !readTimesList.isEmpty()) {
            noResultLl.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);


            //进度列表
            ImageView ivRecordShow =  findViewById(AppRes.id.times_item_iv_record_show);
            TextView tvNoteNum =  findViewById(AppRes.id.times_item_tv_note_num);

            TextView tvReadTimeHour = findViewById(AppRes.id.times_item_tv_readtime_hour);
            TextView tvReadTimeMin =  findViewById(AppRes.id.times_item_tv_readtime_min);
            TextView tvWords = findViewById(AppRes.id.times_item_tv_words);
            TextView tvWordsUnit = findViewById(AppRes.id.times_item_tv_words_unit);

            RecyclerView rvRecordDetail =  findViewById(AppRes.id.times_item_rv_record);
            TextView tvTitle = findViewById(AppRes.id.times_item_tv_title);
            // Only the single summary is shown; the header views are looked up in the activity's
            // own layout, not in a list row.
            ReadTimes readTimes = readTimesList.get(0);

            tvNoteNum.setText("阅读记录");
            // Both labels receive the same total in seconds, each passed to a different DateUtils
            // formatter.
            tvReadTimeHour.setText(DateUtils.getInstance().formatHoursString(readTimes.getRead_times()));
            tvReadTimeMin.setText(DateUtils.getInstance().formatMinutesString(readTimes.getRead_times()));
            // With no estimate, the word views keep their layout text. Below 10000 the count is
            // shown in thousands with unit 千, otherwise in ten-thousands with unit 万: 8000 gives
            // formatNumber(8.0), and 25000 gives formatNumber(2.5).
            if (readTimes.getWords() >0) {
                if (readTimes.getWords() < 10000) {
                    tvWords.setText(StringUtils.formatNumber(readTimes.getWords() / 1000.0));
                    tvWordsUnit.setText("千");
                } else {
                    tvWords.setText(StringUtils.formatNumber(readTimes.getWords() / 10000.0));
                    tvWordsUnit.setText("万");
                }
            }

            tvNoteNum.setText(""+readTimes.getNote_nums());

            if (readTimes.getDetail()!=null&&readTimes.getDetail().size()>0) {
                // A new layout manager and adapter are set on every load, so a reload after a
                // deletion rebinds the list from the fresh records.
                rvRecordDetail.setLayoutManager(new LinearLayoutManager(appContext));
                setupRecordList(readTimes,rvRecordDetail);
            }

        } else {
            noResultLl.setVisibility(View.VISIBLE);
            mNestedScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the session details in a MultiTypeAdapter with one registered row type. The binder
     * reads the activity's progressType and pageTotal when each row is bound, not when the adapter
     * is built.
     */
    private void setupRecordList(ReadTimes item,RecyclerView recyclerView) {
        int layoutId = AppRes.layout.readnote2_item_rv_read_record;

        // Items is the list type the adapter works on; it is filled with the DetailBean objects in
        // record order.
        List<Object> items = new Items();

        items.addAll(item.getDetail());

        MultiTypeAdapter mAdapter = new MultiTypeAdapter(items);

        mAdapter.register(ReadTimes.DetailBean.class, new BindingAdapter<ReadTimes.DetailBean>(layoutId) {
            @Override
            public void bind(BaseViewHolder holder, ReadTimes.DetailBean detailBean) {
                TextView tvReadDate = (TextView) holder.getView(AppRes.id.record_item_tv_readdate);
                TextView tvProgress = (TextView) holder.getView(AppRes.id.record_item_tv_progres);
                TextView tvProgressUnit = (TextView) holder.getView(AppRes.id.record_item_tv_progres_unit);
                TextView tvProgressLengthTittle = (TextView) holder.getView(AppRes.id.record_item_tv_progreslenth_tv);
                TextView tvProgressLength = (TextView) holder.getView(AppRes.id.record_item_tv_progreslenth);
                TextView tvProgressLengthUnit = (TextView) holder.getView(AppRes.id.record_item_tv_progreslenth_unit);
                TextView tvTimeLength = (TextView) holder.getView(AppRes.id.record_item_tv_timelenth);

                if (detailBean != null) {
                    if (!StringUtils.isBlank(detailBean.getRead_start_time()))
                        tvReadDate.setText(detailBean.getRead_start_time());
                    // read_times holds seconds, so integer division restores whole minutes.
                    tvTimeLength.setText(detailBean.getRead_times() / 60 + "");
                    if (progressType == 1) {
                        tvProgressLengthTittle.setText("进度");
                        tvProgressLengthUnit.setText("%");
                        tvProgressUnit.setText("%");
                        // In percent mode each page value is scaled by 100 / pageTotal. With 200
                        // pages, pages 20 to 29 give a span of 10, shown as formatNumber(5.0), and
                        // a range of 10 to 14.5.
                        tvProgressLength.setText(StringUtils.formatNumber(detailBean.getRead_progress() * 100.0 / pageTotal));
                        tvProgress.setText(StringUtils.formatNumber(detailBean.getStart_progress() * 100.0 / pageTotal) + "-" + StringUtils.formatNumber(detailBean.getEnd_progress() * 100.0 / pageTotal));
                    } else {
                        // Page mode casts to int, dropping any fraction, and leaves the unit
                        // labels as set in the row layout.
                        tvProgressLength.setText((int) detailBean.getRead_progress() + "");
                        tvProgress.setText((int) detailBean.getStart_progress() + "-" + (int) detailBean.getEnd_progress());
                    }
                }

                // The listener captures this row's detailBean, so the dialog acts on exactly the
                // record shown in the tapped row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HourInputDialog inputDialog = new HourInputDialog(ReadTimesActivity.this, "是否要删除该数据", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the OK button triggers deletion; any other click reported
                                // by the dialog does nothing here.
                                if (view.getId() == AppRes.id.OkTv) {
                                    // The record is deleted by passing the DetailBean itself,
                                    // whose id was copied from the stored record.
                                    ReadRecordManager.getInstance().deleteRecord(detailBean);
                                    // The statistics are reloaded and an event is posted so that
                                    // other screens can refresh their records.
                                    loadReadTimes();
                                    ReadRecordItem deleted = new ReadRecordItem();
                                    deleted.type = ReadRecordItem.Type.DELETE;
                                    EventBus.getDefault().post(deleted);
                                }
                            }
                        });
                        inputDialog.setOkText("是的");
                        inputDialog.show();
                    }
                });
            }
        });

        recyclerView.setAdapter(mAdapter);
        recyclerView.setFocusable(false);
    }

    /**
     * Closes the screen from the title bar's back button.
     */
    @OnClick(R2.id.title_bar_back)
    public void onViewClicked() {
        finish();
    }


}
