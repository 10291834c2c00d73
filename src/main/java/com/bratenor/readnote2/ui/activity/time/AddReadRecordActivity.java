/*
 * Lets the user log one reading session for a book. The screen is filled from the book id and the
 * optional elapsed seconds passed in the Intent, two bottom pickers set the session date and its
 * length, and a Save tap checks the page entered before storing it. initListeners must run before
 * any click is handled, because it loads the book and builds both pickers; if the book is missing
 * it finishes early and the pickers stay null. Saving advances the book's current page, inserts a
 * ReadRecordBean, updates the book's dates, posts two EventBus events so other screens refresh,
 * and closes with RESULT_OK.
 */
package com.bratenor.readnote2.ui.activity.time;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import base.readnote.app.AppRes;
import base.readnote.app.R2;
import app.book.db.BookInfoManager;
import app.book.db.ReadRecordManager;
import app.model.BookInfoItem;
import app.model.ReadRecordItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pritedor.appbase.ui.BaseActivity;
import com.pritedor.core.utils.ToastUtils;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.utils.DateUtils;
import com.bratenor.readnote2.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddReadRecordActivity extends BaseActivity {


    @BindView(R2.id.inputProgress)
    EditText inputProgress;

    @BindView(R2.id.tvReaddate)
    TextView tvReaddate;
    @BindView(R2.id.tvReadtime)
    TextView tvReadtime;
    @BindView(R2.id.tvTotalpage)
    TextView tvTotalpage;
    @BindView(R2.id.tvReadProgressOld)
    TextView tvReadProgressOld;

    @BindView(R2.id.title_bar_name)
    TextView titleBarName;
    @BindView(R2.id.title_bar_back)
    ImageView titleBarBack;
    @BindView(R2.id.root)
    ConstraintLayout root;

    @BindView(R2.id.title_bar)
    ConstraintLayout titleBar;

    @BindView(R2.id.saveTv)
    TextView saveTv;

    @BindView(R2.id.clReaddate)
    ConstraintLayout clReaddate;
    @BindView(R2.id.clReadtime)
    ConstraintLayout clReadtime;
    @BindView(R2.id.clReadProgress)
    ConstraintLayout clReadProgress;

    @BindView(R2.id.line1)
    View line1;
    @BindView(R2.id.line2)
    View line2;

    /**
     * Bottom dialog for the session date, built in applyTheme. It stays null when initListeners
     * returns early, which onClick checks before showing it.
     */
    private TimePickerView datePicker;
    /**
     * Bottom dialog listing hours 0-23 and minutes 5-55 for the session length, built in
     * setupToolbar.
     */
    private OptionsPickerView timePicker;


    /**
     * Looked up in initListeners, which finishes the screen when the lookup returns null; onClick
     * and saveRecord read it without a null check.
     */
    private BookInfoBean book = null;

    /**
     * Epoch milliseconds of the session. initListeners sets it to now, the date picker replaces
     * it, and saveRecord formats it as the record's date.
     */
    private long readDateMillis = 0;
    /**
     * Session length in seconds. It is seeded from the allTimeSecond extra and overwritten by the
     * duration picker; saving needs at least 60.
     */
    private long durationSecond = 0;


    @Override
    public boolean isToolbarEnabled() {
        return false;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    protected void initViews() {

    }


    /**
     * Builds the date picker, whatever the name says. The selectable range runs from 2000-01-01
     * 00:00 up to the current minute, and the picker opens on the current hour with minutes and
     * seconds zeroed.
     */
    private void applyTheme() {

        int y, m, d, h, mm;        //年，月，日，小时，分钟
        Calendar calendar = Calendar.getInstance();
        y = calendar.get(Calendar.YEAR);
        m = calendar.get(Calendar.MONTH);
        d = calendar.get(Calendar.DAY_OF_MONTH);
        h = calendar.get(Calendar.HOUR_OF_DAY);
        mm = calendar.get(Calendar.MINUTE);

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // 设置年月日时分秒
        startDate.set(2000, 0, 1, 0, 0, 0);
        endDate.set(y, m, d, h, mm, 0);

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(y, m, d, h, 0, 0);

        //时间选择器
        datePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label and readDateMillis are updated together, so the text shown always
                // matches the value that gets saved.
                tvReaddate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                AddReadRecordActivity.this.readDateMillis = date.getTime();
            }
        })
                .setTextXOffset(0, 50, 0, 0, -50, 0)
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setLineSpacingMultiplier(2.0f)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setCancelText("取消")
                .setSubmitColor(ContextCompat.getColor(activity, AppRes.color.color_f3d2c2))
                .setCancelColor(ContextCompat.getColor(activity, AppRes.color.color_f3d2c2))
                .isDialog(true)
                .build();

        Dialog mDialog = datePicker.getDialog();
        // Only when the picker has a dialog: its container is stretched to full width at the
        // bottom, and its window slides in from the bottom with a light 0.1 dim.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(AppRes.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }

    }


    /**
     * Builds the duration picker, whatever the name says. Each of the 24 hour rows shares the same
     * eleven-entry minute list, so the second wheel is identical for every hour. No zero-minute
     * entry exists, so the shortest pick is 0小时5分钟, which is 300 seconds.
     */
    private void setupToolbar() {


        //picker初始化
        final List<String> hourList = new ArrayList<>();
        final List<String> minuteList = new ArrayList<>();
        final List<List<String>> minuteListsByHour = new ArrayList<>();
        for (int i = 5; i < 60; i += 5) {
            minuteList.add(i + "分钟");
        }
        for (int i = 0; i < 24; i++) {
            hourList.add(i + "小时");
            minuteListsByHour.add(minuteList);
        }

        timePicker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The hour part is left out when hour 0 is chosen. For example, options1 0 and
                // options2 2 show 15分钟, while options1 1 and options2 2 show 1小时15分钟.
                String tx = (options1 > 0 ? hourList.get(options1) : "") + minuteList.get(options2);
                tvReadtime.setText(tx);

                // Every entry ends in a two-character unit, so trimming two characters leaves the
                // number. Options1 1 and options2 2 give 1*3600 + 15*60 = 4500 seconds.
                AddReadRecordActivity.this.durationSecond = Integer.parseInt(hourList.get(options1).substring(0, hourList.get(options1).length() - 2)) * 3600 + Integer.parseInt(minuteList.get(options2).substring(0, minuteList.get(options2).length() - 2)) * 60;

                timePicker.dismiss();

            }
        })

                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timePicker.dismiss();
                    }
                })
                .setTextXOffset(50, 50, 0)
                .setCancelText("取消")
                .setLineSpacingMultiplier(2f)
                .setSubmitColor(ContextCompat.getColor(activity, AppRes.color.color_f3d2c2))
                .setCancelColor(ContextCompat.getColor(activity, AppRes.color.color_f3d2c2))
                .isDialog(true)
                .build();
        // The second argument needs one minute list per hour row, which is why the loop above adds
        // the shared list 24 times.
        timePicker.setPicker(hourList, minuteListsByHour);


        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(AppRes.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }


    }


    /**
     * Does the screen's real setup. It sets the title, reads the extras, loads the book and only
     * then builds both pickers, so an unknown book id finishes the screen and leaves both pickers
     * null.
     */
    @Override
    protected void initListeners() {

        titleBarName.setText("阅读进度");

        // The book id arrives under the bookId extra; 0 is used when the extra is absent.
        long readdate = getIntent().getLongExtra("bookId", 0);
        durationSecond = getIntent().getLongExtra("allTimeSecond", 0);

        if (durationSecond > 0) {
            // formatHoursMinutes is given minutes, so the seconds are divided first; 4500 seconds
            // is passed as 75.
            tvReadtime.setText(DateUtils.getInstance().formatHoursMinutes(durationSecond / 60));
        }

        book = BookInfoManager.getInstance().getBookById(readdate);

        if (book == null) {
            finish();
            return;
        }

        // Pages are shown one past getCurrentPage, and the input is prefilled with that next page.
        // With current page 9 of 200, the label reads 从 10/200 读到了 and the input holds 10.
        tvReadProgressOld.setText("从 " + (book.getCurrentPage() + 1) + "/" + book.getTotalPages() + " 读到了");
        inputProgress.setText((book.getCurrentPage() + 1) + "");
        tvTotalpage.setText("/" + book.getTotalPages());

        //聚焦
        inputProgress.requestFocus();

        // Defaults the session date to now, so saving works without ever opening the date picker.
        readDateMillis = new Date().getTime();
        tvReaddate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(readDateMillis));


        applyTheme();
        setupToolbar();


    }

    @Override
    public int getLayoutId() {
        return AppRes.layout.readnote2_activity_addrecord;
    }

    /**
     * One handler serves the back button, the save button and the two picker rows, told apart by
     * view id. Before either picker opens, the soft keyboard is hidden.
     */
    @OnClick({R2.id.title_bar_back, R2.id.saveTv, R2.id.clReaddate, R2.id.clReadtime})
    public void onClick(View v) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);


        if (v.getId() == AppRes.id.title_bar_back) {

            finish();

        } else if (v.getId() == AppRes.id.saveTv) {


            // Checks run in order and stop at the first failure with a toast: duration label, date
            // label, duration under a minute, empty or non-digit progress, int overflow, then the
            // page range.
            if (tvReadtime.getText().length() == 0) {
                ToastUtils.showToast("请选择阅读时间");
                return;
            }

            if (tvReaddate.getText().length() == 0) {
                ToastUtils.showToast("请选择阅读日期");
                return;
            }


            // The picker cannot give less than 300 seconds, so only a small allTimeSecond extra
            // reaches this branch; for example, 30 seconds sets a label in initListeners but is
            // rejected here.
            if (durationSecond < 60) {
                ToastUtils.showToast("计时不能小于1分钟");
                return;
            }

            if (inputProgress.getText().length() == 0 || !TextUtils.isDigitsOnly(inputProgress.getText())) {
                ToastUtils.showToast("请输入阅读进度");
                return;
            }

            // Digits-only text can still be too large for an int; that case shows the total-pages
            // toast and stops.
            try {
                Integer.parseInt(inputProgress.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showToast("不能超过总页数" + book.getTotalPages());
                return;
            }

            // Range checks apply only to books of type 0. The new page must lie between
            // getCurrentPage()+1 and getTotalPages(), so current page 9 and total 200 allow 10 to
            // 200. Other types accept any digits-only int.
            if (book.getBookType() == 0) {

                if (inputProgress.getText().length() > 0 && Integer.parseInt(inputProgress.getText().toString()) > book.getTotalPages()) {
                    ToastUtils.showToast("不能超过总页数" + book.getTotalPages());
                    return;
                }
                if (inputProgress.getText().length() > 0 && Integer.parseInt(inputProgress.getText().toString()) <= book.getCurrentPage()) {
                    ToastUtils.showToast("不能小于已读页数" + (book.getCurrentPage() + 1));
                    return;
                }
            }


            saveRecord();


        } else if (v.getId() == AppRes.id.clReaddate) {

            if (datePicker != null) {
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                }
                datePicker.show();
            }


        } else if (v.getId() == AppRes.id.clReadtime) {

            if (timePicker != null) {
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                }
                timePicker.show();
            }

        }
    }


    /**
     * 保存阅读记录
     */
    private void saveRecord() {

        // Resets three shared-preference keys, one to an empty string and two to 0L, before
        // anything is stored.
        SpUtils.put(activity, "push_id", "");
        SpUtils.put(activity, "daoJi", 0L);
        SpUtils.put(activity, "daoJiStart", 0L);

        // One timestamp serves as the record id and as both its create and update dates.
        long id = System.currentTimeMillis();

        //先更新阅读进度
        int currentPage = book.getCurrentPage();
        // The old page is read before updateCurrentPage, so the record keeps its starting point.
        // With old page 9 and new page 25, startPage is 10, endPage is 25 and pages is 16.
        int newPage = Integer.parseInt(inputProgress.getText().toString());
        BookInfoManager.getInstance().updateCurrentPage(book.getId(), newPage);

        //再插入阅读记录
        ReadRecordBean record = new ReadRecordBean();
        record.setId(id);
        record.setBookId(book.getId());
        // The cast applies to durationSecond before the division, so 4500 seconds is stored as 75
        // minutes and any leftover seconds are dropped.
        record.setMinute((int) durationSecond / 60);
        record.setStartPage(currentPage + 1);
        record.setEndPage(newPage);
        record.setPages(newPage - currentPage);
        record.setCreateDate(DateUtils.getInstance().formatDateTime(id));
        record.setUpdateDate(DateUtils.getInstance().formatDateTime(id));
        // The record date is the one chosen in the date picker (now by default).
        record.setDate(DateUtils.getInstance().formatDateTime(readDateMillis));
        record.setType(book.getProgressType());
        ReadRecordManager.getInstance().saveRecord(record);


        BookInfoManager.getInstance().updateReadDate(book.getId());
        BookInfoManager.getInstance().updateUpdateDate(book.getId());


        //通知界面更新
        ReadRecordItem lc = new ReadRecordItem();
        // Subscribers tell the two events apart by class; this one carries only type 0.
        lc.type = 0;
        EventBus.getDefault().post(lc);

        BookInfoItem bb = new BookInfoItem();
        bb.type = 2;
        // The book is reloaded after all updates, so the type 2 event carries the new current page
        // and dates.
        bb.book = BookInfoManager.getInstance().getBookOrNew(book.getId());
        EventBus.getDefault().post(bb);


        // RESULT_OK tells the caller a record was saved; the back button finishes without setting
        // a result.
        setResult(Activity.RESULT_OK);
        finish();


    }


}
