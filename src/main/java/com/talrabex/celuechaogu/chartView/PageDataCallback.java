/*
 * Takes a page of chart data and appends the first day's items to the fragment's list, then
 * redraws the single-day chart.
 */
package com.talrabex.celuechaogu.chartView;

import com.talrabex.celuechaogu.util.StockMarketApi.StockMarketListener;
import java.util.ArrayList;
import java.util.TreeMap;

class PageDataCallback extends StockMarketListener {

    final MinuteChartFragment2 owner;

    PageDataCallback(MinuteChartFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onChart(TreeMap<Integer, ArrayList<ChartItem>> items) {
        owner.adjustLayout();
        // The layout is adjusted even when there is no data, but a null map stops before
        // rendering.
        if (items == null) {
            return;
        }
        ArrayList<ChartItem> dataList =  items.firstEntry().getValue();
        if (dataList != null && dataList.size() > 0) {
            // Items are appended to the existing list rather than replacing it, and the chart is
            // re-rendered even when nothing was added.
            owner.dataList.addAll(dataList);
        }
        owner.renderSingleDay();
    }
}
