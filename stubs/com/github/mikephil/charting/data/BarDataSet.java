// Stand-in for the chart library's BarDataSet: a series of bars. Bars take 85% of their x slot.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Share of each x slot left empty beside a bar. */
    public float getBarSpace() {
        return 0.15f;
    }

    /** Bars grow from zero, so zero is always part of the range. */
    @Override
    public float[] calcMinMax(int fromX, int toX) {
        float[] mm = super.calcMinMax(fromX, toX);
        if (mm == null) {
            return null;
        }
        return new float[] {Math.min(mm[0], 0f), Math.max(mm[1], 0f)};
    }
}
