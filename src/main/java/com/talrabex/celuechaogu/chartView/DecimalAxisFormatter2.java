/*
 * Formats volume-axis labels with the owning fragment's priceFormat, which onCreate builds with
 * four fixed decimals. The fragment must be created before any label is drawn.
 */
package com.talrabex.celuechaogu.chartView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class DecimalAxisFormatter2 implements YAxisValueFormatter {
    final MinuteChartFragment2 owner;

    DecimalAxisFormatter2(MinuteChartFragment2 minuteChartFragment2) {
        owner = minuteChartFragment2;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return owner.priceFormat.format(value);
    }
}
