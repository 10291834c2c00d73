/*
 * Turns the read records in a ReadDetailAnalysBean into averages and totals. It first sums minutes
 * and pages over every record. It then scales the minutes by 60 and passes the results to
 * DateUtils formatters, which split each value into two unit parts shown in paired text views.
 */
package com.bratenor.readnote2.ui.activity.book.binder;

import android.widget.TextView;

import app.res.gen.AppRes;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.bratenor.readnote2.bean.read.ReadDetailAnalysBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.utils.DateUtils;

public class ReadDetailAnalysBinder extends BaseAdapter<ReadDetailAnalysBean> {

    public ReadDetailAnalysBinder() {
        super(AppRes.layout.readnote2_binder_read_detail_analys);
    }

    @Override
    public void bindData(ItemViewHolder holder, ReadDetailAnalysBean readDetailAnalysBean) {
        TextView tvTimeHour = (TextView) holder.findView(AppRes.id.readinfo_tv_daytime_hour);
        TextView tvTimeMinute = (TextView) holder.findView(AppRes.id.readinfo_tv_daytime_min);
        TextView tv_daypage = (TextView) holder.findView(AppRes.id.readinfo_tv_daypage);
        TextView tv_pagetime_min = (TextView) holder.findView(AppRes.id.readinfo_tv_pagetime_min);
        TextView tv_pagetime_sec = (TextView) holder.findView(AppRes.id.readinfo_tv_pagetime_sec);
        TextView tv_wordstime_min = (TextView) holder.findView(AppRes.id.readinfo_tv_wordstime_min);
        TextView tv_wordstime_sec = (TextView) holder.findView(AppRes.id.readinfo_tv_wordstime_sec);

        int dayPageAll = 0;
        int minuteAll = 0;
        // readRecordBeans must not be null; an empty list leaves both sums at 0.
        for (int i = 0; i < readDetailAnalysBean.readRecordBeans.size(); i++) {
            ReadRecordBean rr = readDetailAnalysBean.readRecordBeans.get(i);
            minuteAll += rr.getMinute();
            dayPageAll += rr.getPages();
        }
        // Divides by a fixed 7 whatever the number of records. For example, 210 minutes gives
        // 210*60/7 = 1800, which goes to both the hour and the minute formatter.
        tvTimeHour.setText(DateUtils.getInstance().formatHoursString(minuteAll * 60 / 7));
        tvTimeMinute.setText(DateUtils.getInstance().formatMinutesString(minuteAll * 60 / 7));

        // Integer division, also by 7: 20 pages shows 2.
        tv_daypage.setText(dayPageAll / 7 + "");

        // Divides in double and then truncates: 210 minutes over 70 pages gives 12600/70 = 180.
        // With 0 pages the quotient is Infinity, or NaN if the minutes are also 0, and the int
        // cast turns these into Integer.MAX_VALUE or 0.
        tv_pagetime_min.setText(DateUtils.getInstance().formatMinutesString((int) (minuteAll * 60 * 1.0 / dayPageAll)));
        tv_pagetime_sec.setText(DateUtils.getInstance().formatSecondsString((int) (minuteAll * 60 * 1.0 / dayPageAll)));

        // Above 60 the total goes to the hour and minute formatters, otherwise to the minute and
        // second formatters, so the two views show the two largest units that apply.
        if (minuteAll > 60) {
            tv_wordstime_min.setText(DateUtils.getInstance().formatHoursString(minuteAll * 60));
            tv_wordstime_sec.setText(DateUtils.getInstance().formatMinutesString(minuteAll * 60));
        } else {
            tv_wordstime_min.setText(DateUtils.getInstance().formatMinutesString(minuteAll * 60));
            tv_wordstime_sec.setText(DateUtils.getInstance().formatSecondsString(minuteAll * 60));
        }
    }
}
