/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): a date/time
 * picker with one wheel per field the type array turns on (year, month, day, hour, minute, second),
 * kept inside the range dates.
 */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    /** The date the wheels show; fields without a wheel keep their value from here. */
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews();
        for (int i = 0; i < 6; i++) {
            if (!mPickerOptions.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            final int field = FIELDS[i];
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                current.set(field, newVal);
                clampToRange();
                refreshWheels();
            });
            wheels[i] = wheel;
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setDate(mPickerOptions.date);
    }

    /** Shows the given date (today when null), kept within the range. */
    public void setDate(Calendar date) {
        current.setTimeInMillis((date == null ? Calendar.getInstance() : date).getTimeInMillis());
        clampToRange();
        refreshWheels();
    }

    private void clampToRange() {
        if (mPickerOptions.startDate != null && current.before(mPickerOptions.startDate)) {
            current.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && current.after(mPickerOptions.endDate)) {
            current.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    private void refreshWheels() {
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
                max = mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
            }
            // Each value as its text with the label (months shown from 1), e.g. "2006年", "12月".
            String label = mPickerOptions.labels[i] == null ? "" : mPickerOptions.labels[i];
            // The label is appended to every entry whatever isCenterLabel says, unlike
            // Android-PickerView, which with isCenterLabel set draws the label once beside the
            // centre item.
            String[] texts = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                texts[v - min] = (field == Calendar.MONTH ? v + 1 : v) + label;
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setDisplayedValues(texts);
            wheel.setValue(current.get(field));
        }
    }

    /** The date the wheels show now. */
    public Calendar getSelectedDate() {
        Calendar copy = Calendar.getInstance();
        copy.setTimeInMillis(current.getTimeInMillis());
        return copy;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }
}
