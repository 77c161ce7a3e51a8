// Stand-in for the chart library's CombinedData: shared x labels plus at most one line, bar and
// candle data each. Its set list is the bar sets, then the candle sets, then the line sets.
package com.github.mikephil.charting.data;

import java.util.List;

public class CombinedData extends ChartData<DataSet<?>> {
    private LineData lineData;
    private BarData barData;
    private CandleData candleData;

    public CombinedData(List<String> xVals) {
        super(xVals, null);
    }

    public void setData(LineData data) {
        this.lineData = data;
        rebuildSets();
    }

    public void setData(BarData data) {
        this.barData = data;
        rebuildSets();
    }

    public void setData(CandleData data) {
        this.candleData = data;
        rebuildSets();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    public CandleData getCandleData() {
        return candleData;
    }

    private void rebuildSets() {
        dataSets.clear();
        addAll(barData);
        addAll(candleData);
        addAll(lineData);
    }

    private void addAll(ChartData<?> data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            dataSets.add(data.getDataSetByIndex(i));
        }
    }
}
