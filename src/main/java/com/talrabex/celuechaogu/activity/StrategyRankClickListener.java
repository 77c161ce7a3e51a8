/*
 * Shows the strategy's ranking on click. It reuses the activity's stored rankingBean when its
 * target list has exactly five entries, and otherwise calls submitRateReturn with the strategy's
 * return rate.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Context;
import android.view.View;

import com.talrabex.celuechaogu.bean.StrategyDetailsBean;
import com.talrabex.celuechaogu.util.DialogFactory;

class StrategyRankClickListener implements View.OnClickListener {
    final CreateStrategyActivity activity;
    final StrategyDetailsBean bean;

    StrategyRankClickListener(CreateStrategyActivity createStrategyActivity, StrategyDetailsBean bean) {
        this.activity = createStrategyActivity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Five is the size RankingLoadCallback requires, so a bean stored after a wrong-sized
        // response is not reused.
        if (this.activity.rankingBean != null && this.activity.rankingBean.getTargetList() != null && this.activity.rankingBean.getTargetList().size() == 5) {
            DialogFactory.showRankingDialog((Context) activity.activity).bindRanking(activity.rankingBean);
        } else {
            activity.submitRateReturn((float) bean.getStrategy().getRetaReturn());
        }
    }
}
