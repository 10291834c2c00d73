/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by a package registry): see charts/BarChart. */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told when the user (or the code) selects a bar, or clears the selection. */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
