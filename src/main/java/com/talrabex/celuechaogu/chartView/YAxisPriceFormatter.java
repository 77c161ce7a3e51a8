/*
 * Labels the price chart's left axis with StringUtils.formatDecimal, the same routine used for the
 * previous-close line's label, so both show prices in the same form.
 */
package com.talrabex.celuechaogu.chartView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.talrabex.celuechaogu.util.StringUtils;

class YAxisPriceFormatter implements YAxisValueFormatter{
    final MinuteChartFragment owner;

    YAxisPriceFormatter(MinuteChartFragment owner) {
        this.owner = owner;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return StringUtils.formatDecimal(value);
    }
}
