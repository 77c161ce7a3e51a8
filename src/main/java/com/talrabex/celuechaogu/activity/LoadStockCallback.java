/*
 * Pushes a market snapshot for one stock into the single-stock screen. It picks the quote keyed by
 * stockId, updates the quote header and order book, and refreshes the chart's price, time, volume
 * and exchange. The one-time chart setup (name, exchange code, data type 1, previous close) runs
 * only when firstLoad is true.
 */
package com.talrabex.celuechaogu.activity;

import java.util.Map;

import com.talrabex.celuechaogu.util.StockMarketApi;

class LoadStockCallback extends StockMarketApi.StockMarketListener {

  final StockMarketSingleActivity activity;
  final boolean firstLoad;

  LoadStockCallback(StockMarketSingleActivity activity, boolean firstLoad) {
    this.activity = activity;
    this.firstLoad = firstLoad;
  }

  @Override public void onSnapshot(Map<String, Map<String, String>> data) {
    // If the snapshot has no entry for stockId, quote is null and the later quote.get calls throw.
    Map<String, String> quote = data.get(activity.stockId);
    activity.updateQuote(quote);
    activity.chartView.updateBookData(quote);
    if (firstLoad) {
      activity.chartView.setStockName(activity.stockName);
      activity.chartView.setBelongTo(quote.get("exchangeCD"));
      activity.chartView.setStockData(1, activity.stockId);
      // parseDouble throws if prevClosePrice is absent or not numeric.
      activity.chartView.setYesterdayClose(Double.parseDouble(quote.get("prevClosePrice")));
    }
    activity.chartView.setCurrentPrice(quote.get("lastPrice"));
    activity.chartView.setCurrentTime(StockMarketSingleActivity.tempRemove(quote.get("dataTime")));
    activity.chartView.setCurrentVolume(activity.volumeText);
    activity.chartView.setExchange(quote.get("exchange"));
  }
}
