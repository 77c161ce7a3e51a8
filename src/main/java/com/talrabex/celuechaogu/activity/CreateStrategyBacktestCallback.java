/*
 * Handles the backtest request's response. Failure and error both show the same toast and go back
 * to the factor page. Success parses the body into a StrategyDetailsBean stored on the activity,
 * then shows it no sooner than a random wait measured from startTime. That means startTime must be
 * taken when the request is sent.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.bean.StrategyDetailsBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;
import com.talrabex.celuechaogu.util.LogUtils;

class CreateStrategyBacktestCallback implements HttpClient.ResponseCallback {
    private final long startTime;
    final CreateStrategyActivity activity;

    CreateStrategyBacktestCallback(CreateStrategyActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onFailure(String response) {
        activity.showErrorToast("呃...回测失败了，再试一次吧");
        activity.showFactorPage(false);
    }

    @Override
    public void onSuccess(String response) {
        // 结果至少在随机的 3~5 秒后才展示
        int waitingTime = 3000 + activity.random.nextInt(2000);
        long costTime = System.currentTimeMillis() - startTime;
        LogUtils.logDebug(activity.className, "waitingTime: " + waitingTime);
        LogUtils.logDebug(activity.className, "costTime: " + costTime);
        activity.result = JsonUtils.fromJson(response, StrategyDetailsBean.class);
        // Example: with a wait of 4000 and a cost of 1200, the result is posted with a delay of
        // 2800 ms; with a cost of 5000, it is shown at once.
        if (costTime >= waitingTime) {
            activity.showResult(activity.result, true);
        } else {
            activity.rootView.postDelayed(new CreateStrategyBacktestDelayTask(this), waitingTime - costTime);
        }
    }

    @Override
    public void onError(Exception e) {
        activity.showErrorToast("呃...回测失败了，再试一次吧");
        activity.showFactorPage(false);
    }
}
