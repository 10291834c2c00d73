/*
 * Times a reading session for one book and optionally runs a countdown that pauses that timing
 * when it ends. A java.util.Timer task adds one second to elapsedTime each second and redraws
 * timeTv on the UI thread. The text of pauseTimeTv ("开始" stopped, "暂停" running) doubles as the
 * running flag. The countdown length in seconds and its start in epoch milliseconds are stored in
 * shared preferences under "daoJi" and "daoJiStart", so initView can resume a countdown from those
 * values. Stopping opens TimeDesActivity with the start time and counted milliseconds; its result
 * either resumes the clock or closes this screen.
 */
package com.bratenor.readnote2.ui.activity.time;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import lib.common.core.util.ActivityHelper;
import com.bratenor.readnote2.R;
import com.bratenor.readnote2.R2;

import butterknife.BindView;
import butterknife.OnClick;

import app.book.db.BookInfoManager;

import com.bratenor.readnote2.bean.book.AddOrDelBookBean;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.ui.activity.book.note.CatalogueNoteActivity;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.QuitTimeDialog;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;
import com.bratenor.readnote2.ui.view.dialog.CountdownDialog;
import com.bratenor.readnote2.ui.view.dialog.ShowInfoDialog;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.DateUtils;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Views are bound through TimeActivity_ViewBinding, and initView must run before any method that
 * touches them.
 */
public class TimeActivity extends ReadNoteBaseActivity {
    @BindView(R2.id.bookIv)
    ImageView bookIv;
    @BindView(R2.id.daojishi_iv)
    ImageView daojishiIv;
    @BindView(R2.id.daojishi_tv)
    TextView daojishiTv;
    @BindView(R2.id.tip_look_notebook_tv)
    TextView mTipLookNotebookTv;
    @BindView(R2.id.pauseTimeTv)
    TextView pauseTimeTv;
    @BindView(R2.id.tdaojishiTimeTv)
    TextView tdaojishiTimeTv;
    @BindView(R2.id.timeTv)
    TextView timeTv;
    @BindView(R2.id.stopTimeTv)
    TextView stopTimeTv;
    @BindView(R2.id.tvGoAddNote)
    TextView tvGoAddNote;

    /**
     * A cancelled Timer cannot be scheduled again, so pauseTiming nulls this field and startTimer
     * builds a fresh one.
     */
    private Timer timer;
    private TimerTickTask timerTask;
    /**
     * Epoch milliseconds of the first start; initTiming sets it only while it is 0, so later calls
     * keep the first value.
     */
    private long startTime;
    /**
     * Countdown seconds read from "daoJi" by initTiming; 0 means no countdown is stored.
     */
    private long remainingCountDown;
    /**
     * Counted reading seconds, changed on the UI thread by each tick and overwritten by a
     * "timeSocket" result.
     */
    private long elapsedTime;
    /**
     * Non-zero after pauseTiming; goAddReadRecord zeroes it when the clock was already stopped.
     */
    private long pauseTime = 0;//暂停时的时间戳
    private CountdownDialog tipDialog;//倒计时提示
    private String bookAuthor = "", bookCover = "";
    private int pageTotal;

    private CountDownTimer countDownTimer;//倒计时
    private ShowInfoDialog countDownDialog;//倒计时结束提示
    private QuitTimeDialog exitDialog;//计时时返回键提示

    private BookInfoBean bookInfo;
    /**
     * Stays 1 unless loadBookInfo finds a book; passed on to CatalogueNoteActivity as
     * "progress_type".
     */
    private int progressType = 1;
    private long bookId = 0;
    private int readState = 0;
    private String bookTitle = "";

    private OptionsPickerView pickerView;//倒计时设置弹框

    /**
     * Runs on the Timer thread, so the work is posted to the UI thread where the view may be
     * touched.
     */
    public class TimerTickTask extends TimerTask {

        TimerTickTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The period is 1000 ms, so each run adds exactly one second and
                        // formatClock renders the whole count.
                        elapsedTime += 1;
                        //显示的时间
                        timeTv.setText(DateUtils.getInstance().formatClock(elapsedTime));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same check as the on-screen back button.
        handleBackPress();
    }

    @OnClick({R2.id.backRl, R2.id.daojishiLl, R2.id.pauseTimeTv, R2.id.stopTimeTv, R2.id.writeBookLl, R2.id.tvGoAddNote})
    public void onViewClicked(View v) {
        // A tap inside ClickUtils' fast-click window is dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.backRl) {
            handleBackPress();
        } else if (v.getId() == R.id.daojishiLl) {
            // The countdown picker is offered only when notifications are enabled; otherwise a
            // dialog offers to open the system notification settings.
            if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                if (pickerView != null) {
                    pickerView.show(v);
                }
            } else {//通知权限未开启
                HourInputDialog tipDialog = new HourInputDialog(activity, "通知权限未开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.OkTv) {//打开通知设置
                            Intent it = new Intent();
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                // API 26+ passes Settings.EXTRA_APP_PACKAGE, API 21–25 passes the
                                // package and uid under plain string keys, and older versions go
                                // to the app details page.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    it.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                    it.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    it.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                    it.putExtra("app_package", activity.getPackageName());
                                    it.putExtra("app_uid", activity.getApplicationInfo().uid);
                                } else {
                                    it.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    it.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                }
                                // If startActivity throws, for example when nothing handles the
                                // action, the catch reuses this intent for the app details page.
                                startActivity(it);
                            } catch (Exception e) {
                                //退回到应用详情页
                                it.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                it.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                startActivity(it);
                            }
                        }
                    }
                });
                tipDialog.showDesc("如需使用倒计时功能需先开启通知权限,程序只会在使用倒计时功能时发出通知");
                tipDialog.setOkText("去设置");
                tipDialog.show();
            }
        } else if (v.getId() == R.id.pauseTimeTv) {
            // Any label other than "开始" is treated as running, so the tap pauses.
            if ("开始".equals(pauseTimeTv.getText().toString())) {//开始新的阅读
                startTiming();
            } else {//暂停
                pauseTiming();
            }
        } else if (v.getId() == R.id.stopTimeTv) {
            goAddReadRecord();
        } else if (v.getId() == R.id.writeBookLl || v.getId() == R.id.tvGoAddNote) {
            // The "is_check_all_notebook" preference is reset to 0 before the note catalogue opens
            // for this book with an empty "key".
            SharedPreferences s = getSharedPreferences("is_check_all_notebook", Context.MODE_PRIVATE);
            s.edit().putInt("is_check_all_notebook", 0).apply();
            Intent it = new Intent(activity, CatalogueNoteActivity.class);
            it.putExtra("bookId", bookId);
            it.putExtra("bookName", bookTitle);
            it.putExtra("bookCover", bookCover);
            it.putExtra("bookAuthor", bookAuthor);
            it.putExtra("pageTotal", pageTotal);
            it.putExtra("progress_type", progressType);
            it.putExtra("key", "");
            startActivity(it);
        }
    }

    /**
     * 处理返回按钮
     */
    private void handleBackPress() {
        // Counted time would be lost on leaving, so the quit dialog asks first; only when the
        // clock still reads 00:00:00 are the stored countdown keys cleared and the screen closed
        // at once.
        if (!timeTv.getText().toString().equals("00:00:00")) {
            if (exitDialog != null) {
                exitDialog.show();
            }
        } else {
            SpUtils.put(activity, "push_id", "");
            SpUtils.put(activity, "daoJi", Long.valueOf(0));
            SpUtils.put(activity, "daoJiStart", Long.valueOf(0));
            finish();
        }
    }

    /**
     * 开始倒计时
     */
    private void restoreCountDown() {
        // Continues a stored countdown from the time left, e.g. daoJi 600 s started 130 s ago
        // gives passTime 130 and a new countdown of 470 s; milliseconds are truncated by the
        // division.
        if (remainingCountDown != 0) {
            //从开始到现在已经过去的时间
            long passTime = (System.currentTimeMillis() - (long) SpUtils.get(activity, "daoJiStart", 0L)) / 1000;
            long remainingTime = remainingCountDown - passTime;
            startCountDown(remainingTime);
        } else {//清空界面
            // With no stored countdown, the countdown label returns to its idle text and any
            // countdown-finished dialog is closed.
            tdaojishiTimeTv.setText("");
            tdaojishiTimeTv.setVisibility(View.GONE);
            daojishiIv.setVisibility(View.GONE);
            daojishiTv.setVisibility(View.VISIBLE);
            if (countDownDialog != null) {
                countDownDialog.getDialog().dismiss();
            }
        }
    }


    /**
     * The first tick fires one second after scheduling and then every second; a leftover task is
     * cancelled first so it stops ticking.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timerTask = new TimerTickTask();

        if (timer != null)
            timer.schedule(timerTask, 1000, 1000);

    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        // Clearing both stored keys makes the next restoreCountDown find nothing, and the label
        // returns to its idle text.
        SpUtils.put(activity, "showDaoDialog", false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        SpUtils.put(activity, "daoJi", Long.valueOf(0));
        SpUtils.put(activity, "daoJiStart", Long.valueOf(0));
        tdaojishiTimeTv.setText("");
        tdaojishiTimeTv.setVisibility(View.GONE);
        daojishiIv.setVisibility(View.GONE);
        daojishiTv.setVisibility(View.VISIBLE);
    }

    /**
     * 暂停
     */
    private void pauseTiming() {
        //暂停后状态处理
        pauseTimeTv.setText("开始");
        //暂停时的时间
        pauseTime = Calendar.getInstance().getTimeInMillis();
        //停止计时
        if (timer != null) {
            // purge drops the cancelled tasks; the null lets startTimer know to create a new
            // Timer.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * 初始化计时的时间
     */
    private void initTiming() {
        // Called from initView and after the record screen returns; the button is always left on
        // "开始", so timing only runs again through startTiming.
        remainingCountDown = (long) SpUtils.get(activity, "daoJi", 0L);
        //获取当前时间
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (startTime == 0) {
            elapsedTime = 0;
            startTime = currentTime;
        }
        pauseTimeTv.setText("开始");
    }

    /**
     * 倒计时弹框
     */
    private void initPicker() {
        final ArrayList<String> minuteOptions = new ArrayList<>();
        // i goes 10, 20, … 300, giving 30 entries of whole minutes.
        for (int i = 10; i < 310; i = i + 10) {
            minuteOptions.add(i + "分");
        }
        pickerView = new OptionsPickerBuilder(activity,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Drops the trailing unit character and parses the rest, e.g. "40分" gives
                        // 40.
                        setCountDownMinutes(Integer.parseInt(minuteOptions.get(options1).substring(0, minuteOptions
                                .get(options1).length() - 1)));
                    }
                })
                .addOnCancelClickListener(v -> cancelCountDown())
                .setTextXOffset(50, 0, 0)
                .setCancelText("取消倒计时")
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(ContextCompat.getColor(activity, R.color.color_f3d2c2))
                .setCancelColor(ContextCompat.getColor(activity, R.color.color_f3d2c2))
                .isDialog(true)
                .build();
        pickerView.setPicker(minuteOptions);
        // A dialog exists because of isDialog(true); its content is stretched to full width at the
        // bottom, slides in, and dims the screen lightly.
        if (pickerView.getDialog() != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(layoutParams);

            Window dialogWindow = pickerView.getDialog().getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * 开始（暂停后再开始）
     */
    private void startTiming() {
        //开始后状态处理
        pauseTimeTv.setText("暂停");
        //开始计时
        startTimer();
        // stopTimeTv is made visible only when no countdown is stored.
        if ((long) SpUtils.get(activity, "daoJi", 0L) == 0) {
            stopTimeTv.setVisibility(View.VISIBLE);
        }
    }

    private void goAddReadRecord() {
        // A running clock is paused so time stops while the record screen is open; a stopped clock
        // zeroes pauseTime so the return does not resume it.
        if ("暂停".equals(pauseTimeTv.getText().toString())) {
            pauseTiming();
        } else {
            pauseTime = 0;
        }
        Intent it = new Intent(activity, TimeDesActivity.class);
        it.putExtra("startTime", startTime);
        // TimeDesActivity gets milliseconds, e.g. 95 counted seconds become 95000.
        it.putExtra("allTime", Long.valueOf(elapsedTime * 1000));
        it.putExtra("bookId", bookId);
        // Request code 0 is what onActivityResult checks for this screen.
        startActivityForResult(it, 0);
    }

    private void loadBookInfo() {
        // On null, progressType keeps its default and the widget jump is skipped.
        bookInfo = BookInfoManager.getInstance().getBookOrNew(bookId);
        if (bookInfo == null) {
            return;
        }
        progressType = bookInfo.getProgressType();

        // The widget flag is used once: it is cleared before jumping straight to the record
        // screen.
        if ((boolean) SpUtils.get(activity, "from_widget", false)) {//处理小组件跳转
            SpUtils.put(activity, "from_widget", false);
            goAddReadRecord();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result but RESULT_OK leaves this screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0 && data != null) {
                initTiming();
                String flag = data.getStringExtra("flag");
                // -1 is the "not sent" default; any other value (milliseconds) replaces the counted
                // seconds.
                long l = data.getLongExtra("timeSocket", -1);
                if (l != -1) {
                    elapsedTime = l / 1000;
                }
                // pauseTime is cleared when the record screen opens on a stopped clock, so the
                // clock only resumes on return if it was running before.
                if (pauseTime != 0) {
                    startTiming();
                }
            } else {
                // Any other OK result, including request 0 without data, posts the book's read
                // state on EventBus and closes with RESULT_OK.
                AddOrDelBookBean model = new AddOrDelBookBean();
                model.setReadStatus(bookInfo.getReadState() + "");
                EventBus.getDefault().post(model);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_time;
    }

    @Override
    public void initView() {
        // Extras are read before loadBookInfo because it looks up by bookId; the dialogs and
        // picker are built before initTiming and restoreCountDown, which may use them.
        ActivityHelper.init(activity);
        StatusBarUtils.setStatusBarColor(activity, Color.WHITE);
        loadUserInfo();
        pageTotal = getIntent().getIntExtra("pageTotal", 0);
        bookId = getIntent().getLongExtra("bookId", 0);
        // Author, cover, title and read state are only taken when a non-empty title is passed;
        // otherwise the empty defaults stay.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("title"))) {

            bookAuthor = getIntent().getStringExtra("author");
            bookCover = getIntent().getStringExtra("cover");
            bookTitle = getIntent().getStringExtra("title");

            readState = getIntent().getIntExtra("readState", 1);

            Glide.with(activity)
                    .load(bookCover)
                    .placeholder(R.mipmap.img_book_empty)
                    .into(bookIv);
        }
        loadBookInfo();

        // Confirming the tip stores "isShowDaoDialog" true so setCountDownMinutes stops showing
        // it.
        tipDialog = new CountdownDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.put(activity, "isShowDaoDialog", Boolean.valueOf(true));
            }
        });

        // Confirming quit clears the stored countdown and closes without saving a record.
        exitDialog = new QuitTimeDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.put(activity, "daoJi", Long.valueOf(0));
                SpUtils.put(activity, "daoJiStart", Long.valueOf(0));
                SpUtils.put(activity, "showDaoDialog", false);
                finish();
            }
        });
        //创建本地通知弹框
        countDownDialog = new ShowInfoDialog(activity, "倒计时提醒", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tdaojishiTimeTv.setText("");
                tdaojishiTimeTv.setVisibility(View.GONE);
                daojishiIv.setVisibility(View.GONE);
                daojishiTv.setVisibility(View.VISIBLE);
                SpUtils.put(activity, "push_id", "");
                SpUtils.put(activity, "daoJi", Long.valueOf(0));
                SpUtils.put(activity, "daoJiStart", Long.valueOf(0));
                SpUtils.put(activity, "showDaoDialog", false);
                if (v.getId() == R.id.OkTv) {//继续阅读
                    startTiming();
                } else if (v.getId() == R.id.cancelTv) {//结束阅读
                    goAddReadRecord();
                }
            }
        });
        countDownDialog.setCancelText("结束阅读");
        countDownDialog.setOkText("继续阅读");

        //倒计时弹框
        initPicker();

        //从开始计时开始
        initTiming();
        restoreCountDown();
    }

    @Override
    public void onDestroy() {
        // Stops the tick timer and the countdown so neither keeps firing after the screen is gone.
        pauseTiming();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown(long remainingTime) {
        // Starting a new countdown replaces any running one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        daojishiIv.setVisibility(View.GONE);
        daojishiTv.setVisibility(View.GONE);
        tdaojishiTimeTv.setVisibility(View.VISIBLE);

        // remainingTime is in seconds while CountDownTimer takes milliseconds, with one tick per
        // second.
        countDownTimer = new CountDownTimer(remainingTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds left are shown through formatMinutesClock with the "后暂停" suffix.
                int mins = (int) millisUntilFinished / 1000;
                tdaojishiTimeTv.setText(DateUtils.getInstance().formatMinutesClock(mins) + "后暂停");
            }

            @Override
            public void onFinish() {
                // Pausing here is what stops the reading clock when the countdown ends.
                tdaojishiTimeTv.setText("00:00");
                pauseTiming();
                //结束
                if (countDownDialog != null) {
                    // The text reads "daoJi" before it is reset below, so it shows the length that
                    // was set.
                    countDownDialog.setDescText("您设置的阅读倒计时 " + DateUtils.getInstance().formatDurationText((long) SpUtils.get
                            (activity, "daoJi", 0L), false) + " 已经到了哦~");
                    countDownDialog.show();
                }

                SpUtils.put(activity, "daoJi", Long.valueOf(0));
                SpUtils.put(activity, "push_id", "");
                SpUtils.put(activity, "daoJiStart", Long.valueOf(0));
            }
        };
        countDownTimer.start();
    }


    /**
     * 设置倒计时时间
     */
    private void setCountDownMinutes(int minutes) {

        // The first-use tip shows until its button stores "isShowDaoDialog".
        boolean isShowDialog = (boolean) SpUtils.get(activity, "isShowDaoDialog", false);
        SpUtils.put(activity, "showDaoDialog", Boolean.valueOf(true));
        if (!isShowDialog && tipDialog != null) {
            tipDialog.show();
        }

        String showDaoTime = minutes + ":00";
        // Minutes become seconds, e.g. 30 gives 1800.
        long remainingTime = minutes * 60;
        if (remainingTime == 0) {
            HourInputDialog tipDialog = new HourInputDialog(activity, "倒计时时长不能设置0分0秒");
            tipDialog.setOkText("确定");
            tipDialog.setCancelVisible(false);
            tipDialog.show();
            return;
        }

        // Storing length and start lets restoreCountDown work out the time left later.
        SpUtils.put(activity, "daoJi", Long.valueOf(remainingTime));
        SpUtils.put(activity, "daoJiStart", Long.valueOf(System.currentTimeMillis()));
        tdaojishiTimeTv.setText(showDaoTime);

        startCountDown(remainingTime);
    }
}
