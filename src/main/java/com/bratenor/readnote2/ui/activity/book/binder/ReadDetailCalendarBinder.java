/*
 * Binds a row holding a horizontal RecyclerView that shows the bean's read records through
 * BookReadInfoCalendarAdapter. Each bind builds a new layout manager and a new adapter over
 * readRecordBeans, so a recycled row shows only the records of the item last bound to it.
 */
package com.bratenor.readnote2.ui.activity.book.binder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.gen.AppRes;

import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.bratenor.readnote2.bean.read.ReadDetailCalendarBean;
import com.bratenor.readnote2.ui.adapter.BookReadInfoCalendarAdapter;

public class ReadDetailCalendarBinder extends BaseAdapter<ReadDetailCalendarBean> {

    public ReadDetailCalendarBinder() {
        super(AppRes.layout.readnote2_binder_read_detail_calendar);
    }

    @Override
    public void bindData(ItemViewHolder holder, ReadDetailCalendarBean readDetailCalendarBean) {

        TextView title_tv = (TextView) holder.findView(AppRes.id.readinfo_tv_readcalendar_txt);
        RecyclerView rv = (RecyclerView) holder.findView(AppRes.id.readinfo_rv_readcalendar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rv.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        // Keeps the nested list from taking focus, which could otherwise make the outer list
        // scroll to it.
        rv.setFocusable(false);
        BookReadInfoCalendarAdapter monthdayAdapter = new BookReadInfoCalendarAdapter(rv.getContext(), readDetailCalendarBean.readRecordBeans);
        rv.setAdapter(monthdayAdapter);
        rv.setVisibility(View.VISIBLE);
    }
}
