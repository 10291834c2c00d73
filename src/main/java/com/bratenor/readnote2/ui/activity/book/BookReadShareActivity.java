/*
 * Shows a shareable summary card for one book, built from a ShareBookBean passed in the launching
 * intent under the key "bean". initView fills the cover through an asynchronous Glide load, then
 * sets the name, author, star score and reading state. It also builds a multi-line description of
 * totals and per-day averages, whose units are pages when progress_type is 0 and percent
 * otherwise. It finishes by wiring the cancel button to close the screen and calling
 * prepareShareView. That method makes the share button hand the whole scroll view to
 * ShareImageUtils as an image.
 */
package com.bratenor.readnote2.ui.activity.book;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import lib.common.core.util.ActivityHelper;

import butterknife.BindView;

import com.bratenor.readnote2.bean.book.ShareBookBean;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.StarBar;
import com.bratenor.readnote2.utils.DateUtils;
import com.bratenor.readnote2.utils.ShareImageUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.bratenor.readnote2.utils.StringUtils;

import base.res.app.R;

public class BookReadShareActivity extends ReadNoteBaseActivity {

    // cancle: 取消按钮, share: 分享按钮
    @BindView(R.id.share_cancle)
    TextView cancle;
    @BindView(R.id.share_share)
    TextView share;
    @BindView(R.id.share_bookAuthor)
    TextView bookAuthor;
    @BindView(R.id.share_bookDes)
    TextView bookDes;
    @BindView(R.id.share_bookName)
    TextView bookName;
    @BindView(R.id.share_bookPhoto)
    ImageView bookPhoto;
    @BindView(R.id.share_bookOver)
    TextView bookReadState;
    @BindView(R.id.star_bar)
    StarBar mStarBar;

    /**
     * A file name for the shared image, built once in prepareShareView with the current time in
     * milliseconds, so separate visits get different names.
     */
    private String shareTitle;
    private ScrollView shareScrollView;
    private Bitmap shareBitmap;

    // 各项数据封装到bean
    private ShareBookBean shareBook;

