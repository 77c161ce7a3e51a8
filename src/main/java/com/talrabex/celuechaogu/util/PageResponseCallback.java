/*
 * Adapts a HttpClient.ResponseCallback to a StockMarketListener for paged K-line requests: the
 * payload's content field is parsed by parseKlines and delivered with its paging fields to onPage.
 */
package com.talrabex.celuechaogu.util;

import com.talrabex.celuechaogu.chartView.KLineItem;
import com.talrabex.celuechaogu.util.HttpClient.ResponseCallback;
import com.talrabex.celuechaogu.util.StockMarketApi.StockMarketListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PageResponseCallback implements ResponseCallback {
  final StockMarketApi api;
  final StockMarketListener listener;

  PageResponseCallback(StockMarketApi api, StockMarketListener listener) {
    this.api = api;
    this.listener = listener;
  }

  @Override
  public void onFailure(String msg) {
    if (listener != null) {
      listener.onFailure(msg);
    }
  }

  @Override
  public void onSuccess(String msg) {
    if (listener != null) {
      try {
        // Removes every backslash-plus-double-quote pair before JSON parsing; the regex literal
        // matches a backslash followed by a quote.
        String input = msg.replaceAll("\\\\\"", "");
        JSONObject jsonObject = new JSONObject(input);
        String content = jsonObject.getString("content");
        List<KLineItem> kLineItemList = api.parseKlines(content);
        // page and totalPage are required; a missing one throws JSONException and ends in onError.
        // onPage receives totalPage before page.
        String page = jsonObject.getString("page");
        String totalPage = jsonObject.getString("totalPage");
        listener.onPage(kLineItemList, totalPage, page);
      } catch (JSONException e) {
        e.printStackTrace();
        listener.onError(e);
      }
    }
  }

  @Override
  public void onError(Exception e) {
    if (listener != null) {
      listener.onError(e);
    }
  }
}
