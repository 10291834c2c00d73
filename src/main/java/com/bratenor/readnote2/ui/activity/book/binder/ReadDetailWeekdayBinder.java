/*
 * Draws a week of reading minutes as a bar chart inside a list item. bindData looks up the item's
 * views, loads the weekly duration records from ReadRecordManager, then calls buildBarData.
 * buildBarData turns each record into one bar and then calls configureChart, which styles the
 * chart, its axes and its value labels. The two nested formatters turn bar heights into minute
 * labels and x positions into each record's display date. Every bind rebuilds the chart from
 * scratch, and the fields are overwritten each time.
 */
package com.bratenor.readnote2.ui.activity.book.binder;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.pritedor.appbase.view.BaseAdapter;
import com.pritedor.appbase.view.ItemViewHolder;
import com.bratenor.readnote2.bean.read.ReadDetailWeekdayBean;
import com.bratenor.readnote2.db.bean.ReadRecordDurationInfo;

import app.book.db.ReadRecordManager;
import app.common.base.AppContext;
import lib.readnote.core.AppRes;

import java.util.ArrayList;
import java.util.List;

public class ReadDetailWeekdayBinder extends BaseAdapter<ReadDetailWeekdayBean> {

    TextView titleView, dateView;
    View hiddenLineView;
    BarChart histogramChart;

    private BarData barData;
    /**
     * Set on each bind. Both the bar entries and the x-axis label formatter read this list, so bar
     * i and label i always describe the same record.
     */
    List<ReadRecordDurationInfo> durationRecords;

    public ReadDetailWeekdayBinder() {
        super(AppRes.layout.readnote2_binder_read_detail_weekday);
    }

    @Override
    public void bindData(ItemViewHolder vh, ReadDetailWeekdayBean bean) {
        titleView = (TextView) vh.getView(AppRes.id.readinfo_tv_histogram_title);
        dateView = (TextView) vh.getView(AppRes.id.readinfo_tv_histogram_date);
        hiddenLineView = vh.getView(AppRes.id.readinfo_v_hiddenline);

        histogramChart = (com.github.mikephil.charting.charts.BarChart) vh.getView(AppRes.id.readinfo_histogram);

        // Must be assigned before buildBarData runs, because that method and configureChart both
        // read this list and the chart view.
        durationRecords = ReadRecordManager.getInstance().getWeeklyDurations();
        buildBarData();

    }

    private void buildBarData() {
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        // The x value is the list index, not a date. ShowDateFormatter relies on this to map x
        // back to a record. For example, the third record becomes BarEntry(2, readMinute).
        for (int i = 0; i < durationRecords.size(); i++) {
            float value = durationRecords.get(i).readMinute;
            BarEntry barEntry = new BarEntry(i, value);
            entries1.add(barEntry);
        }

        BarDataSet set1;
        // A null label is passed because the legend is disabled later.
        set1 = new BarDataSet(entries1, null);
        set1.setBarBorderColor(ContextCompat.getColor(AppContext.getContext(), AppRes.color.readnote2_color_main_light));
        set1.setColors(new int[]{ContextCompat.getColor(AppContext.getContext(), AppRes.color.readnote2_color_main_light)});

        barData = new BarData(set1);
        configureChart();
    }

    /**
     * Needs barData and durationRecords to be set already. The data is attached first and then
     * styled through the same BarData object.
     */
    private void configureChart() {
        histogramChart.setData(barData);
        histogramChart.setDescription(null);
        histogramChart.setScaleEnabled(false);
        histogramChart.setDrawValueAboveBar(true);

        barData.setBarWidth(0.6f);
        barData.setValueTextColor(ContextCompat.getColor(AppContext.getContext(), AppRes.color.readnote2_color_text_2));
        barData.setValueTextSize(10.0f);
        barData.setValueFormatter(new MinuteValueFormatter());

        XAxis xAxis = histogramChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(0);
        xAxis.setTextSize(10.0f);
        xAxis.setTextColor(ContextCompat.getColor(AppContext.getContext(), AppRes.color.readnote2_color_text_2));
        xAxis.setAxisLineColor(ContextCompat.getColor(AppContext.getContext(), AppRes.color.transparent));
        xAxis.setAxisLineWidth(2.0f);
        // One label per record, so each bar gets its own date label.
        xAxis.setLabelCount(durationRecords.size());
        xAxis.setValueFormatter(new ShowDateFormatter(durationRecords));

        YAxis rightAxis = histogramChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = histogramChart.getAxisLeft();
        // Bars start at zero, so their heights stay in proportion even when every day has many
        // minutes.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);
        histogramChart.getLegend().setEnabled(false);
    }

    /**
     * Labels each bar with its whole minutes followed by "分钟". For example, 12.7 becomes "12分钟".
     * Values of zero or below return an empty string, so days with no reading show no label.
     */
    static class MinuteValueFormatter extends ValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            int min = (int) value;
            return min > 0 ? String.valueOf(min) + "分钟" : "";
        }
    }

    static class ShowDateFormatter extends ValueFormatter {
        private final List<ReadRecordDurationInfo> dateLabels;

        public ShowDateFormatter(List<ReadRecordDurationInfo> dateLabels) {
            this.dateLabels = dateLabels;
        }

        @Override
        public String getFormattedValue(float value) {
            // Positions past the last record get no label.
            if (value >= dateLabels.size()) {
                return "";
            }
            // The cast truncates the x value. For example, 2.0 gives index 2, which is the third
            // record's display date.
            int index = (int) value;
            return dateLabels.get(index).getShowDate();
        }
    }
}
