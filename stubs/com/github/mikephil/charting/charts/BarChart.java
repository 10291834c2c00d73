/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by a package
 * registry): a bar chart view with the members the app calls. It draws one bar per entry from its
 * data (height scaled to the largest value, from the left axis minimum), the value text the data
 * set's formatter gives, and the x-axis labels the axis formatter gives. A tap selects the bar
 * under it (or clears the selection) and tells the listener; when zoomed in horizontally, a drag
 * scrolls the bars.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class BarChart extends View {
    private BarData data;
    private final XAxis xAxis = new XAxis();
    /**
     * Drawing reads only the left axis minimum, and neither axis draws labels or grid lines,
     * unlike MPAndroidChart, which draws both axes by default.
     */
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The description and legend are only held for callers to set up and nothing here draws them,
     * whereas MPAndroidChart draws both by default.
     */
    private Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectedListener;
    private Highlight highlight;

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private float minScaleX = 1f;
    private float zoomX = 1f;
    /** How far the zoomed-in bars are scrolled, in pixels. */
    private float scrollPx;
    /** Share of the bar heights drawn; animateY runs it from 0 to 1. */
    private float phaseY = 1f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float lastX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(BarData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * The pinch and scale flags are only stored, because this view has no pinch or scale gesture,
     * unlike MPAndroidChart.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        // The y minimum is ignored here, while MPAndroidChart applies it as well.
        minScaleX = Math.max(1f, scaleX);
        zoomX = Math.max(zoomX, minScaleX);
        invalidate();
    }

    /** Multiplies the horizontal zoom, so only 1/scaleX of the bars fit at a time. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // Only the horizontal factor is used and the view jumps back to the left edge, whereas
        // MPAndroidChart zooms both ways around the given point.
        zoomX = Math.max(minScaleX, zoomX * scaleX);
        scrollPx = 0;
        invalidate();
    }

    /** Grows the bars from the bottom over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }

    /** Selects the bar at x in the given data set and tells the listener (nothing there clears). */
    public void highlightValue(float x, int dataSetIndex) {
        BarEntry entry = entryAt(x, dataSetIndex);
        if (entry == null) {
            highlight = null;
            if (selectedListener != null) {
                selectedListener.onNothingSelected();
            }
        } else {
            highlight = new Highlight(entry.getX(), entry.getY(), dataSetIndex);
            if (selectedListener != null) {
                selectedListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    public Highlight getHighlight() {
        return highlight;
    }

    private BarEntry entryAt(float x, int dataSetIndex) {
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSets().size()) {
            return null;
        }
        for (BarEntry e : data.getDataSets().get(dataSetIndex).getEntries()) {
            if (e.getX() == x) {
                return e;
            }
        }
        return null;
    }

    private float minX() {
        float min = Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                min = Math.min(min, e.getX());
            }
        }
        return min == Float.MAX_VALUE ? 0 : min;
    }

    private float maxX() {
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                max = Math.max(max, e.getX());
            }
        }
        return max == -Float.MAX_VALUE ? 0 : max;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private float contentLeft() {
        return getPaddingLeft() + 4 * density();
    }

    private float contentWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - 4 * density() - contentLeft());
    }

    /** Pixels per x unit (one bar slot). */
    private float unitPx() {
        float slots = Math.max(1f, maxX() - minX() + 1f);
        return contentWidth() * zoomX / slots;
    }

    private float slotCenter(float x) {
        return contentLeft() - scrollPx + (x - minX() + 0.5f) * unitPx();
    }

    private float labelAreaHeight() {
        if (!xAxis.isEnabled() || data == null) {
            return 0;
        }
        textPaint.setTextSize(xAxis.getTextSize() * density());
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        float max = 0;
        for (int p = (int) minX(); p <= (int) maxX(); p++) {
            String label = xAxis.getValueFormatter().getFormattedValue(p);
            float w = textPaint.measureText(label == null ? "" : label);
            float h = textPaint.getTextSize();
            max = Math.max(max, (float) (Math.abs(w * Math.sin(angle)) + Math.abs(h * Math.cos(angle))));
        }
        return max + 6 * density();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float density = density();
        float left = contentLeft();
        float width = contentWidth();
        float valueTextPx = data.getValueTextSize() * density;
        float top = getPaddingTop() + valueTextPx + 4 * density;
        float bottom = getHeight() - getPaddingBottom() - labelAreaHeight();
        if (bottom <= top) {
            return;
        }
        if (drawGridBackground) {
            barPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, left + width, bottom, barPaint);
        }
        float yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : 0f;
        // The tallest bar reaches the top of the plot, unlike MPAndroidChart, whose y axis leaves
        // spacing above the highest value by default.
        float yMax = yMin;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        float unit = unitPx();
        float halfBar = data.getBarWidth() * unit / 2f;

        canvas.save();
        canvas.clipRect(left, getPaddingTop(), left + width, getHeight() - getPaddingBottom());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(valueTextPx);
        for (int s = 0; s < data.getDataSets().size(); s++) {
            BarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = slotCenter(e.getX());
                float barTop = bottom - (Math.max(e.getY(), yMin) - yMin) / (yMax - yMin) * (bottom - top) * phaseY;
                if (drawBarShadow) {
                    barPaint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(cx - halfBar, top, cx + halfBar, bottom, barPaint);
                }
                boolean selected = highlight != null && highlight.getDataSetIndex() == s && highlight.getX() == e.getX();
                barPaint.setColor(selected ? set.getHighLightColor() : set.getColor(i));
                canvas.drawRect(cx - halfBar, barTop, cx + halfBar, bottom, barPaint);
                if (set.isDrawValuesEnabled()) {
                    ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : new ValueFormatter();
                    String text = formatter.getFormattedValue(e.getY());
                    if (text != null && !text.isEmpty()) {
                        textPaint.setColor(set.getValueTextColor());
                        float ty = drawValueAboveBar ? barTop - 2 * density : barTop + valueTextPx + 2 * density;
                        canvas.drawText(text, cx, ty, textPaint);
                    }
                }
            }
        }
        if (xAxis.isEnabled()) {
            textPaint.setTextSize(xAxis.getTextSize() * density);
            textPaint.setColor(xAxis.getTextColor());
            float angle = xAxis.getLabelRotationAngle();
            textPaint.setTextAlign(angle == 0 ? Paint.Align.CENTER : (angle < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT));
            for (int p = (int) minX(); p <= (int) maxX(); p++) {
                String label = xAxis.getValueFormatter().getFormattedValue(p);
                if (label == null || label.isEmpty()) {
                    continue;
                }
                float cx = slotCenter(p);
                float ty = bottom + 3 * density + textPaint.getTextSize();
                canvas.save();
                canvas.rotate(angle, cx, bottom + 3 * density);
                canvas.drawText(label, cx, ty, textPaint);
                canvas.restore();
            }
        }
        canvas.restore();
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            barPaint.setColor(xAxis.getAxisLineColor());
            barPaint.setStrokeWidth(xAxis.getAxisLineWidth() * density);
            canvas.drawLine(left, bottom, left + width, bottom, barPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && zoomX > 1f) {
                    float maxScroll = contentWidth() * zoomX - contentWidth();
                    scrollPx = Math.max(0f, Math.min(maxScroll, scrollPx - (event.getX() - lastX)));
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    float slot = (float) Math.floor((event.getX() - contentLeft() + scrollPx) / unitPx());
                    // Only data set 0 is searched, the bar must sit exactly in the tapped slot,
                    // and a second tap on the selected bar selects it again, whereas
                    // MPAndroidChart picks the nearest entry and clears the selection on a repeat
                    // tap.
                    highlightValue(minX() + slot, 0);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
