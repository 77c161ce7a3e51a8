/*
 * Handles a realtime symbol-minute fetch by appending the records of the map's lowest-key group to
 * the fragment's items, then redrawing both charts from the full list.
 */
package com.talrabex.celuechaogu.chartView;

import com.talrabex.celuechaogu.util.StockMarketApi;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

class RefreshLoadCallback extends StockMarketApi.StockMarketListener{
    final MinuteChartFragment owner;

    RefreshLoadCallback(MinuteChartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChart(TreeMap<Integer, ArrayList<ChartItem>> markUp) {
        if (markUp == null) return;
        Map.Entry<Integer, ArrayList<ChartItem>> entry = markUp.firstEntry();
        // Records are added to those already held, so the charts show everything received so far.
        ArrayList<ChartItem> items = entry.getValue();
        if(items != null && items.size() > 0) {
            owner.items.addAll(items);
        }
        // Redraws even when nothing new arrived; the list must not be empty at this point.
        owner.updateCharts();
    }
}
