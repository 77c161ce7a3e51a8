/*
 * Hands the grouped five-day result for kind 0 to renderGrouped, which draws one pair of lines per
 * map entry.
 */
package com.talrabex.celuechaogu.chartView;

import com.talrabex.celuechaogu.util.StockMarketApi;

import java.util.ArrayList;
import java.util.TreeMap;

class ReloadCallback extends StockMarketApi.StockMarketListener{
    final MinuteChartFragment owner;

    ReloadCallback(MinuteChartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChart(TreeMap<Integer, ArrayList<ChartItem>> markUp) {
        owner.renderGrouped(markUp);
    }
}
