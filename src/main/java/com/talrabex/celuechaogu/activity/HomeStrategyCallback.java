package com.talrabex.celuechaogu.activity;

class HomeStrategyCallback implements CreateStrategyActivity.FactorChangeListener {
    final HomeActivity activity;

    HomeStrategyCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFactorsChanged() {
        if (!activity.isFinishing() && activity.subscribeFragment != null) {
            activity.subscribeFragment.refresh();
        }
    }
}
