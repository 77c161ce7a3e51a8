// Stand-in for the chart library's YAxis: side, range settings (fixed bounds or data bounds plus
// spaces), label count and position, zero line, limit lines and value formatter. The chart hands
// it the data's bounds and reads back the range it works out.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency axisDependency;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean customAxisMin = false;
    private boolean customAxisMax = false;
    private float customMin;
    private float customMax;
    private boolean drawZeroLine = false;
    private int zeroLineColor = Color.GRAY;
    private boolean fixedGrid = false;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean showOnlyMinMax = false;
    private float spaceBottom = 10f;
    private float spaceTop = 10f;
    private YAxisValueFormatter valueFormatter;

    private float axisMinimum = 0f;
    private float axisMaximum = 1f;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void setAxisMaxValue(float max) {
        this.customAxisMax = true;
        this.customMax = max;
    }

    public void setAxisMinValue(float min) {
        this.customAxisMin = true;
        this.customMin = min;
    }

    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setZeroLineColor(int color) {
        this.zeroLineColor = color;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    /** The fork's flag for grid lines at evenly spaced, fixed positions (the stand-in always does). */
    public void setFixedGrid(boolean fixed) {
        this.fixedGrid = fixed;
    }

    public boolean isFixedGrid() {
        return fixedGrid;
    }

    /** Number of labels (2 to 25); force puts them exactly at evenly spaced values from min to max. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    /** The fork's flag for showing only the lowest and highest label. */
    public void setShowOnlyMinMax(boolean enabled) {
        this.showOnlyMinMax = enabled;
    }

    public boolean isShowOnlyMinMax() {
        return showOnlyMinMax;
    }

    /** Room under the lowest value, in percent of the data range. */
    public void setSpaceBottom(float percent) {
        this.spaceBottom = percent;
    }

    public float getSpaceBottom() {
        return spaceBottom;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public YAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * Works out the axis range from the data's bounds: a fixed bound wins, otherwise the data
     * bound widened by the space (10% of the range by default, spaceBottom below).
     */
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        if (customAxisMin && !customAxisMax && max < customMin) {
            max = customMin + 1f;
        }
        if (customAxisMax && !customAxisMin && min > customMax) {
            min = customMax - 1f;
        }
        if (min == max) {
            min -= 1f;
            max += 1f;
        }
        float range = Math.abs(max - min);
        axisMinimum = customAxisMin ? customMin : min - range / 100f * spaceBottom;
        axisMaximum = customAxisMax ? customMax : max + range / 100f * spaceTop;
        if (axisMaximum == axisMinimum) {
            axisMaximum = axisMinimum + 1f;
        }
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Label values from the lowest to the highest, as the chart draws them. */
    public float[] getLabelValues() {
        if (showOnlyMinMax) {
            return new float[] {axisMinimum, axisMaximum};
        }
        float[] values = new float[labelCount];
        float step = (axisMaximum - axisMinimum) / (labelCount - 1);
        for (int i = 0; i < labelCount; i++) {
            values[i] = axisMinimum + step * i;
        }
        return values;
    }

    /** Label text: the formatter's, or the value with up to two decimals. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        float range = Math.abs(axisMaximum - axisMinimum);
        int digits = range >= 100f ? 0 : (range >= 10f ? 1 : 2);
        return Utils.formatNumber(value, digits, true);
    }
}
