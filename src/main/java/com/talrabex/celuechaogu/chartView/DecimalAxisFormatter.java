/*
 * Y-axis label formatter that renders each value with the owner's decimalFormat, read on every
 * call so later changes apply.
 */
package com.talrabex.celuechaogu.chartView;

class DecimalAxisFormatter implements com.github.mikephil.charting.formatter.YAxisValueFormatter {

    final CandleChartFragment owner;

    DecimalAxisFormatter(CandleChartFragment v) {
        this.owner = v;
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.YAxis axis) {
        return owner.decimalFormat.format(value);
    }
}
