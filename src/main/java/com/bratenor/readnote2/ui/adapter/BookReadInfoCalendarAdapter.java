/*
 * Shows a book's reading history as a list of months, each row holding a seven-column day grid
 * with the days that have records highlighted. The constructor groups the records by year-month
 * into a sorted map, then turns each entry into a calendar bean plus a title at the same index in
 * monthTitle. Binding a row parses its month into the year and month fields. toDayBeans and
 * createMonthBean then read those fields to build the read days and the grid for a new
 * BookDataCalendarAdapter.
 */
package com.bratenor.readnote2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.readnote.app.AppRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratenor.readnote2.bean.book.BookReadCalendarBean;
import com.bratenor.readnote2.bean.home.DayBean;
import com.bratenor.readnote2.bean.home.SCMonthBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.ui.base.BaseRecyclerAdapter;
import com.bratenor.readnote2.utils.DensityUtils;

import lib.readnote.app.ui.widget.decoration.SpacingItemDecoration;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BookReadInfoCalendarAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<BookReadCalendarBean> calendars;

    /**
     * Keys in yyyy-MM form, kept in the same order as calendars, so index i in both lists is the
     * same month.
     */
    private ArrayList<String> monthTitle = new ArrayList<>();

    /**
     * Working state for the row being bound: onBindViewHolder sets month as zero-based, and
     * createMonthBean leaves it one-based.
     */
    private int year = 2020;
    private int month = 0;

    public BookReadInfoCalendarAdapter(Context context, List<ReadRecordBean> readTime) {
        this.context = context;
        this.calendars = createdCalendars(groupByMonth(readTime));
    }

    /**
     * A null map, which groupByMonth returns when there are no records, yields an empty list and
     * therefore no rows.
     */
    private List<BookReadCalendarBean> createdCalendars(Map<String, Set<String>> dates) {
        List<BookReadCalendarBean> calendars = new ArrayList<>();
        if(dates != null){
            for(Map.Entry<String, Set<String>> entry : dates.entrySet()) {
                monthTitle.add(entry.getKey());
                Set<String> set = entry.getValue();
                //将key:月份-月   value:天-日集合转换成BookReadCalendarBean对象，方便日历构建RecycleView使用
                calendars.add(new BookReadCalendarBean(entry.getKey(), set.toArray(new String[set.size()])));
            }

        }

        return calendars;
    }

    /**
     * 对map集合按key的升序排序
     * @param unorderedMap map集合，key为yyyy-MM格式，value为yyyy-MM-dd的集合
     */
    public static Map<String ,Set<String>> sortByMonth(Map<String ,Set<String>> unorderedMap){
        // Null or empty input gives null, not an empty map.
        if(unorderedMap == null || unorderedMap.isEmpty()){
            return null;
        }

        // Plain string order is chronological for zero-padded keys, e.g. yyyy-09 sorts before
        // yyyy-10.
        Map<String, Set<String>> orderedMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });

        orderedMap.putAll(unorderedMap);
        return orderedMap;
    }

    private SCMonthBean createMonthBean(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        List<DayBean> lists = new ArrayList<>();
        SCMonthBean mb = new SCMonthBean();
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The grid starts on Sunday, and DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. So
        // a month beginning on a Wednesday (4) gets 3 blank type 1 cells before day 1.
        int startCount = calendar.get(Calendar.DAY_OF_WEEK) == 1 ? 0 : calendar.get(Calendar.DAY_OF_WEEK) - 1;
        //填空数据
        for (int i = 0; i < startCount; i++) {
            DayBean item = new DayBean();
            item.setType(1);
            lists.add(item);//用于填充日期同步
        }
        // Real days are type 0 with a one-based month, matching the beans from toDayBeans so that
        // isDaySelected can find them.
        for (int i = 1; i <= days; i++) {
            DayBean item = new DayBean();
            item.setType(0);
            item.setDay(i);
            item.setYear(year);
            item.setMonth(month + 1);
            lists.add(item);
        }

        month = calendar.get(Calendar.MONTH) + 1;
        mb.setMonth(month);
        mb.setList(lists);
        calendar.add(Calendar.MONTH, 1);

        return mb;
    }

    @Override
    public int getItemCount() {

        // A single month gets one extra blank row, and no records give zero rows.
        return calendars.size() == 1 ? 2 : calendars.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CalendarViewHolder viewHolder = (CalendarViewHolder) holder;

        if (position < calendars.size()) {
            // The title is the month digits after "yyyy-", e.g. "03" is parsed to 3 and shown as
            // "3月".
            viewHolder.monthTv.setText(Integer.parseInt(monthTitle.get(position).substring(5)) + "月");

            String yearMonth = calendars.get(position).getYyyyMM();

            year = Integer.parseInt(yearMonth.split("-")[0]);

            // Converts to zero-based for Calendar: "10" gives 9, and "03" keeps the digit "3" and
            // gives 2.
            if(Integer.parseInt(yearMonth.split("-")[1]) > 9){
                month = Integer.parseInt(yearMonth.split("-")[1]) - 1;
            } else {
                month = Integer.parseInt(yearMonth.split("-")[1].substring(1, 2)) - 1; //个位数月
            }

            String[] yearMonthDate = calendars.get(position).getYyyyMMdd(); //有阅读记录的日期
            // Seven columns, one per weekday; vertical scrolling is turned off so the grid does
            // not scroll inside the outer list.
            viewHolder.monthRv.setLayoutManager(new GridLayoutManager(context, 7) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewHolder.monthRv.setFocusable(false);
            // One decoration per row view, so a recycled row keeps the same spacing.
            if (viewHolder.monthRv.getItemDecorationCount() == 0) {
                viewHolder.monthRv.addItemDecoration(new SpacingItemDecoration(DensityUtils.dp2px(context, 2.0F)));
            }
            // toDayBeans runs first, while month is still zero-based. createMonthBean, called
            // next, leaves month one-based, so swapping the two calls would shift the read days by
            // a month.
            BookDataCalendarAdapter adapter = new BookDataCalendarAdapter(context, toDayBeans(yearMonthDate));
            adapter.setDataList(createMonthBean().getList());
            viewHolder.monthRv.setAdapter(adapter); //每行加载各个月份的adapter

        } else {
                // Only the padding row reaches this branch. It shows an empty title and 35
                // placeholder cells, five weeks of seven.
                viewHolder.monthTv.setText("");

                viewHolder.monthRv.setLayoutManager(new GridLayoutManager(context, 7) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });


                List<DayBean> lists = new ArrayList<>();
                for (int i = 0; i < 5 * 7; i++) {
                    // Type 1 hides each cell's text, and with an empty read-day list no cell is
                    // selected, so all cells draw grey.
                    DayBean item = new DayBean(11, 111, 111, 1);
                    lists.add(item);//用于填充日期同步
                }

                if (viewHolder.monthRv.getItemDecorationCount() == 0) {
                    viewHolder.monthRv.addItemDecoration(new SpacingItemDecoration(DensityUtils.dp2px(context, 2.0F)));
                }
                BookDataCalendarAdapter adapter = new BookDataCalendarAdapter(context, new ArrayList<>());
                adapter.setDataList(lists);
                viewHolder.monthRv.setAdapter(adapter);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CalendarViewHolder(LayoutInflater.from(context)
                .inflate(AppRes.layout.readnote2_item_rv_bookread_calendar, parent, false));
    }

    static class CalendarViewHolder extends RecyclerView.ViewHolder {
        @BindView(4400)
        RecyclerView monthRv;
        @BindView(4401)
        TextView monthTv;

        CalendarViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The day is parsed from the third part of the date, e.g. "yyyy-07-05" gives day 5. Year and
     * month come from the fields, so month must hold the zero-based value set for this row.
     */
    private List<DayBean> toDayBeans(String[] dates) {
        List<DayBean> dayBeans = new ArrayList<>();
        for(String date : dates) {
            String[] date_ = date.split("-");
            int day = Integer.parseInt(date_[2]) > 9 ? Integer.parseInt(date_[2]) : Integer.parseInt(date_[2].substring(1, 2));
            DayBean dayBean = new DayBean(year, month + 1, day, 0);
            dayBeans.add(dayBean);
        }
        return dayBeans;
    }

    /**
     * 按yyyy-MM对date进行分类
     *
     * @param readTime 日期集合
     * @return Map<String ,   Set<String>>
     */
    public Map<String, Set<String>> groupByMonth(List<ReadRecordBean> readTime) {
        // Each record's date must have at least ten characters and start with yyyy-MM-dd. The
        // first seven characters form the key, and the set drops repeated days.
        Map<String, Set<String>> result = new TreeMap<>();

        for(int i = 0; i < readTime.size(); i ++){
            String date = readTime.get(i).getDate().substring(0, 7);
            if(result.get(date) != null){ //result的key存在,添加yyyy-MM-dd的Date数据（确保数据不会重复）
                result.get(date).add(readTime.get(i).getDate().substring(0, 10));
            } else {
                Set<String> set = new HashSet<>();
                set.add(readTime.get(i).getDate().substring(0, 10));//添加yyyy-MM-dd
                result.put(date, set); //生成一个
            }

        }

        return sortByMonth(result);
    }

}
