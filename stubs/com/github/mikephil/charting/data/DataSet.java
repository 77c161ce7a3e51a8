// Stand-in for the chart library's DataSet: holds one series of entries with its label, colours,
// axis side and highlight settings, and works out the series' lowest and highest values.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int highLightColor = Color.rgb(255, 187, 115);

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    /** The entry at exactly this x index, or null. */
    public T getEntryForXIndex(int xIndex) {
        for (T e : entries) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    /** Position in the entry list of the entry at exactly this x index, or -1. */
    public int getEntryIndex(int xIndex) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getXIndex() == xIndex) {
                return i;
            }
        }
        return -1;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public void setColors(int[] colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) {
            this.colors.add(c);
        }
    }

    public List<Integer> getColors() {
        return colors;
    }

    public int getColor() {
        return getColor(0);
    }

    /** The colour for the entry at this list position; the colour list repeats. */
    public int getColor(int index) {
        if (colors.isEmpty()) {
            return Color.BLACK;
        }
        return colors.get(Math.abs(index) % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    /** Lowest value this entry reaches (a candle's low). */
    protected float lowOf(T e) {
        return e.getVal();
    }

    /** Highest value this entry reaches (a candle's high). */
    protected float highOf(T e) {
        return e.getVal();
    }

    /**
     * Lowest and highest values of the entries whose x index lies in [fromX, toX], as
     * {min, max}; null when none does.
     */
    public float[] calcMinMax(int fromX, int toX) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        boolean any = false;
        for (T e : entries) {
            int x = e.getXIndex();
            if (x < fromX || x > toX) {
                continue;
            }
            float lo = lowOf(e);
            float hi = highOf(e);
            if (Float.isNaN(lo) || Float.isNaN(hi) || Float.isInfinite(lo) || Float.isInfinite(hi)) {
                continue;
            }
            min = Math.min(min, lo);
            max = Math.max(max, hi);
            any = true;
        }
        return any ? new float[] {min, max} : null;
    }

    public float getYMin() {
        float[] mm = calcMinMax(Integer.MIN_VALUE, Integer.MAX_VALUE);
        return mm == null ? 0f : mm[0];
    }

    public float getYMax() {
        float[] mm = calcMinMax(Integer.MIN_VALUE, Integer.MAX_VALUE);
        return mm == null ? 0f : mm[1];
    }

    /** Largest x index of any entry, or -1 when empty. */
    public int getXMax() {
        int max = -1;
        for (T e : entries) {
            max = Math.max(max, e.getXIndex());
        }
        return max;
    }
}
