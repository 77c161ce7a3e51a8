package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * "收益排名": asks where this strategy's return ranks and shows it in the ranking popup.
 */
class RankingClickListener implements View.OnClickListener {
    final StrategyDetailsActivityNew activity;

    RankingClickListener(StrategyDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRanking();
    }
}
