/*
 * Receives reloaded chart data, adjusts the fragment layout, and then renders every day in the
 * map.
 */
package com.talrabex.celuechaogu.chartView;

import com.talrabex.celuechaogu.util.StockMarketApi.StockMarketListener;
import java.util.ArrayList;
import java.util.TreeMap;

class ChartReloadCallback extends StockMarketListener {

    final MinuteChartFragment2 owner;

    ChartReloadCallback(MinuteChartFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onChart(TreeMap<Integer, ArrayList<ChartItem>> items) {
        // The layout is adjusted before rendering, the same order the refresh callback uses.
        owner.adjustLayout();
        owner.renderMultiDay(items);
    }
}
