/*
 * Renders one month as a grid of day cells and highlights the cells found in a separate list of
 * read days. The grid cells come from the inherited data list set with setDataList, while days
 * holds the read dates. Each bind checks the cell against days through isDaySelected and picks the
 * text color and background from the result. updateNeighborSelection works out, for a given day,
 * whether its same-month neighbors are read days, and stores the answer in two flag fields.
 */
package com.bratenor.readnote2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import lib.readnote.app.AppRes;

import butterknife.BindView;

import com.bratenor.readnote2.bean.home.DayBean;
import com.bratenor.readnote2.ui.base.BaseRecyclerAdapter;
import com.bratenor.readnote2.utils.DateUtils;

import java.util.List;

public class BookDataCalendarAdapter extends BaseRecyclerAdapter {

    /**
     * Read days to highlight, compared on year, month, day and type. The one-argument constructor
     * leaves this null, and isDaySelected iterates it on every bind, so setDays must be called
     * first there.
     */
    private List<DayBean> days;
    private Context context;

    BookDataCalendarAdapter(Context context, List<DayBean> days) {
        this.context = context;
        this.days = days;
    }

    /**
     * Both flags are written only by updateNeighborSelection. A branch that sets just one flag
     * leaves the other with its value from the previous call.
     */
    private boolean prevSelected = false;  //上一个日期是否阅读过
    private boolean nextSelected = false;  //下一个日期是否阅读过