    // 平均每天阅读的进度与分钟数
    private double pagesPerDay = 0.0;
    /**
     * Starts empty and stays empty unless the book is being read and has progress above zero, so
     * the "read so far" line simply drops out of the description otherwise.
     */
    private String shareText = "";
    private String readedText = "";
    /**
     * Keeps its zero default when total_read_days is 0, so the description then reports 0 minutes
     * per day.
     */
    private int minutesPerDay = 0;

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_share_bookread;
    }

    @Override
    public void initView() {
        // 修改状态栏颜色
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#f0f4f6"));
        ActivityHelper.init(activity);
        // 从intent中取得全部所需数据
        shareBook = (ShareBookBean) getIntent().getSerializableExtra("bean");
        // 设置各个view
        // 加载封面图片
        Glide.with(this).load(shareBook.getDataBean().getBook_cover()).into(new SimpleTarget<Drawable>() {
            @Override
            // 封面加载完成后, 回调此方法获取Drawable对象
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                bookPhoto.setImageDrawable(resource);
                applyCoverBackground(resource);
            }
        });
        bookName.setText("《" + shareBook.getDataBean().getBook_name() + "》");
        bookAuthor.setText(shareBook.getDataBean().getBook_author());
        // A score of 0 hides the star bar entirely. Any other score is shown with integer-only
        // marks.
        if (shareBook.getDataBean().getScore() == 0) {
            mStarBar.setVisibility(View.GONE);
        } else {
            mStarBar.setIntegerMark(true);
            mStarBar.setStarMark(shareBook.getDataBean().getScore());
        }
        // 状态0(在读)显示在读提示, 状态2(读完)保持原样, 其余隐藏
        if (shareBook.getDataBean().getRead_status() == 0)
            bookReadState.setText("我正在阅读这本书");
        else if (shareBook.getDataBean().getRead_status() == 2) {
        } else {
            bookReadState.setVisibility(View.GONE);
        }
        // Each date string must be at least ten characters, since substring(0, 10) keeps the
        // leading part and turns '-' into '/'. When both dates are empty, the final description
        // line is a single space.
        String interval = " ";
        if (!TextUtils.isEmpty(shareBook.getDataBean().getRead_start()) && !TextUtils.isEmpty(shareBook.getDataBean().getRead_end()))
            interval = "读于" + shareBook.getDataBean().getRead_start().substring(0, 10).replace("-", "/") + "~" + shareBook.getDataBean().getRead_end().substring(0, 10).replace("-", "/");
        else if (!TextUtils.isEmpty(shareBook.getDataBean().getRead_start()))
            interval = shareBook.getDataBean().getRead_start().substring(0, 10).replace("-", "/") + "开始阅读";
        else if (!TextUtils.isEmpty(shareBook.getDataBean().getRead_end()))
            interval = shareBook.getDataBean().getRead_end().substring(0, 10).replace("-", "/") + "读完";

        // 阅读天数不为0时才计算每日平均值
        if (shareBook.getDataBean().getTotal_read_days() != 0) {
            pagesPerDay = (double) shareBook.getDataBean().getCurrent_progress() / (double) shareBook.getDataBean().getTotal_read_days();
            minutesPerDay = shareBook.getDataBean().getTotal_read_times() / 60 / shareBook.getDataBean().getTotal_read_days();
        }
        // 不同的进度类型, 之间的单位是不同的
        // 进度类型: 0为页码, 其余为百分比
        if (shareBook.getDataBean().getProgress_type() == 0) {
            // 在读且进度大于0时, 才显示已读进度
            if (shareBook.getDataBean().getRead_status() == 0 && shareBook.getDataBean().getCurrent_progress() > 0) {
                readedText = "已读" + (int) shareBook.getDataBean().getCurrent_progress() + "页" + "\n";
            }
            // Page-type text. pagesPerDay is cast to int for display, so 30.7 pages per day shows
            // as 30.
            shareText =
                // 页数
                "本书共" + shareBook.getDataBean().getTotal_progress() + "页" + "\n"
                // 已读页数
                + readedText
                // 阅读用时
                + "共用时" + DateUtils.getInstance().formatHoursString((long) shareBook.getDataBean().getTotal_read_times()) + "小时" + DateUtils.getInstance().formatMinutesString(shareBook.getDataBean().getTotal_read_times()) + "分钟" + "\n"
                // 阅读天数
                + "阅读了" + shareBook.getDataBean().getTotal_read_days() + "天" + "\n"
                // 平均每天阅读时间与页数
                + "平均每天" + minutesPerDay + "分钟/" + (int) pagesPerDay + "页" + "\n"
                // 记笔记条数
                + "记录下" + shareBook.getDataBean().getNotes_number() + "条书摘" + "\n"
                // 阅读日期区间
                + interval;
        } else {
            // The percent branch shows the total as a fixed 100%. Current progress and the daily
            // average both go through StringUtils.formatPercent.
            if (shareBook.getDataBean().getRead_status() == 0 && shareBook.getDataBean().getCurrent_progress() > 0) {
                readedText = "已读" + StringUtils.formatPercent(shareBook.getDataBean().getCurrent_progress()) + "%" + "\n";
            }
            shareText =
                "本书共100%" + "\n"
                + readedText
                // 阅读用时
                + "共用时" + DateUtils.getInstance().formatHoursString((long) shareBook.getDataBean().getTotal_read_times()) + "小时" + DateUtils.getInstance().formatMinutesString(shareBook.getDataBean().getTotal_read_times()) + "分钟" + "\n"
                // 阅读天数
                + "阅读了" + shareBook.getDataBean().getTotal_read_days() + "天" + "\n"
                // 平均每天阅读时间与进度
                + "平均每天" + minutesPerDay + "分钟/" + StringUtils.formatPercent(pagesPerDay) + "%" + "\n"
                // 记笔记条数
                + "记录下" + shareBook.getDataBean().getNotes_number() + "条书摘" + "\n"
                // 阅读日期区间
                + interval;
        }
        // 更新到描述文本
        bookDes.setText(shareText);
        // Cancel only closes the screen; nothing is shared or saved.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This runs last so the share button is wired only after the card's views are filled.
        prepareShareView();
    }

    private void applyCoverBackground(Drawable drawable) {
    }

    private void prepareShareView() {
        // The card is shared as a picture of the whole scrolled card, the way a note is shared.
        shareScrollView = findViewById(R.id.share_scroll);
        // The millisecond timestamp keeps names from separate visits apart. The name is fixed
        // here, so repeated taps on one screen reuse it.
        shareTitle = "share_book_read_" + System.currentTimeMillis() + ".jpg";
        // shareScrollView and shareTitle are read when the tap happens, so the image reflects the
        // card as it looks at that moment.
        share.setOnClickListener(v -> ShareImageUtils.shareViewAsImage(activity, shareScrollView, shareTitle));
    }

}
