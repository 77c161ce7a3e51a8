/*
 * Handles the server reply to a strategy delete request made from the details screen. Every
 * outcome first calls onPreLoad and then reports by toast or dialog. On success it also closes the
 * screen with result 2, notifies the shared static update listener, and copies the returned
 * strategy count and amount into the current user, which is then saved.
 */
package com.talrabex.celuechaogu.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.SpUtils;

class DeleteStrategyCallback implements HttpClient.ResponseCallback {

  final StrategyDetailsActivityNew activity;

  DeleteStrategyCallback(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onFailure(String error) {
    activity.onPreLoad();
    // A missing strategy is treated as already deleted, so the screen closes with the same result
    // code 2 as a success.
    if ("QUERY_STRATEGY_ERROR".equals(error)) {
      //策略不存在
      activity.showErrorToast("删除失败, 该策略已经被删除");
      activity.finishWithResult(2);
    } else if ("HAS_FOLLOWED".equals(error)) {
      // A strategy that has subscribers cannot be deleted; a dialog with no callback is shown and
      // the screen stays open.
      DialogFactory.showConfirmDialog(activity.activity, "", "该策略已被其他用户订阅, 不能删除", "取消", "确定",
          null).setButtonLayout(false, true);
    } else {
      activity.showErrorToast("删除失败, 请重试");
    }
  }

  @Override public void onSuccess(String jsonData) {
    activity.onPreLoad();
    activity.showErrorToast("删除成功");
    activity.finishWithResult(2);
    if (StrategyDetailsActivityNew.updateListener != null) {
      StrategyDetailsActivityNew.updateListener.onStrategyChanged();
    }
    try {
      JSONObject result = new JSONObject(jsonData);
      // optInt returns 0 for an absent key, so a reply without these fields resets both user
      // totals to 0.
      int strategyCount = result.optInt("strategyCount");
      int strategyAmount = result.optInt("strategyAmount");
      ClcgApplication.getCurrentUser().setStrategyAmount(strategyAmount);
      ClcgApplication.getCurrentUser().setStrategyCount(strategyCount);
      SpUtils.saveUser(activity.activity, ClcgApplication.getCurrentUser());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override public void onError(Exception e) {
    activity.onPreLoad();
    activity.showErrorToast("删除失败, 请重试");
  }
}
