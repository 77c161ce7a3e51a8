/*
 * Adapts a HttpClient.ResponseCallback to a StockMarketListener for minute and five-day chart
 * requests, parsing the payload with parseChart and delivering the date-keyed TreeMap to onChart.
 */
package com.talrabex.celuechaogu.util;

import com.talrabex.celuechaogu.chartView.ChartItem;
import com.talrabex.celuechaogu.util.HttpClient.ResponseCallback;
import com.talrabex.celuechaogu.util.StockMarketApi.StockMarketListener;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;

class TreeMapResponseCallback implements ResponseCallback {
  final StockMarketApi api;
  final StockMarketListener listener;

  TreeMapResponseCallback(StockMarketApi api, StockMarketListener listener) {
    this.api = api;
    this.listener = listener;
  }

  @Override
  public void onFailure(String msg) {
    if (listener != null)
      listener.onFailure(msg);
  }

  @Override
  public void onSuccess(String msg) {
    // A null listener drops every outcome without parsing; only JSONException becomes onError,
    // while other runtime exceptions from parseChart escape this method.
    if (listener != null) {
      try {
        TreeMap<Integer, ArrayList<ChartItem>> chartItems = api.parseChart(msg);
        listener.onChart(chartItems);
      } catch (JSONException e) {
        e.printStackTrace();
        listener.onError(e);
      }
    }
  }

  @Override
  public void onError(Exception e) {
    if (listener != null)
      listener.onError(e);
  }
}