    @Override
    public int getItemCount() {
        // Counts grid cells from the inherited data list, not read days.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CalenderViewHolder viewHolder = (CalenderViewHolder) holder;

        DayBean bean = (DayBean) dataList.get(position);
        // Type 1 cells pad the start of the month: their text is hidden, but their background is
        // still set below.
        if (bean.getType() == 1) { //空白占位
            viewHolder.tvDay.setVisibility(View.GONE);
        } else { //日期
            viewHolder.tvDay.setVisibility(View.VISIBLE);
            viewHolder.tvDay.setText(String.valueOf(bean.getDay()));

        }
        boolean isSelect = isDaySelected(bean);
        viewHolder.tvDay.setSelected(isSelect);
        if (isSelect) {
            // Both branches set the color and the image, so a recycled cell never keeps its last
            // state: white on green when selected, a text color resource on grey otherwise.
            viewHolder.tvDay.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            viewHolder.dayIv.setImageResource(AppRes.drawable.bg_border_radius_day_green);
        } else {
            viewHolder.tvDay.setTextColor(ContextCompat.getColor(context, AppRes.color.readnote2_color_text_3));
            viewHolder.dayIv.setImageResource(AppRes.drawable.bg_border_radius_day_grey);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CalenderViewHolder(LayoutInflater.from(context)
                .inflate(AppRes.layout.readnote2_layout_dayview_default, parent, false));
    }

    static class CalenderViewHolder extends RecyclerView.ViewHolder {
        @BindView(4461)
        ImageView dayIv;
        @BindView(5245)
        TextView tvDay;

        CalenderViewHolder(View view) {
            super(view);
            dayIv = view.findViewById(AppRes.id.dayIv);
            tvDay = view.findViewById(AppRes.id.tvDay);
        }
    }

    /**
     * Linear scan that returns on the first match. Example: a cell for day 5 of month 3 is
     * selected when days holds a type 0 entry with the same year, month 3 and day 5. A type 1
     * placeholder matches only a type 1 entry.
     */
    private boolean isDaySelected(DayBean bean) {
        for (int i = 0; i < getDays().size(); i++) {
            DayBean bean1 = getDays().get(i);
            if (bean1.getYear() == bean.getYear() &&
                    bean1.getMonth() == bean.getMonth() &&
                    bean1.getDay() == bean.getDay() &&
                    bean1.getType() == bean.getType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Neighbor beans are built with type 0, so only real date entries in days can mark a neighbor
     * as read.
     */
    private void updateNeighborSelection(DayBean bean) {
        String month;
        if (bean.getMonth() >= 10) {
            month = bean.getMonth() + "";
        } else {
            month = "0" + bean.getMonth();
        }
        String day;
        if (bean.getMonth() >= 10) {
            day = bean.getDay() + "";
        } else {
            day = "0" + bean.getDay();
        }

        // Used to tell whether the bean is the last day of the month, whose following day lies
        // outside this month.
        int daysOfMonth = DateUtils.getInstance().getDaysInMonth(bean.getYear(), bean.getMonth());
        // On the 1st the previous day lies in another month, so the weekday values 1 and 7 from
        // DateUtils decide which flags are looked up or cleared.
        if (bean.getDay() == 1) {
            if (DateUtils.getInstance().getWeekdayOfDate(bean.getYear() + "-" + month + "-" + day) == 1) {
                DayBean dayBean = new DayBean(bean.getYear(), bean.getMonth(), bean.getDay() + 1, 0);
                if (isDaySelected(dayBean)) {
                    nextSelected = true;
                } else {
                    nextSelected = false;
                }
            } else if (DateUtils.getInstance().getWeekdayOfDate(bean.getYear() + "-" + month + "-" + day) == 7) {
                nextSelected = false;
            } else {
                DayBean dayBeanPrev = new DayBean(bean.getYear(), bean.getMonth(), bean.getDay() - 1, 0);
                DayBean dayBeanNext = new DayBean(bean.getYear(), bean.getMonth(), bean.getDay() + 1, 0);
                if (isDaySelected(dayBeanPrev)) {
                    prevSelected = true;
                } else {
                    prevSelected = false;
                }
                if (isDaySelected(dayBeanNext)) {
                    nextSelected = true;
                } else {
                    nextSelected = false;
                }
            }
        } else if (bean.getDay() == daysOfMonth) {
            if (DateUtils.getInstance().getWeekdayOfDate(bean.getYear() + "-" + month + "-" + day) == 1) {
                prevSelected = false;
            } else if (DateUtils.getInstance().getWeekdayOfDate(bean.getYear() + "-" + month + "-" + day) == 7) {
                DayBean dayBean = new DayBean(bean.getYear(), bean.getMonth(), bean.getDay() - 1, 0);
                if (isDaySelected(dayBean)) {
                    prevSelected = true;
                } else {
                    prevSelected = false;
                }
            } else {
                DayBean dayBeanPrev = new DayBean(bean.getYear(), bean.getMonth(), bean.getDay() - 1, 0);
                DayBean dayBeanNext = new DayBean(bean.getYear(), bean.getMonth(), bean.getDay() + 1, 0);
                if (isDaySelected(dayBeanPrev)) {
                    prevSelected = true;
                } else {
                    prevSelected = false;
                }
                if (isDaySelected(dayBeanNext)) {
                    nextSelected = true;
                } else {
                    nextSelected = false;
                }
            }
        } else {
            // Mid-month, both neighbors are looked up first and then the weekday trims one. For
            // example, day 15 with value 7 and day 16 read ends with nextSelected false, while
            // value 1 clears prevSelected instead.
            DayBean dayBeanPrev = new DayBean(bean.getYear(), bean.getMonth(), bean.getDay() - 1, 0);
            DayBean dayBeanNext = new DayBean(bean.getYear(), bean.getMonth(), bean.getDay() + 1, 0);
            if (isDaySelected(dayBeanPrev)) {
                prevSelected = true;
            } else {
                prevSelected = false;
            }
            if (isDaySelected(dayBeanNext)) {
                nextSelected = true;
            } else {
                nextSelected = false;
            }

            if (DateUtils.getInstance().getWeekdayOfDate(bean.getYear() + "-" + month + "-" + day) != 1) {
                if (DateUtils.getInstance().getWeekdayOfDate(bean.getYear() + "-" + month + "-" + day) == 7 && nextSelected) {
                    nextSelected = false;
                }
            } else if (prevSelected) {
                prevSelected = false;
            }
        }
    }

    public List<DayBean> getDays() {
        return days;
    }

    public void setDays(List<DayBean> days) {
        this.days = days;
    }

    public BookDataCalendarAdapter(Context context) {
        super();
        this.context = context;
    }
}
