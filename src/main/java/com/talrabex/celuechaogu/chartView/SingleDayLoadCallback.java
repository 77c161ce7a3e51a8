/*
 * Handles a single-day result. It first sizes the two charts via adjustLayout, which acts only
 * once. When a map arrives, it appends the first day's items to dataList and redraws with
 * renderSingleDay.
 */
package com.talrabex.celuechaogu.chartView;

import com.talrabex.celuechaogu.util.StockMarketApi;

import java.util.ArrayList;
import java.util.TreeMap;

class SingleDayLoadCallback extends StockMarketApi.StockMarketListener {
    final MinuteChartFragment2 owner;

    SingleDayLoadCallback(MinuteChartFragment2 minuteChartFragment2) {
        owner = minuteChartFragment2;
    }

    @Override
    public void onChart(TreeMap<Integer, ArrayList<ChartItem>> list) {
        owner.adjustLayout();
        if (list != null) {
            // Only the lowest-keyed day is used.
            ArrayList<ChartItem> dayData = list.firstEntry().getValue();
            if (dayData != null && dayData.size() > 0) {
                owner.dataList.addAll(dayData);
            }
            owner.renderSingleDay();
        }
    }
}
