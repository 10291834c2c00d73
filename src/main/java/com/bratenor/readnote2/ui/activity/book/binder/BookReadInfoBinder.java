/*
 * Binds a book's reading-progress card from a BookReadInfo. It shows a round-capped bar of current
 * page over total pages, a percent from ProgressUtils, and a line with the pages read and the
 * total minutes summed from the read records. The card also has a tap target that opens
 * ReadTimesActivity for the book.
 */
package com.bratenor.readnote2.ui.activity.book.binder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.res.gen.AppRes;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.bratenor.readnote2.bean.book.BookReadInfo;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.ui.activity.time.ReadTimesActivity;
import com.bratenor.readnote2.utils.DateUtils;
import com.bratenor.readnote2.utils.ProgressUtils;

import java.util.List;

public class BookReadInfoBinder extends BaseAdapter<BookReadInfo> {

    public BookReadInfoBinder() {
        super(AppRes.layout.readnote2_binder_bookreadinfo);
    }

    @Override
    public void bindData(ItemViewHolder holder, BookReadInfo bookReadInfo) {

        QMUIProgressBar readPb = (QMUIProgressBar) holder.findView(AppRes.id.readinfo_qpb_progress);
        TextView readPercentTv = (TextView) holder.findView(AppRes.id.tvProgress);
        TextView readPagePresTv = (TextView) holder.findView(AppRes.id.tvReadPro);
        TextView readHourTv = (TextView) holder.findView(AppRes.id.tvReadTime);
        TextView readDesTV = (TextView) holder.findView(AppRes.id.tvReadDesc);
        View v_read_progress = holder.findView(AppRes.id.v_read_progress);

        readPb.setStrokeRoundCap(true);
        readPb.setMaxValue(bookReadInfo.bookInfoBean.getTotalPages());
        readPb.setProgress(bookReadInfo.bookInfoBean.getCurrentPage());

        // The sums start at 0, so null or empty records leave the time at 0.
        int readTimes = 0;
        int readPages = 0;

        List<ReadRecordBean> readRecords = bookReadInfo.readRecords;
        if (readRecords != null && readRecords.size() > 0) {
            for (int i = 0; i < bookReadInfo.readRecords.size(); i++) {
                ReadRecordBean rr = bookReadInfo.readRecords.get(i);
                readTimes += rr.getMinute();
                readPages += rr.getPages();
            }
        }

        // The percent comes from ProgressUtils working on the book itself, not from the summed
        // record pages.
        int readPercent = ProgressUtils.getReadProgress(bookReadInfo.bookInfoBean);

        readPercentTv.setText(readPercent + "%");
        // Example: page 120 of 300, with records of 30 and 45 minutes, gives "已读 120/300" and, on
        // a second line, the formatted form of 75 minutes.
        readPagePresTv.setText("已读 " + bookReadInfo.bookInfoBean.getCurrentPage() + "/" + bookReadInfo.bookInfoBean.getTotalPages() +"\n" + "耗时 " + DateUtils.getInstance().formatHoursMinutesInt(readTimes));

        // Passes the book id, the progress type and the total pages (as pageAll) to
        // ReadTimesActivity.
        v_read_progress.setOnClickListener(v -> {
            Intent intent = new Intent(readPercentTv.getContext(), ReadTimesActivity.class);
            intent.putExtra("bookId", bookReadInfo.bookInfoBean.getId());
            intent.putExtra("progress_type", bookReadInfo.bookInfoBean.getProgressType());
            intent.putExtra("pageAll", bookReadInfo.bookInfoBean.getTotalPages());
            readPercentTv.getContext().startActivity(intent);
        });
    }
}
