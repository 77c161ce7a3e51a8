/*
 * Labels the left price axis, set in setAxisRange, with StringUtils.formatDecimal, the same format
 * used for the dashed preClose line label.
 */
package com.talrabex.celuechaogu.chartView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.talrabex.celuechaogu.util.StringUtils;

class PriceAxisFormatter implements YAxisValueFormatter {
    final MinuteChartFragment2 owner;

    PriceAxisFormatter(MinuteChartFragment2 minuteChartFragment2) {
        owner = minuteChartFragment2;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return StringUtils.formatDecimal(value);
    }
}
