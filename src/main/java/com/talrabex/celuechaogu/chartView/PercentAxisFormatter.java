/*
 * Labels axis values as percentages: the value is divided by 100 and passed to
 * StringUtils.formatDecimal, so 315 goes in as 3.15, and a percent sign is appended.
 */
package com.talrabex.celuechaogu.chartView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.talrabex.celuechaogu.util.StringUtils;

class PercentAxisFormatter implements YAxisValueFormatter {
    final MinuteChartFragment owner;

    PercentAxisFormatter(MinuteChartFragment minuteChartFragment) {
        owner = minuteChartFragment;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return StringUtils.formatDecimal(value / 100f) + "%";
    }
}
