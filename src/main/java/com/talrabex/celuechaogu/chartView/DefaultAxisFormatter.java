/*
 * Y-axis label formatter that turns each value into text with StringUtils.formatDecimal; neither
 * the axis argument nor the owner affects the result.
 */
package com.talrabex.celuechaogu.chartView;

import com.talrabex.celuechaogu.util.StringUtils;

class DefaultAxisFormatter implements com.github.mikephil.charting.formatter.YAxisValueFormatter {

    final CandleChartFragment owner;

    DefaultAxisFormatter(CandleChartFragment v) {
        this.owner = v;
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.YAxis axis) {
        return StringUtils.formatDecimal(value);
    }
}
