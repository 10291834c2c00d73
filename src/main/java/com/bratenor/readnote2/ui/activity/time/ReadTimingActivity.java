/*
 * Runs a manual reading stopwatch for one book. initListeners reads the book extras, loads the
 * book's progress type and records the start time while leaving the clock idle. The pause button's
 * label doubles as the state flag: "开始" means stopped and "暂停" means running. While running, a
 * java.util.Timer fires a TickTask each second that increments elapsedSeconds and redraws the
 * clock on the UI thread. Stopping hands the elapsed seconds to AddReadRecordActivity and closes
 * this screen, while the back key and the title back button either clear or confirm the countdown
 * values kept through SpUtils.
 */
package com.bratenor.readnote2.ui.activity.time;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import app.book.db.BookInfoManager;
import app.readnote.core.AppRes;
import app.readnote.core.R2;

import com.pritedor.appbase.ui.BaseActivity;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.ui.activity.book.note.CatalogueNoteActivity;
import com.bratenor.readnote2.ui.view.dialog.QuitTimeDialog;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.DateUtils;
import com.bratenor.readnote2.utils.SpUtils;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 阅读计时
 */
public class ReadTimingActivity extends BaseActivity {

    @BindView(R2.id.root)
    ConstraintLayout root;
    @BindView(R2.id.title_bar_name)
    TextView titleBarName;
    @BindView(R2.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R2.id.title_bar)
    ConstraintLayout titleBar;
    @BindView(R2.id.bookIv)
    ImageView bookIv;
    @BindView(R2.id.tvGoAddNote)
    TextView tvGoAddNote;
    @BindView(R2.id.timeTv)
    TextView timeTv;
    @BindView(R2.id.stopTimeTv)
    TextView stopTimeTv;
    @BindView(R2.id.pauseTimeTv)
    TextView pauseTimeTv;
    //总时间
    private  long  elapsedSeconds = 0;


    //计时器 每秒自增1
    private Timer timer;
    /**
     * A fresh task is created on each start, because a TimerTask cannot be scheduled twice.
     */
    private TickTask tickTask;

    //开始时间
    private long startTime;
    //暂停开始时间
    private long pauseStartTime;
    /**
     * 书籍总页数
     */
    private int pageTotal=0;
    /**
     * 书籍id
     */
    private long bookId = 0;

    private String author = "";
    private String cover = "";
    private String bookTitle = "";
    private  int readState = 0;
    private   int progressType = 1;//进度类型 1按百分比
    private BookInfoBean bookInfo;

    @Override
    public int getLayoutId() {
        return AppRes.layout.readnote2_activity_readtiming;
    }

    @Override
    protected void initViews() {

    }


