package com.talrabex.celuechaogu.activity;

class HomeStrategyDetailsCallback implements StrategyDetailsActivityNew.StrategyUpdateListener {
    final HomeActivity activity;

    HomeStrategyDetailsCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStrategyChanged() {
        if (!activity.isFinishing() && activity.subscribeFragment != null) {
            activity.subscribeFragment.refresh();
        }
    }

    @Override
    public void onNameChanged(String strategyName) {
        if (!activity.isFinishing() && activity.subscribeFragment != null) {
            activity.subscribeFragment.refresh();
        }
    }
}
