package com.talrabex.celuechaogu.activity;

import android.view.View;

class HomeStrategyRefreshClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeStrategyRefreshClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subscribeFragment.setRefreshing(true);
        activity.subscribeFragment.loadData();
    }
}
