// Stand-in for the chart library's ChartData: the x labels and the data sets of one chart, plus
// the value-text settings, and the lowest/highest values across the sets.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<D> {
    protected List<String> xVals;
    protected List<D> dataSets;
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;

    public ChartData() {
        this(new ArrayList<String>(), new ArrayList<D>());
    }

    public ChartData(List<String> xVals, List<D> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<D>() : dataSets;
    }

    public void addDataSet(D set) {
        if (set != null) {
            dataSets.add(set);
        }
    }

    public List<String> getXVals() {
        return xVals;
    }

    public int getXValCount() {
        return xVals.size();
    }

    public List<D> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** The set at this position, seen as a plain DataSet (every set here is one). */
    public DataSet<?> getDataSetByIndex(int index) {
        return (DataSet<?>) dataSets.get(index);
    }

    /** Sets the flag on the data and on every set it holds now. */
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
        for (int i = 0; i < dataSets.size(); i++) {
            getDataSetByIndex(i).setDrawValues(enabled);
        }
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float sizeDp) {
        this.valueTextSize = sizeDp;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Total number of entries in all sets. */
    public int getYValCount() {
        int n = 0;
        for (int i = 0; i < dataSets.size(); i++) {
            n += getDataSetByIndex(i).getEntryCount();
        }
        return n;
    }

    /**
     * {min, max} over the entries in [fromX, toX] of the sets on this axis side (all sets when
     * dependency is null); null when there are none.
     */
    public float[] calcMinMax(YAxis.AxisDependency dependency, int fromX, int toX) {
        float[] result = null;
        for (int i = 0; i < dataSets.size(); i++) {
            DataSet<?> set = getDataSetByIndex(i);
            if (dependency != null && set.getAxisDependency() != dependency) {
                continue;
            }
            float[] mm = set.calcMinMax(fromX, toX);
            if (mm == null) {
                continue;
            }
            if (result == null) {
                result = mm;
            } else {
                result = new float[] {Math.min(result[0], mm[0]), Math.max(result[1], mm[1])};
            }
        }
        return result;
    }

    public float getYMin() {
        float[] mm = calcMinMax(null, Integer.MIN_VALUE, Integer.MAX_VALUE);
        return mm == null ? 0f : mm[0];
    }

    public float getYMax() {
        float[] mm = calcMinMax(null, Integer.MIN_VALUE, Integer.MAX_VALUE);
        return mm == null ? 0f : mm[1];
    }

    /** Number of x slots: the x labels, or more if an entry lies past the last label. */
    public int getXCount() {
        int count = xVals.size();
        for (int i = 0; i < dataSets.size(); i++) {
            count = Math.max(count, getDataSetByIndex(i).getXMax() + 1);
        }
        return count;
    }
}
