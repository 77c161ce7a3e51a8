// Stand-in for the chart library's CandleData: candle data sets (x labels come from the combined
// data).
package com.github.mikephil.charting.data;

public class CandleData extends ChartData<CandleDataSet> {
    public CandleData() {
        super();
    }
}
