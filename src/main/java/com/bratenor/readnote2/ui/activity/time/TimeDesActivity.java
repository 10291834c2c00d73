/*
 * Finishes a reading session by collecting its duration, reading date and start/end progress, then
 * storing them as a reading record. It works in two modes chosen by the "formHand" extra: hand
 * entry, with duration and date pickers, or timed, where the elapsed milliseconds and start time
 * arrive as extras and a duration picker can shorten them. initView reads the extras, shows the
 * views for the mode, builds that mode's pickers, loads the book and installs listeners. The
 * pickers write the shared fields readSeconds and startTime, and onViewClicked checks them and the
 * progress fields before saveRecord persists everything. Saving, leaving or continuing always ends
 * the activity, with RESULT_OK on every path except the hand-mode back button.
 */
package com.bratenor.readnote2.ui.activity.time;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import lib.common.core.util.ActivityHelper;
import lib.readnote.core.R;
import lib.readnote.core.R2;
import app.book.db.BookInfoManager;
import app.book.db.ReadRecordManager;
import app.model.ReadRecordItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.QuitTimeDialog;
import com.bratenor.readnote2.ui.view.picker.DurationPickerBuilder;
import com.bratenor.readnote2.ui.view.picker.DurationPickerView;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.DateUtils;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.bratenor.readnote2.utils.StringUtils;
import com.bratenor.readnote2.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 时间细节
 */
