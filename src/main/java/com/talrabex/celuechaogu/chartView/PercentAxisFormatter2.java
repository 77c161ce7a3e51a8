package com.talrabex.celuechaogu.chartView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.talrabex.celuechaogu.util.StringUtils;

/**
 * Formats axis values as percentages by dividing by 100 before formatting, so a value of 250 is
 * formatted as 2.5 and then followed by "%".
 */
class PercentAxisFormatter2 implements YAxisValueFormatter {

    final MinuteChartFragment2 owner;

    PercentAxisFormatter2(MinuteChartFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return StringUtils.formatDecimal(value / 100) + "%";
    }
}
