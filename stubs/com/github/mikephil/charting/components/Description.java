/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by a package registry): see charts/BarChart. */
package com.github.mikephil.charting.components;

/** The chart's description text. */
public class Description extends ComponentBase {
}
