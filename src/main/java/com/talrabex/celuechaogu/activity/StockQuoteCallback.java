/*
 * Applies a market snapshot to the market screen and its chart. On every snapshot it updates the
 * quote and the chart's price, time, volume and exchange. The stock name, exchange code, stock id
 * and previous close are set only on the initial load.
 */
package com.talrabex.celuechaogu.activity;

import java.util.Map;

import com.talrabex.celuechaogu.util.StockMarketApi;

class StockQuoteCallback extends StockMarketApi.StockMarketListener {

    final StockMarketActivity activity;
    final boolean initial;

    StockQuoteCallback(StockMarketActivity activity, boolean initial) {
        this.activity = activity;
        this.initial = initial;
    }

    @Override
    public void onSnapshot(Map<String, Map<String, String>> infoMap) {
        // The snapshot map is keyed by stock id and must contain activity.stockId, because
        // snapshotData is dereferenced below.
        Map<String, String> snapshotData = infoMap.get(activity.stockId);
        activity.updateQuote(snapshotData);

        if (initial) {
            activity.chartView.setStockName(activity.stockName);
            activity.chartView.setBelongTo(snapshotData.get("exchangeCD"));
            activity.chartView.setStockData(0, activity.stockId);
            // prevClosePrice must be a numeric string, since Double.parseDouble throws on anything
            // else.
            activity.chartView.setYesterdayClose(Double.parseDouble(snapshotData.get("prevClosePrice")));
        }
        activity.chartView.setCurrentPrice(snapshotData.get("lastPrice"));
        activity.chartView.setCurrentTime(StockMarketActivity.cleanValue(snapshotData.get("dataTime")));
        activity.chartView.setCurrentVolume(activity.volumeText);
        activity.chartView.setExchange(snapshotData.get("exchange"));
    }
}
