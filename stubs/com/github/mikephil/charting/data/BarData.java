// Stand-in for the chart library's BarData: bar data sets (x labels come from the combined data).
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    public BarData() {
        super();
    }
}