public class TimeDesActivity extends ReadNoteBaseActivity {
    /**
     * ButterKnife injects each of these views from the id in its annotation.
     */
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.timeAllTv)
    TextView timeAllTv;
    /**
     * In hand mode it shows the duration picked in the time picker, and save refuses to run while
     * it is empty.
     */
    @BindView(R2.id.hand_et_readtime)
    TextView handReadTimeTv;
    /**
     * Holds the session start as "yyyy-MM-dd HH:mm"; in timed mode it is filled from startTime,
     * and in hand mode from the date picker.
     */
    @BindView(R2.id.hand_et_readDate)
    TextView handReadDateTv;

    @BindView(R2.id.conTimeTv)
    TextView conTimeTv;
    @BindView(R2.id.quitTimeTv)
    TextView quitTimeTv;
    @BindView(R2.id.hand_tv_exit)
    TextView handExitTv;
    @BindView(R2.id.progressTypeTv)
    TextView progressTypeTv;
    @BindView(R2.id.progressFormatTv)
    TextView progressFormatTv;

    @BindView(R2.id.hand_cl_readdate)
    ConstraintLayout handReadDateCl;
    @BindView(R2.id.hand_cl_readtime)
    ConstraintLayout handReadTimeCl;
    @BindView(R2.id.inputStartEdt)
    EditText inputStartEdt;
    @BindView(R2.id.inputEndEdt)
    EditText inputEndEdt;
    /**
     * The text watcher ticks this box when the end value reaches its maximum, and ticking it fills
     * the end field with that maximum.
     */
    @BindView(R2.id.isEndCheck)
    CheckBox isEndCheck;

    @BindView(R2.id.div4)
    View div4;

    private final String tag = TimeDesActivity.class.getSimpleName();


    /**
     * Elapsed milliseconds from the "allTime" extra; stays 0 in hand mode, caps the duration
     * picker and is returned unchanged by returnResult.
     */
    private long allTime = 0;
    /**
     * Duration that will be saved, in seconds; it is set from allTime, the hand time picker or the
     * duration picker, and save needs at least 60.
     */
    private long readSeconds;
    /**
     * 是否手动录入 ，要是手动录入 就不显示 继续计时 和 放弃 按钮
     */
    private boolean isFromHand;
    /**
     * Built only in hand mode, like timeDialog; timeAllDialog is built only in timed mode, so
     * click handlers null-check each picker.
     */
    private TimePickerView dateDialog;
    private DurationPickerView timeAllDialog;
    private OptionsPickerView timeDialog;
    /**
     * Set in initView; the save checks, checkbox listener and text watcher all dereference it.
     */
    private BookInfoBean book = null;

    /**
     * Set just before saving so a second tap on save is ignored while the activity is finishing.
     */
    private boolean isSaved = false;

    /**
     * Only created in timed mode; confirming it discards the session through exitWithReset.
     */
    private QuitTimeDialog exitDialog;
    /**
     * Copy of the book's progress type; 0 means page or position input, and any other value means
     * percentage input.
     */
    private int progressType = 0;
    /**
     * Epoch milliseconds of the session start, written as the record's reading date.
     */
    private long startTime = 0L;
    /**
     * Runs the one-shot keyboard task and is cancelled in onDestroy so that task never fires on a
     * destroyed activity.
     */
    private final Timer keyboardTimer = new Timer();


    @OnClick({R2.id.title_bar_back, R2.id.conTimeTv, R2.id.hand_cl_readtime, R2.id.hand_cl_readdate,
            R2.id.hand_tv_exit, R2.id.quitTimeTv, R2.id.saveTv, R2.id.timeDes_readtime_click})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickUtils.isFastClick()) return;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Timed mode returns a "continue" result so the caller can resume counting from allTime;
        // hand mode just closes without setting a result.
        if (view.getId() == R.id.title_bar_back) {
            if (!isFromHand)
                returnResult();
            else
                finish();
        } else if (view.getId() == R.id.conTimeTv) {
            returnResult();
        } else if (view.getId() == R.id.hand_cl_readdate) {
            if (dateDialog == null) {
                return;
            }
            // The keyboard is hidden first so it does not cover the picker that slides up from the
            // bottom.
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager
                        .HIDE_NOT_ALWAYS);
            }

            dateDialog.show(view);

        } else if (view.getId() == R.id.hand_cl_readtime) {
            if (timeDialog == null)
                return;
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager
                        .HIDE_NOT_ALWAYS);
            }
            timeDialog.show(view);
        } else if (view.getId() == R.id.hand_tv_exit) {
            finish();
        } else if (view.getId() == R.id.quitTimeTv) {
            if (exitDialog != null)
                exitDialog.show();
        } else if (view.getId() == R.id.saveTv) {
            // Checks run in a fixed order, and each failure shows a long toast and returns: hand
            // fields filled, readSeconds of at least 60, both progress fields filled, start below
            // end, then both within the total pages.
            if (!isSaved) {
                if (isFromHand) {
                    if (handReadTimeTv.getText().length() == 0) {
                        ToastUtils.showToastLong(activity, "\u8bf7\u9009\u62e9\u9605\u8bfb\u65f6\u95f4");
                        return;
                    }
                    if (handReadDateTv.getText().length() == 0) {
                        ToastUtils.showToastLong(activity, "\u8bf7\u9009\u62e9\u9605\u8bfb\u65e5\u671f");
                        return;
                    }
                }
                // For example, a timed session of 59 s is rejected here, while 60 s passes.
                if (readSeconds < 60) {
                    ToastUtils.showToastLong(activity, "\u8ba1\u65f6\u4e0d\u80fd\u5c0f\u4e8e1\u5206\u949f");
                    return;
                }
                if (StringUtils.isEmpty(inputStartEdt.getText().toString()) ||
                        StringUtils.isEmpty(inputEndEdt.getText().toString())) {
                    ToastUtils.showToastLong(activity, "\u8bf7\u586b\u5199\u9605\u8bfb\u8fdb\u5ea6");
                    return;
                }
                // Values are compared as doubles so percentages such as 12.5 and 30 work; equal
                // start and end values are rejected as well.
                if (Double.parseDouble(inputStartEdt.getText().toString()) >= Double.parseDouble
                        (inputEndEdt.getText().toString())) {
                    ToastUtils.showToastLong(activity, "\u7ed3\u675f\u8fdb\u5ea6\u4e0d\u80fd\u5c0f\u4e8e\u5f00\u59cb\u8fdb\u5ea6");
                    return;
                }
                // Both branches truncate the value to an int before comparing it with the total
                // pages, so with 120 total pages an end of 120.9 becomes 120 and passes.
                if (book.getBookType() != 1) {
                    String s = "" + (int) Double.parseDouble(inputStartEdt.getText().toString());

                    String s1 = "" + (int) Double.parseDouble(inputEndEdt.getText().toString());

                    if (Integer.parseInt(s) > book.getTotalPages()) {
                        ToastUtils.showToastLong(activity, "\u5f00\u59cb\u9875\u7801\u4e0d\u80fd\u5927\u4e8e\u603b\u9875\u7801");
                        return;
                    }
                    if (Integer.parseInt(s1) > book.getTotalPages()) {
                        ToastUtils.showToastLong(activity, "\u7ed3\u675f\u9875\u7801\u4e0d\u80fd\u5927\u4e8e\u603b\u9875\u7801");
                        return;
                    }
                } else {

                    String s = inputStartEdt.getText().toString();

                    String s1 = inputEndEdt.getText().toString();

                    if ((int) Double.parseDouble(s) > book.getTotalPages()) {
                        ToastUtils.showToastLong(activity, "\u5f00\u59cb\u9875\u7801\u4e0d\u80fd\u5927\u4e8e\u603b\u9875\u7801");
                        return;
                    }
                    if ((int) Double.parseDouble(s1) > book.getTotalPages()) {
                        ToastUtils.showToastLong(activity, "\u7ed3\u675f\u9875\u7801\u4e0d\u80fd\u5927\u4e8e\u603b\u9875\u7801");
                        return;
                    }
                }
                // Reached only when every check above has passed.
                saveRecordWithToast();
            }
        } else if (view.getId() == R.id.timeDes_readtime_click) {
            // A no-op in hand mode, where the duration picker is never built.
            if (timeAllDialog != null) {
                imm = (InputMethodManager) getContext().getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager
                            .HIDE_NOT_ALWAYS);
                }
                timeAllDialog.show(view);
            }
        }

    }

    /**
     * isSaved is set before saveRecord so taps landing before finish() completes fail the !isSaved
     * check.
     */
    private void saveRecordWithToast() {
        isSaved = true;
        ToastUtils.showToastLong(activity, "\u5df2\u4fdd\u5b58");
        saveRecord();
    }

    /**
     * Clears the countdown state kept in SpUtils: "daoJi" and "daoJiStart" go to 0 and
     * "showDaoDialog" to false.
     */
    private void relesaseAl() {
        SpUtils.put(activity, "daoJi", 0L);
        SpUtils.put(activity, "daoJiStart", 0L);
        SpUtils.put(activity, "showDaoDialog", false);
    }

    /**
     * 退出，计时重置为0
     */
    private void exitWithReset() {

        // Unlike returnResult, the result carries no intent, so the caller gets no "flag" or
        // "timeSocket" extras.
        relesaseAl();

        setResult(RESULT_OK);
        finish();
    }

    /**
     * 保存记录reset
     */
    private void saveRecord() {
        // Also clears "push_id" and sets the book's current page to the end value truncated to an
        // int, so "45.7" stores 45.
        SpUtils.put(activity, "push_id", "");
        SpUtils.put(activity, "daoJi", 0L);
        SpUtils.put(activity, "daoJiStart", 0L);
        //更新当前阅读记录
        BookInfoManager.getInstance().updateCurrentPage(book.getId(), (int) Double.parseDouble
                (inputEndEdt.getText().toString()));

        // One timestamp serves as the record id and the create and update dates; the reading date
        // is the picked date (hand entry) or the session start (timed).
        long id = System.currentTimeMillis();
        // The record takes every value from the current field contents and readSeconds, so the
        // checks in onViewClicked must have passed before this runs.
        ReadRecordBean readRecordBean = new ReadRecordBean();
        readRecordBean.setId(id);
        readRecordBean.setBookId(book.getId());
        // The cast applies to readSeconds before the division, and the integer division drops
        // leftover seconds: 150 s stores 2 minutes, and 3725 s stores 62.
        readRecordBean.setMinute((int) readSeconds / 60);
        readRecordBean.setStartPage((int) Double.parseDouble(inputStartEdt.getText().toString()));
        readRecordBean.setEndPage((int) Double.parseDouble(inputEndEdt.getText().toString()));
        // Pages are the difference of the truncated values: 12.5 to 30.8 gives 30 - 12 = 18.
        readRecordBean.setPages((int) Double.parseDouble(inputEndEdt.getText().toString()) - (int) Double
                .parseDouble(inputStartEdt.getText().toString()));
        readRecordBean.setCreateDate(DateUtils.getInstance().formatDateTime(id));
        readRecordBean.setUpdateDate(DateUtils.getInstance().formatDateTime(id));
        // The reading date comes from startTime, which is the intent value or the current time in
        // timed mode, and the picked date in hand mode.
        readRecordBean.setDate(DateUtils.getInstance().formatDateTime(startTime));
        readRecordBean.setType(book.getProgressType());

        ReadRecordManager.getInstance().saveRecord(readRecordBean);

        BookInfoManager.getInstance().updateReadDate(book.getId());
        BookInfoManager.getInstance().updateUpdateDate(book.getId());

        // A ReadRecordItem of type 0 is posted on the default EventBus so its subscribers can
        // react to the new record.
        ReadRecordItem item = new ReadRecordItem();
        item.type = 0;
        EventBus.getDefault().post(item);

        relesaseAl();
        // isSaved is reset, relesaseAl runs again and the activity finishes with RESULT_OK, so the
        // caller sees the same result code as on discard.
        isSaved = false;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_dao_time_des;
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the base teardown so a pending keyboard toggle does not
        // run after the activity is gone.
        keyboardTimer.cancel();
        super.onDestroy();
    }


    @Override
    public void initView() {
        ActivityHelper.init(activity);
        StatusBarUtils.setStatusBarColor(activity, Color.WHITE);

        // The key is spelled "formHand", and the sender must use the same spelling or timed mode
        // is chosen.
        isFromHand = getIntent().getBooleanExtra("formHand", false);
        // A missing extra gives 0, which is still passed to getBookOrNew.
        long bookId = getIntent().getLongExtra("bookId", 0);


        // Hand mode shows the time and date rows and hides the continue, quit and exit controls
        // and their divider, because none of them apply without a running timer.
        if (isFromHand) {
            titleTv.setText("\u9605\u8bfb\u8fdb\u5ea6");
            handReadTimeCl.setVisibility(View.VISIBLE);
            handReadDateCl.setVisibility(View.VISIBLE);

            handExitTv.setVisibility(View.GONE);
            conTimeTv.setVisibility(View.GONE);
            quitTimeTv.setVisibility(View.GONE);
            div4.setVisibility(View.GONE);

            showTimePicker();
            showDatePicker();


        } else {

            // A missing or non-positive start time falls back to now, so the record always has a
            // real date in timed mode.
            startTime = getIntent().getLongExtra("startTime", 0);
            if(startTime<=0){
                Date date = new Date();
                startTime = date.getTime();
            }
            handReadDateTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTime));

            allTime = getIntent().getLongExtra("allTime", 0L);
            titleTv.setText("\u9605\u8bfb\u8fdb\u5ea6");
            // Milliseconds become whole seconds, so 125400 ms gives 125 s, and this is the default
            // saved duration unless the duration picker changes it.
            readSeconds = allTime / 1000;
            timeAllTv.setText("" +
                    DateUtils.getInstance().formatDurationText(readSeconds, true));

            // Confirming the quit dialog discards the session instead of saving it.
            exitDialog = new QuitTimeDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitWithReset();
                }
            });

            showAllTimePicker();
        }


        //键盘弹出
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread 1000 ms after initView and toggles the
                // soft keyboard so it opens without a tap.
                InputMethodManager iMm = (InputMethodManager) activity.getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                iMm.toggleSoftInput(0, InputMethodManager.RESULT_SHOWN);// 键盘自动弹出
            }
        }, 1000);


        // Only a change to checked fills the end field; unchecking leaves the text alone. The
        // maximum is "100" only for book type 1 with a non-zero progress type, and the total page
        // count otherwise.
        isEndCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (book.getBookType() == 1) {
                        if (book.getProgressType() == 0) {
                            inputEndEdt.setText("" + book.getTotalPages());
                        } else {
                            inputEndEdt.setText("100");
                        }
                    } else {
                        inputEndEdt.setText("" + book.getTotalPages());
                    }
                }
            }
        });

        // loadBookProgress runs only for a non-null book; the listeners above read book when they
        // fire.
        book = BookInfoManager.getInstance().getBookOrNew(bookId);
        if (book != null) {
            loadBookProgress();
        }

        // The watcher clamps the end value as it is typed, and its own setText calls re-enter it.
        // With 300 total pages, typing 350 shows a toast, sets the text to 300, ticks the box, and
        // then the nested call finds 300 equal to the total and ticks the box again.
        inputEndEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Book type 0 is tested before progressType, so a type 0 book is always clamped as
                // an integer page count whatever its progress type.
                if (book.getBookType() == 0) {
                    if (inputEndEdt.getText().length() > 0 && Integer.parseInt(inputEndEdt
                            .getText().toString()) > book.getTotalPages()) {
                        showToastMessage("\u7ed3\u675f\u9875\u7801\u4e0d\u80fd\u8d85\u8fc7\u603b\u9875\u7801" + book.getTotalPages());
                        inputEndEdt.setText("" + book.getTotalPages());
                        isEndCheck.setChecked(true);
                    }
                    if (inputEndEdt.getText().length() > 0 && Integer.parseInt(inputEndEdt
                            .getText().toString()) == book.getTotalPages()) {
                        isEndCheck.setChecked(true);
                    }
                } else if (progressType != 0) {
                    // The decimal input type lets "." be typed first; it is turned into "0." so
                    // the parseDouble below gets a number.
                    if (".".equals(inputEndEdt.getText().toString())) {
                        inputEndEdt.setText("0.");
                    }
                    if (inputEndEdt.getText().length() > 0 && Double.parseDouble(inputEndEdt
                            .getText().toString()) > 100) {
                        showToastMessage("\u7ed3\u675f\u8fdb\u5ea6\u4e0d\u80fd\u8d85\u8fc7\u603b\u8fdb\u5ea6100");
                        inputEndEdt.setText("100");
                        isEndCheck.setChecked(true);
                    }
                    if (inputEndEdt.getText().length() > 0 && Double.parseDouble(inputEndEdt
                            .getText().toString()) == 100) {
                        isEndCheck.setChecked(true);
                    }
                } else if (book.getBookType() == 0) {
                    if (inputEndEdt.getText().length() > 0 && Integer.parseInt
                            (inputEndEdt.getText().toString()) > book.getTotalPages()) {
                        showToastMessage("\u7ed3\u675f\u9875\u7801\u4e0d\u80fd\u8d85\u8fc7\u603b\u9875\u7801" + book.getTotalPages());
                        inputEndEdt.setText("" + book.getTotalPages());
                        isEndCheck.setChecked(true);
                    }
                    if (inputEndEdt.getText().length() > 0 && Integer.parseInt
                            (inputEndEdt.getText().toString()) == book.getTotalPages()) {
                        isEndCheck.setChecked(true);
                    }
                } else {
                    if (inputEndEdt.getText().length() > 0 && Integer.parseInt
                            (inputEndEdt.getText().toString()) > book.getTotalPages()) {
                        showToastMessage("\u7ed3\u675f\u9875\u7801\u4e0d\u80fd\u8d85\u8fc7\u603b\u9875\u7801" + book.getTotalPages());
                        inputEndEdt.setText("" + book.getTotalPages());
                        isEndCheck.setChecked(true);
                    }
                    if (inputEndEdt.getText().length() > 0 && Integer.parseInt
                            (inputEndEdt.getText().toString()) == book.getTotalPages()) {
                        isEndCheck.setChecked(true);
                    }
                }
                // setText resets the cursor, so it is moved back to the end after every change.
                inputEndEdt.setSelection(inputEndEdt.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 根据阅读进度 更新输入框等界面
     */
    private void loadBookProgress() {
        // progressType must be set before setupInputByType, which chooses page or percent input
        // from it.
        progressType = book.getProgressType();
        // The end field gets focus so the delayed keyboard toggle opens on it.
        inputEndEdt.requestFocus();

        if (book.getReadState() == 2) {
            inputStartEdt.setText("0");
        }
        setupInputByType(book.getBookType());
    }

    /**
     * 选择日期
     */
    private void showDatePicker() {
        // Current date parts supply the picker's upper bound and its default selection.
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR);
        int m = now.get(Calendar.MONTH);
        int d = now.get(Calendar.DAY_OF_MONTH);
        int h = now.get(Calendar.HOUR_OF_DAY);
        int mi = now.get(Calendar.MINUTE);


        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Selectable range runs from 2000-01-01 00:00 to the current minute, so no future start
        // can be picked.
        startDate.set(2000, 0, 1, 0, 0, 0);//起始日

        endDate.set(y, m, d, h, mi, 0);//终止日


        // The default selection is the current hour with minutes and seconds at zero.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(y, m, d, h, 0, 0);//默认选中


        // The type array shows only the year, month, day and hour wheels; the chosen Date fills
        // both the date label and startTime.
        dateDialog = new TimePickerBuilder(activity,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        handReadDateTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm")
                                .format(date));
                        startTime = date.getTime();
                    }
                }).setTextXOffset(0, 50, 0, 0, -50, 0)
                .setType(new boolean[]{true, true, true, true, false, false}).setLabel("\u5e74", "\u6708", "\u65e5",
                        "\u65f6", "\u5206", "")
                .setLineSpacingMultiplier(2.0F).setDate(selectedDate).setRangDate(startDate, endDate)
                .setCancelText("\u53d6\u6d88")
                .setSubmitColor(ContextCompat.getColor(this, R.color
                        .color_f3d2c2))
                .setCancelColor(ContextCompat.getColor(this, R.color
                        .color_f3d2c2))
                .isDialog(true)
                .build();

        // The dialog container is stretched to full width at the bottom, with a slide animation
        // and a light 0.10 dim; the other two pickers use the same setup.
        Dialog mDialog = dateDialog.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            dateDialog.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.10f);
            }
        }
    }


    /**
     * 选择阅读时间
     */
    private void showTimePicker() {

        // The options are 24 hours (0 to 23) and 11 minute steps (5 to 55 in fives); every hour
        // shares the same minutes list as its second column.
        final ArrayList<String> hours = new ArrayList<>();
        final ArrayList<String> minutes = new ArrayList<>();
        final ArrayList<ArrayList<String>> minutesPerHour = new ArrayList<>();
        // Minutes start at 5, so once a duration is picked in hand mode readSeconds is at least
        // 300 and passes the 60-second save check.
        for (int i = 5; i < 60; ) {
            minutes.add(i + "\u5206");
            i = i + 5;
        }
        for (int i = 0; i < 24; i++) {
            hours.add(i + "\u65f6");
            minutesPerHour.add(minutes);
        }


        timeDialog =
                new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int opt1, int opt2, int option3, View v) {
                        // Each option string ends with one label character added when the lists
                        // were built, so dropping the last character leaves the number.
                        handReadTimeTv.setText(hours.get(opt1) + minutes.get(opt2));

                        int hour = Integer.parseInt(hours.get(opt1).substring(0, hours.get
                                (opt1).length() - 1));
                        int min = Integer.parseInt(minutes.get(opt2).substring(0, minutes.get
                                (opt2).length() - 1));
                        // Example: hour 1 and minute 30 give 3600 + 1800 = 5400 seconds.
                        readSeconds = hour * 60 * 60 + min * 60;
                        timeDialog.dismiss();
                    }
                }).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timeDialog.dismiss();
                    }
                })
                        .setTextXOffset(50, 50, 0).setCancelText("\u53d6\u6d88").setLineSpacingMultiplier(2.0F)
                        .setSubmitColor(ContextCompat.getColor(this, R.color
                                .color_f3d2c2))
                        .setCancelColor(ContextCompat.getColor(this, R.color
                                .color_f3d2c2))
                        .isDialog(true)
                        .build();


        // The two-level picker pairs each hour in the first column with the shared minutes list in
        // the second.
        timeDialog.setPicker(hours, minutesPerHour);
        Dialog mDialog = timeDialog.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timeDialog.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = timeDialog.getDialog().getWindow();

            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.10f);
            }
        }
    }

    /**
     * Default selection for the duration picker, set to midnight today, so the hour, minute and
     * second wheels open at zero.
     */
    Calendar timeCalendar;

    /**
     * 修改总计时
     */
    private void showAllTimePicker() {
        // Only the hour, minute and second wheels are shown, so the date parts only anchor the
        // range to today.
        Calendar now = Calendar.getInstance();

        int y = now.get(Calendar.YEAR);
        int m = now.get(Calendar.MONTH);
        int d = now.get(Calendar.DAY_OF_MONTH);

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2019, 0, 1, 0, 0, 0);//起始日
        // The upper bound is derived from the recorded duration through DateUtils, so the wheels
        // cannot go much past the real elapsed time; the callback still checks the exact limit.
        if (DateUtils.getInstance().getHours(allTime / 1000L) >= 1) {
            endDate.set(y, m, d, DateUtils.getInstance().getHours(allTime / 1000L), 59, 59);//终止日
        } else {
            if (DateUtils.getInstance().getMinutes(allTime / 1000L) >= 1) {
                endDate.set(y, m, d, 0, DateUtils.getInstance().getMinutes(allTime / 1000L), 59);
            } else {
                endDate.set(y, m, d, 0, 0, DateUtils.getInstance().getSeconds(allTime / 1000L));
            }
        }
        timeCalendar = Calendar.getInstance();
        timeCalendar.set(y, m, d, 0, 0, 0);//默认选中

        timeAllDialog = new DurationPickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The picked time of day is formatted as HH:mm:ss and turned into seconds. Values
                // of 60 or less are rejected, so exactly one minute is refused here even though
                // save would accept it.
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                long second = DateUtils.getInstance().parseTimeToSeconds(dateFormat.format
                        (date));
                //选择大于1分钟
                if (second <= 60) {
                    ToastUtils.showToast(activity, "\u9009\u62e9\u65f6\u95f4\u4e0d\u80fd\u5c0f\u4e8e1\u5206\u949f");
                    return;
                }

                //选择小于计时时间
                if (second > allTime / 1000L) {
                    // Example: with allTime 1,800,000 ms the cap is 1800 s, so a pick worth 2700 s
                    // is refused and readSeconds keeps its previous value.
                    ToastUtils.showToast(activity, "\u9009\u62e9\u65f6\u95f4\u4e0d\u80fd\u8d85\u8fc7\u5b9e\u9645\u7684\u8ba1\u65f6\u65f6\u95f4");
                    return;
                }
                timeAllTv.setText(DateUtils.getInstance().formatDurationText(second,
                        true));
                readSeconds = second;

            }
        }).setTextXOffset(0, 0, 0, 50, 0, -50)
                .setType(new boolean[]{false, false, false, true, true, true}).setLabel("", "", "", "\u65f6", "\u5206",
                        "\u79d2")
                .setLineSpacingMultiplier(2.0F).setDate(timeCalendar).setCenterLabel(Boolean.valueOf(true))
                .setRangeDate(startDate, endDate)
                .setTitleText("\u672c\u6b21\u5b9e\u9645\u8ba1\u65f6" +
                        DateUtils.getInstance().formatDurationText(readSeconds, true))
                .setTitleColor(ContextCompat.getColor(this, R.color
                        .color_f3d2c2))
                .setCancelColor(ContextCompat.getColor(this, R.color
                        .color_f3d2c2))
                .isDialog(true)
                .build();

        Dialog mDialog = timeAllDialog.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timeAllDialog.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.10f);
            }
        }
    }


    /**
     * The "timeSocket" extra carries the original allTime even if readSeconds was shortened in the
     * picker, so the caller resumes from the full elapsed time.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("flag", "\u7ee7\u7eed");
        intent.putExtra("timeSocket", allTime);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The type chosen here controls which keys the fields accept, and the end-field watcher relies
     * on it: integer input for pages and positions, decimal input for percentages.
     */
    private void setupInputByType(int bookType) {
        if (bookType == 0) {
            inputStartEdt.setHint("\u672c\u6b21\u5f00\u59cb\u9875\u7801");
            inputEndEdt.setHint("\u672c\u6b21\u7ed3\u675f\u9875\u7801");
            progressTypeTv.setText("\u9875\u7801");
            inputStartEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputEndEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputStartEdt.setText("" + book.getCurrentPage());
        } else {
            // Position mode still takes whole numbers and starts from the book's current page.
            if (progressType == 0) {//根据位置展示
                progressTypeTv.setText("\u4f4d\u7f6e");
                inputStartEdt.setHint("\u672c\u6b21\u5f00\u59cb\u4f4d\u7f6e");
                inputEndEdt.setHint("\u672c\u6b21\u7ed3\u675f\u4f4d\u7f6e");
                inputStartEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputEndEdt.setInputType(InputType.TYPE_CLASS_NUMBER);

                if (book.getBookType() == 0) {
                    inputStartEdt.setText("" + book.getCurrentPage());
                } else {
                    inputStartEdt.setText("" + book.getCurrentPage());
                }


            } else {
                // Percentage mode starts from the book's current page value, formatted as a
                // decimal.
                progressTypeTv.setText("\u767e\u5206\u6bd4");

                inputStartEdt.setHint("\u672c\u6b21\u5f00\u59cb\u767e\u5206\u6bd4");
                inputEndEdt.setHint("\u672c\u6b21\u7ed3\u675f\u767e\u5206\u6bd4");

                // The decimal flag allows "." to be typed, which is why the end-field watcher
                // rewrites a lone "." as "0.".
                inputStartEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputEndEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                inputStartEdt.setText(StringUtils.formatDecimal(book.getCurrentPage()));

                if (book.getBookType() == 0) {
                    if (book.getProgressType() == 0) {
                        inputStartEdt.setText(StringUtils.formatDecimal(book.getCurrentPage()));
                        return;
                    }
                    inputStartEdt.setText(StringUtils.formatDecimal(book.getCurrentPage() * 100.0 /
                            book.getTotalPages()));
                }
            }
        }
    }
}
