/*
 * Loads the strategy's ranking list and shows it in a ranking dialog, setting the strategy's
 * retaReturn as the list's value. Failures, errors and incomplete lists all show the same retry
 * toast.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Context;

import com.talrabex.celuechaogu.bean.RankingListBean;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

class RankingCallback implements HttpClient.ResponseCallback {

  final StrategyDetailsActivityNew activity;

  RankingCallback(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onFailure(String error) {
    activity.showErrorToast("获取排名失败, 请重试");
  }

  @Override public void onSuccess(String jsonData) {
    activity.rankingList = JsonUtils.fromJson(jsonData, RankingListBean.class);
    // Appending "" turns the numeric return into its string form for setValue.
    activity.rankingList.setValue(activity.strategyDetails.getStrategy().getRetaReturn() + "");
    // Only a list of exactly five targets is shown; a null list or any other size counts as a
    // failed load.
    if (activity.rankingList.getTargetList() != null
        && activity.rankingList.getTargetList().size() == 5) {
      DialogFactory.showRankingDialog((Context) activity.activity).bindRanking(activity.rankingList);
    } else {
      activity.showErrorToast("获取排名失败, 请重试");
    }
  }

  @Override public void onError(Exception e) {
    activity.showErrorToast("获取排名失败, 请重试");
  }
}
