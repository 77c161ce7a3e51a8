/*
 * Receives the ranking HTTP response for a strategy's return rate and parses it into a
 * RankingListBean. It stores the bean on the activity with the rate as its value, and shows the
 * ranking dialog only when the target list holds exactly five entries. Failures, errors and any
 * other list size all show the same retry toast.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Context;

import com.talrabex.celuechaogu.bean.RankingListBean;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;
import com.talrabex.celuechaogu.util.LogUtils;

class RankingLoadCallback implements HttpClient.ResponseCallback {
    final CreateStrategyActivity activity;
    final float returnRate;

    RankingLoadCallback(CreateStrategyActivity createStrategyActivity, float f) {
        this.activity = createStrategyActivity;
        this.returnRate = f;
    }

    @Override
    public void onFailure(String str) {
        activity.showErrorToast("获取排名失败, 请重试");
    }

    @Override
    public void onSuccess(String str) {
        activity.rankingBean = JsonUtils.fromJson(str, RankingListBean.class);
        // returnRate + "" turns the float into text, e.g. 12.5f becomes "12.5".
        activity.rankingBean.setValue(returnRate + "");
        int size = activity.rankingBean.getTargetList().size();
        LogUtils.logDebug(activity.className, "RankingListBean_size: " + size);
        // The bean stays on the activity even when the size is wrong, and
        // StrategyRankClickListener checks the same size of five before reusing it.
        if (size != 5) {
            activity.showErrorToast("获取排名失败, 请重试");
        } else {
            DialogFactory.showRankingDialog((Context) activity.activity).bindRanking(activity.rankingBean);
        }
    }

    @Override
    public void onError(Exception exception) {
        activity.showErrorToast("获取排名失败, 请重试");
    }
}
