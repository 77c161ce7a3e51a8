/*
 * Y-axis label formatter that delegates to the owning line chart's decimalFormat, so changing that
 * field changes the axis labels the next time the chart is drawn.
 */
package com.talrabex.celuechaogu.customViews;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class ChartYAxisFormatter implements YAxisValueFormatter {
    private final ChartLineView chartLineView;

    ChartYAxisFormatter(ChartLineView chartLineView) {
        this.chartLineView = chartLineView;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // The yAxis argument is ignored, and every label comes from the chart view's shared
        // format.
        return chartLineView.decimalFormat.format(value);
    }
}
