/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by a package registry): see charts/BarChart. */
package com.github.mikephil.charting.components;

/** A vertical axis; the bars grow from its minimum (0 unless set). */
public class YAxis extends AxisBase {
}
