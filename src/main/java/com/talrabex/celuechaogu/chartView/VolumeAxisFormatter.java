/*
 * Labels the volume chart's right axis using the fragment's shared pattern, which prints four
 * decimals and at least one integer digit.
 */
package com.talrabex.celuechaogu.chartView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class VolumeAxisFormatter implements YAxisValueFormatter {
    final MinuteChartFragment owner;

    VolumeAxisFormatter(MinuteChartFragment owner) {
        this.owner = owner;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return owner.decimalFormat.format(value);
    }
}
