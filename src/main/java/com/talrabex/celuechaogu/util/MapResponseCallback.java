/*
 * Adapts a HttpClient.ResponseCallback to a StockMarketApi.StockMarketListener for snapshot and
 * list requests: the success payload is parsed by parseSnapshot into a ticker-keyed map and
 * delivered to onSnapshot.
 */
package com.talrabex.celuechaogu.util;

import com.talrabex.celuechaogu.util.HttpClient.ResponseCallback;
import com.talrabex.celuechaogu.util.StockMarketApi.StockMarketListener;

import java.util.Map;

import org.json.JSONException;

class MapResponseCallback implements ResponseCallback {
  final StockMarketApi api;
  final StockMarketListener listener;

  MapResponseCallback(StockMarketApi api, StockMarketListener listener) {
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
    // With a null listener every outcome is dropped and nothing is parsed; only JSONException
    // becomes onError, while other runtime exceptions from parsing escape this method.
    if (listener != null) {
      try {
        Map<String, Map<String, String>> resultMap = api.parseSnapshot(msg);
        listener.onSnapshot(resultMap);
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