  @Override
    protected void initListeners() {
        titleBarName.setText("阅读计时");
        // The extras are read here, and the cover image is loaded only when a non-blank title was
        // passed.
        pageTotal = getIntent().getIntExtra("pageTotal", 0);
        bookId = getIntent().getLongExtra("bookId", 0);
        String titleStr = getIntent().getStringExtra("title");
        if (!StringUtils.isBlank(titleStr)) {
            author = getIntent().getStringExtra("author");
            cover = getIntent().getStringExtra("cover");
            bookTitle = getIntent().getStringExtra("title");
            readState = getIntent().getIntExtra("readState", 1);
            Glide.with(activity).load(cover).placeholder(AppRes.drawable.img_book_empty).into(bookIv);
        }
        // loadBookInfo can already call gotoAddRecord, which finishes the activity; initStartTime
        // still runs afterwards.
        loadBookInfo();
        initStartTime();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

  @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The stored countdown state is cleared, or a quit dialog is shown.
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops queued ticks from touching views after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private void applyTheme() {
        // A clock reading exactly 00:00:00 leads to clearing the stored push id and countdown
        // values, then closing without a prompt.
        if (timeTv.getText().toString().equals("00:00:00")) {
                SpUtils.put(activity, "push_id", "");
                SpUtils.put(activity, "daoJi", 0L);
                SpUtils.put(activity, "daoJiStart", 0L);

            finish();
        } else {
            // Otherwise the dialog's confirm action resets the countdown values, turns off
            // "showDaoDialog" and closes; push_id is left unchanged on this path.
            new QuitTimeDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SpUtils.put(activity, "daoJi", 0L);
                    SpUtils.put(activity, "daoJiStart", 0L);
                    SpUtils.put(activity, "showDaoDialog", false);

                    finish();
                }
            }).show();
        }
    }


    private void setupToolbar() {
        // pauseTimer cancels and nulls the Timer, and a cancelled Timer cannot accept tasks, so a
        // new one is created after each pause.
        if (timer == null) {
            timer = new Timer();
        }

        if (tickTask != null) {
            tickTask.cancel();
            tickTask = null;
        }

        tickTask = new TickTask();
        if (timer != null) {
            // The first tick comes after one second and then every second after that; paused
            // intervals are never counted, because no ticks run while the timer is cancelled.
            timer.schedule(tickTask, 1000, 1000);
        }
    }

    /**
     * 暂停计时
     */
    private void pauseTimer(){
        // Setting the label to 开始 is what makes the next tap on this button resume the clock.
        pauseTimeTv.setText("开始");
      pauseStartTime = Calendar.getInstance().getTimeInMillis();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
    private void initStartTime(){
        // The local value shadows the field, and the field is set only while it is still 0, so a
        // repeated call keeps the first start time and count.
        long startTime = Calendar.getInstance().getTimeInMillis();
        //首次进入时记录开始时间
        if(this.startTime==0){
            this.startTime = startTime;
            elapsedSeconds = 0;
        }
        // The clock does not run until the user taps this button.
        pauseTimeTv.setText("开始");
    }

    /**
     * 继续计时
     */
    private void resumeTimer(){
        pauseTimeTv.setText("暂停");
        setupToolbar();
        // The stop button is made visible only when the stored "daoJi" value is 0.
        if ((long) SpUtils.get(activity,"daoJi",0L)==0){
            stopTimeTv.setVisibility(View.VISIBLE);
        }
    }

    private void gotoAddRecord(){
        // Pausing first stops further ticks, so the count handed over is final.
        if("暂停".equals(pauseTimeTv.getText().toString())){
            pauseTimer();
        }
        Intent intent = new Intent(activity, AddReadRecordActivity.class);
        intent.putExtra("allTimeSecond",Long.valueOf(elapsedSeconds));
        intent.putExtra("bookId", bookId);
        startActivityForResult( intent,0);
        // This screen closes right after launching the record screen.
        finish();
    }

      public class TickTask extends TimerTask {

        TickTask() {}

        @Override
        public void run() {
            // The TimerTask runs on the timer's background thread; the increment and the view
            // update are posted to the UI thread, so both happen on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        elapsedSeconds++;
                        timeTv.setText(DateUtils.getInstance().formatClock(elapsedSeconds));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void loadBookInfo(){
        // The progress type sent to the notes screen comes from the stored book and replaces the
        // default of 1.
        bookInfo = BookInfoManager.getInstance().getBookOrNew(bookId);
        if(bookInfo == null) {
            return;
        }
        progressType = bookInfo.getProgressType();

            // The widget flag is reset before acting on it, so the direct jump to recording
            // happens once each time the flag is set.
            boolean isFromWidget = (boolean) SpUtils.get(activity, "from_widget", false);
            if (isFromWidget) {
                SpUtils.put(activity, "from_widget", false);
                    gotoAddRecord();
            }

    }


    @OnClick({R2.id.title_bar_back, R2.id.tvGoAddNote, R2.id.stopTimeTv, R2.id.pauseTimeTv})
    public void onClick(View view) {
        if (view.getId() == AppRes.id.title_bar_back) {
            applyTheme();
        }

        else if (view.getId() == AppRes.id.tvGoAddNote) {
            // Before the notes screen opens, 0 is written under "is_check_all_notebook" in the
            // preferences file of the same name.
            SharedPreferences.Editor editor = this.getSharedPreferences("is_check_all_notebook", Context.MODE_PRIVATE).edit();
            editor.putInt("is_check_all_notebook", 0).apply();
            Intent intent = new Intent(activity, CatalogueNoteActivity.class);
            intent.putExtra("bookId", bookId);
            intent.putExtra("bookName", bookTitle);
            intent.putExtra("bookCover", cover);
            intent.putExtra("bookAuthor", author);
            intent.putExtra("pageTotal",pageTotal);
            intent.putExtra("progress_type",progressType);
            intent.putExtra("key","");
            startActivity(intent);
        }
        else if (view.getId() == AppRes.id.stopTimeTv){
            // Sessions shorter than 60 seconds need confirmation in a dialog before going to the
            // record screen; longer ones go straight there.
            if (elapsedSeconds < 60){
                new QuitTimeDialog(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoAddRecord();
                    }
                },"时间太短了，确定要结束吗？","时间太短不能保存哦").show();
            }
            else {
                gotoAddRecord();
            }
        }
        else if(view.getId() == AppRes.id.pauseTimeTv){
            if("开始".equals(pauseTimeTv.getText().toString())){
                resumeTimer();
            }else{
                pauseTimer();
            }
        }
    }

}
