/*
 * Wraps the picker library's TimePickerBuilder behind a fluent API for a duration picker. Every
 * setter forwards its arguments to the wrapped builder and returns this for chaining. The listener
 * given to the constructor receives the picked value, and build hands the finished TimePickerView
 * to a DurationPickerView.
 */
package com.bratenor.readnote2.ui.view.picker;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Builds a {@link DurationPickerView}: a time picker used for a length of time (hour, minute and
 * second wheels), bounded by its range dates.
 */
public class DurationPickerBuilder {
    /**
     * All configuration lives in this builder; the wrapper keeps no state of its own.
     */
    private final TimePickerBuilder builder;

    public DurationPickerBuilder(Context context, OnTimeSelectListener listener) {
        builder = new TimePickerBuilder(context, listener);
    }

    /**
     * Six offsets, one per wheel, in the same order as the six labels of setLabel.
     */
    public DurationPickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        builder.setTextXOffset(year, month, day, hours, mins, seconds);
        return this;
    }

    public DurationPickerBuilder setType(boolean[] type) {
        builder.setType(type);
        return this;
    }

    public DurationPickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        builder.setLabel(year, month, day, hours, mins, seconds);
        return this;
    }

    public DurationPickerBuilder setLineSpacingMultiplier(float multiplier) {
        builder.setLineSpacingMultiplier(multiplier);
        return this;
    }

    public DurationPickerBuilder setDate(Calendar date) {
        builder.setDate(date);
        return this;
    }

    public DurationPickerBuilder setCenterLabel(Boolean centerLabel) {
        builder.isCenterLabel(centerLabel);
        return this;
    }

    /**
     * Forwarded to the library method spelled setRangDate; the two dates bound what the wheels can
     * reach.
     */
    public DurationPickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        builder.setRangDate(startDate, endDate);
        return this;
    }

    public DurationPickerBuilder setTitleText(String text) {
        builder.setTitleText(text);
        return this;
    }

    public DurationPickerBuilder setTitleColor(int color) {
        builder.setTitleColor(color);
        return this;
    }

    public DurationPickerBuilder setCancelColor(int color) {
        builder.setCancelColor(color);
        return this;
    }

    public DurationPickerBuilder isDialog(boolean isDialog) {
        builder.isDialog(isDialog);
        return this;
    }

    public DurationPickerView build() {
        // Each call creates a new DurationPickerView around a freshly built picker.
        return new DurationPickerView(builder.build());
    }
}
