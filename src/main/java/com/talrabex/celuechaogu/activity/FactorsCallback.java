/*
 * Handles the strategy factors response: on success it parses the JSON into FactorsTotal, caches
 * it on the details activity and shows it; failures and errors only show a toast.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.bean.FactorsTotal;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

class FactorsCallback implements HttpClient.ResponseCallback {

  final StrategyDetailsActivityNew activity;

  FactorsCallback(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onFailure(String error) {
    // This server code means the strategy no longer exists, so the toast asks for a list refresh
    // instead of a retry.
    if ("STRATEGY_READ_ERROR".equals(error)) {
      activity.showErrorToast("该策略已经被删除, 请刷新列表");
    } else {
      activity.showErrorToast("网络异常, 请重试");
    }
  }

  @Override public void onSuccess(String jsonData) {
    activity.factorsTotal = JsonUtils.fromJson(jsonData, FactorsTotal.class);
    activity.showFactors();
  }

  @Override public void onError(Exception e) {
    activity.showErrorToast("网络异常, 请重试");
  }
}
