/*
 * Adapter that shows one reading session per row from a fixed list of detail records.
 * onCreateViewHolder inflates the row layout, and the holder binds its text views.
 * onBindViewHolder then fills them from the record at that position. The mode and total progress
 * given at construction decide whether progress appears as percentages of the total or as raw
 * whole numbers.
 */
package com.bratenor.readnote2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.readnote.AppRes;
import app.res.readnote.R2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratenor.readnote2.bean.book.ReadTimes;
import com.bratenor.readnote2.ui.base.BaseRecyclerAdapter;
import com.bratenor.readnote2.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ReadTimesRecordAdapter extends BaseRecyclerAdapter {

    /**
     * Row source; getItemCount reads its size directly, so it must not be null.
     */
    private List<ReadTimes.DetailBean> details;
    private Context context;
    private int mode = 1;    //阅读方式
    /**
     * Denominator for percentage mode; with 0 the double division gives Infinity or NaN rather
     * than throwing.
     */
    private int totalProgress = 0;

    public ReadTimesRecordAdapter(Context context, List<ReadTimes.DetailBean> details, int readStyle, int mTotalProgress) {
        this.context = context;
        this.details = details;
        this.mode = readStyle;
        this.totalProgress = mTotalProgress;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        ReadTimesRecordHolder holder = (ReadTimesRecordHolder) viewHolder;
        ReadTimes.DetailBean detailBean = details.get(position);
        if (detailBean != null) {
            if (!StringUtils.isBlank(detailBean.getRead_start_time())) {
                holder.recordItemDateTv.setText(detailBean.getRead_start_time());
            }

            // Shows the stored read time divided by 60; concatenating the empty string turns the
            // number into text.
            holder.recordItemReadTimeTv.setText(detailBean.getRead_times() / 60 + "");
            // mode 1 shows progress as a percentage of the total
            if (mode == 1) {
                holder.recordItemReadProgressTitleTv.setText("进度");
                holder.recordItemReadProgressUnitTv.setText("%");
                holder.recordItemProgressUnitTv.setText("%");
                // Example: read progress 50 with a total of 200 gives 50 * 100.0 / 200 = 25.0
                // before formatProgress; the 100. literal forces double division so small ratios
                // are not cut to 0.
                holder.recordItemReadProgressTv.setText(StringUtils.formatProgress(detailBean.getRead_progress() * 100. / totalProgress));
                holder.recordItemProgressTv.setText(StringUtils.formatProgress(detailBean.getStart_progress() * 100. / totalProgress) + "-"
                        + StringUtils.formatProgress(detailBean.getEnd_progress() * 100. / totalProgress));
            } else {
                // Raw mode casts each value to int, dropping any fraction, and leaves the title
                // and unit labels as the layout set them.
                holder.recordItemReadProgressTv.setText("" + (int) detailBean.getRead_progress());
                holder.recordItemProgressTv.setText("" + (int) detailBean.getStart_progress() + "-" +
                        (int) detailBean.getEnd_progress());
            }

        }

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(AppRes.layout.readnote2_item_rv_read_record, parent, false);
        return new ReadTimesRecordHolder(view);
    }

    public static class ReadTimesRecordHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.record_item_tv_readdate)
        TextView recordItemDateTv;
        @BindView(R2.id.record_item_tv_progres)
        TextView recordItemProgressTv;
        @BindView(R2.id.record_item_tv_progres_unit)
        TextView recordItemProgressUnitTv;
        @BindView(R2.id.record_item_tv_progreslenth_tv)
        TextView recordItemReadProgressTitleTv;
        @BindView(R2.id.record_item_tv_progreslenth)
        TextView recordItemReadProgressTv;
        @BindView(R2.id.record_item_tv_progreslenth_unit)
        TextView recordItemReadProgressUnitTv;
        @BindView(R2.id.record_item_tv_timelenth)
        TextView recordItemReadTimeTv;
        @BindView(R2.id.record_item_tv_readtime)
        TextView recordItemTimeTv;

        ReadTimesRecordHolder(View view) {
            super(view);
            // Fills the annotated fields from view; until this runs, every field is null.
            ButterKnife.bind(this, view);
        }
    }
}
