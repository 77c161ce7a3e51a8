/*
 * Receives a grouped chart result from StockMarketApi and hands the whole map, unchanged, to the
 * owning fragment's renderGrouped method.
 */
package com.talrabex.celuechaogu.chartView;

import com.talrabex.celuechaogu.util.StockMarketApi;

import java.util.ArrayList;
import java.util.TreeMap;

class MultiDayRenderCallback extends StockMarketApi.StockMarketListener {
    final MinuteChartFragment owner;

    MultiDayRenderCallback(MinuteChartFragment minuteChartFragment) {
        owner = minuteChartFragment;
    }

    @Override
    public void onChart(TreeMap<Integer, ArrayList<ChartItem>> data) {
        owner.renderGrouped(data);
    }
}
