/*
 * Binds a summary row from a ReadDetailStatisticaBean. It shows the total reading minutes
 * formatted as hours and minutes, with the two unit words in smaller text. It also shows the
 * number of notes and a count of consecutive days that have reading. A null record list or note
 * list counts as zero.
 */
package com.bratenor.readnote2.ui.activity.book.binder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import app.res.gen.AppRes;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.bratenor.readnote2.bean.read.ReadDetailStatisticaBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.utils.DateUtils;

import java.util.Date;

public class ReadDetailStatisticsBinder extends BaseAdapter<ReadDetailStatisticaBean> {

    public ReadDetailStatisticsBinder() {
        super(AppRes.layout.readnote2_binder_read_detail_week_statics);
    }

    @Override
    public void bindData(ItemViewHolder holder, ReadDetailStatisticaBean readDetailStatisticaBean) {

        TextView tvWeekReadDuration = (TextView) holder.findView(AppRes.id.tvWeekReadDurationVal);
        TextView tvWeekReadNote = (TextView) holder.findView(AppRes.id.tvWeekReadNoteVal);
        TextView tvWeekReadSeries = (TextView) holder.findView(AppRes.id.tvWeekReadSeriesVal);

        int readDuration = 0;
        int readNotesCount = 0;
        if (readDetailStatisticaBean.readRecordBeans != null) {
            for (ReadRecordBean rb : readDetailStatisticaBean.readRecordBeans) {
                readDuration += rb.getMinute();
            }
        }
        if (readDetailStatisticaBean.recordNoteBeans != null) {
            readNotesCount = readDetailStatisticaBean.recordNoteBeans.size();
        }

        // The unit words passed here are two characters each, and the span ranges below rely on
        // that length.
        String strReadHourMin = DateUtils.getInstance().formatDuration(readDuration,"小时","分钟");
        int hourIndex = strReadHourMin.indexOf("小时");
        int minIndex = strReadHourMin.indexOf("分钟");

        SpannableStringBuilder ssb = new SpannableStringBuilder(strReadHourMin);
        // indexOf gives -1 when the formatted text leaves a unit out, and then no span is set for
        // it. Each span sets its unit to 15, with the size in density-independent pixels.
        if (hourIndex != -1) {
            ssb.setSpan(new AbsoluteSizeSpan(15, true), hourIndex, hourIndex + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (minIndex != -1) {
            ssb.setSpan(new AbsoluteSizeSpan(15, true), minIndex, minIndex + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvWeekReadDuration.setText(ssb);
        tvWeekReadNote.setText(readNotesCount + "");

        //序列
        int experSeri = 0;
        // For i from 0 to 6, the loop takes the day of month that DateUtils gives for offset i and
        // looks for any record on that day. It stops at the first offset with no match, so the
        // result is between 0 and 7. For example, matches at offsets 0 and 1 but not 2 give 2.
        if (readDetailStatisticaBean.readRecordBeans != null) {
            for (int i = 0; i < 7; i++) {
                int day7 = DateUtils.getInstance().getDayOfMonthOffset(i);
                boolean isExper = false;
                for (ReadRecordBean rb : readDetailStatisticaBean.readRecordBeans) {
                    long dateTime = DateUtils.getInstance().parseDateTimeMillis(rb.getDate());
                    Date date = new Date(dateTime);
                    // Only the day-of-month number is compared, taken in the default time zone, so
                    // month and year play no part.
                    int day = date.getDate();
                    if (day == day7) {
                        isExper = true;
                        experSeri++;
                        break;
                    }
                }
                if (!isExper) {
                    break;
                }
            }
        }
        tvWeekReadSeries.setText(experSeri + "");
    }
}
