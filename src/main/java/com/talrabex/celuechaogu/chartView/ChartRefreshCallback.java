/*
 * Receives chart data for the fragment: it refreshes the layout first, then hands the whole
 * day-keyed map over for multi-day rendering.
 */
package com.talrabex.celuechaogu.chartView;

import com.talrabex.celuechaogu.util.StockMarketApi.StockMarketListener;
import java.util.ArrayList;
import java.util.TreeMap;

class ChartRefreshCallback extends StockMarketListener {

    final MinuteChartFragment2 owner;

    ChartRefreshCallback(MinuteChartFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onChart(TreeMap<Integer, ArrayList<ChartItem>> items) {
        owner.adjustLayout();
        owner.renderMultiDay(items);
    }
}
