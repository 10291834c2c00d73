/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by a package registry): see charts/BarChart. */
package com.github.mikephil.charting.formatter;

/** Turns a value (a bar height or an x position) into the text the chart draws for it. */
public class ValueFormatter {
    public String getFormattedValue(float value) {
        // 3f gives "3" here; MPAndroidChart gives "3.0".
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
