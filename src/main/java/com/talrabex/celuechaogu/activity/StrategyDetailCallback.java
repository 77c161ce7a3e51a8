/*
 * Handles each strategy details reply by parsing it into StrategyDetailsBean, binding it once
 * views are ready and scheduling the next refresh. If a failure or error arrives before any
 * details are loaded, it shows a network error view whose retry button reloads. If details already
 * exist, the error stays silent and only the refresh is rescheduled. Success also records the
 * request-return and UI-shown times in OpenDetailsTimeTracker.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.bean.StrategyDetailsBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;
import com.talrabex.celuechaogu.util.OpenDetailsTimeTracker;

class StrategyDetailCallback implements HttpClient.ResponseCallback {

  final StrategyDetailsActivityNew activity;

  StrategyDetailCallback(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onFailure(String error) {
    // A deleted strategy closes the screen instead of offering a retry.
    if ("STRATEGY_READ_ERROR".equals(error)) {
      activity.showErrorToast("该策略已经被删除, 请刷新列表");
      activity.finish();
    } else {
      activity.onPreLoad();
      if (activity.strategyDetails == null) {
        activity.showErrorToast("网络异常, 请重试");
        activity.setNetworkErrorVisible(true, new RetryLoadClickListener(this));
      } else {
        activity.scheduleRefresh();
      }
    }
  }

  @Override public void onSuccess(String jsonData) {
    OpenDetailsTimeTracker.requestReturnTime = System.currentTimeMillis();
    activity.onPreLoad();
    activity.strategyDetails = JsonUtils.fromJson(jsonData, StrategyDetailsBean.class);
    // Binding waits until initViews is set, but strategyDetails is stored in any case for later
    // use.
    if (activity.initViews) {
      activity.bindDetails();
    }
    OpenDetailsTimeTracker.uiShownTime = System.currentTimeMillis();
    OpenDetailsTimeTracker.logTimings();
    activity.setNetworkErrorVisible(false, null);
    activity.scheduleRefresh();
  }

  @Override public void onError(Exception e) {
    activity.onPreLoad();
    if (activity.strategyDetails == null) {
      activity.showErrorToast("网络异常, 请重试");
      activity.setNetworkErrorVisible(true, new RetryReloadClickListener(this));
    } else {
      activity.scheduleRefresh();
    }
  }
}
