package com.talrabex.celuechaogu.chartView;

class DecimalAxisFormatterAlt implements com.github.mikephil.charting.formatter.YAxisValueFormatter {

    final CandleChartFragment2 owner;

    DecimalAxisFormatterAlt(CandleChartFragment2 v) {
        this.owner = v;
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.YAxis axis) {
        // Reads owner.priceFormat on each call, so changing it changes later labels.
        return owner.priceFormat.format(value);
    }
}
