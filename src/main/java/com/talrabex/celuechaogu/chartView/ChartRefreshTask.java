/*
 * Loads all five charts of the horizontal view with one shared height, read from the container
 * when the task runs. Each chart is given that height before its load call.
 */
package com.talrabex.celuechaogu.chartView;

class ChartRefreshTask implements Runnable {

    final CombinedChartViewForHorizontal owner;
    final int index;
    final String label;

    ChartRefreshTask(CombinedChartViewForHorizontal owner, int index, String label) {
        this.owner = owner;
        this.index = index;
        this.label = label;
    }

    @Override
    public void run() {
        // The height is read at run time, so running this before the container is laid out would
        // pass a height that does not match the laid-out container.
        int height = owner.chartContainer.getHeight();
        owner.minuteChart.setHeight(height);
        // The last argument picks the chart variant: 0 and 1 here, then 0, 1 and 2 for the three
        // candle charts.
        owner.minuteChart.load(index, label, 0);
        owner.fiveDayChart.setHeight(height);
        owner.fiveDayChart.load(index, label, 1);
        owner.dayCandleChart.setChartHeight(height);
        owner.dayCandleChart.loadData(index, label, 0);
        owner.weekCandleChart.setChartHeight(height);
        owner.weekCandleChart.loadData(index, label, 1);
        owner.monthCandleChart.setChartHeight(height);
        owner.monthCandleChart.loadData(index, label, 2);
    }
}
