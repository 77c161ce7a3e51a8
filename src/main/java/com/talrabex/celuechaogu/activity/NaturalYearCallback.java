/*
 * Handles the natural-year performance reply for either the "lastYear" request or the current-year
 * request. The parsed NaturalYearBean is cached on the activity so later tab switches reuse it,
 * then bound to the view. For last-year requests, both year tabs that TimeRangeClickListener
 * disabled are re-enabled on every outcome, and failures move the selection back to index 0.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.bean.NaturalYearBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

class NaturalYearCallback implements HttpClient.ResponseCallback {

  final StrategyDetailsActivityNew activity;
  final String yearType;

  NaturalYearCallback(StrategyDetailsActivityNew activity, String yearType) {
    this.activity = activity;
    this.yearType = yearType;
  }

  @Override public void onFailure(String error) {
    activity.showErrorToast("网络异常, 请重试");
    // A failed last-year load goes back to the right tab (index 0), so no tab stays selected
    // without data.
    if (yearType.equals("lastYear")) {
      activity.selectedIndex = 0;
      activity.selectRightTab();
      activity.tv_naturalYear_1.setEnabled(true);
      activity.tv_naturalYear_2.setEnabled(true);
    }
  }

  @Override public void onSuccess(String jsonData) {
    try {
      if (yearType.equals("lastYear")) {
        activity.lastYearData = JsonUtils.fromJson(jsonData, NaturalYearBean.class);
        activity.bindStrategy(activity.lastYearData);
        activity.tv_naturalYear_1.setEnabled(true);
        activity.tv_naturalYear_2.setEnabled(true);
      } else {
        activity.curYearData = JsonUtils.fromJson(jsonData, NaturalYearBean.class);
        activity.bindStrategy(activity.curYearData);
      }
    } catch (Exception e) {
      activity.tv_naturalYear_1.setEnabled(true);
      activity.tv_naturalYear_2.setEnabled(true);
      e.printStackTrace();
    }
  }

  @Override public void onError(Exception e) {
    activity.showErrorToast("网络异常, 请重试");
    if (yearType.equals("lastYear")) {
      activity.selectedIndex = 0;
      activity.selectRightTab();
      activity.tv_naturalYear_1.setEnabled(true);
      activity.tv_naturalYear_2.setEnabled(true);
    }
  }
}
