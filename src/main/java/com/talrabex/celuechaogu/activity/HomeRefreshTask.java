package com.talrabex.celuechaogu.activity;

class HomeRefreshTask implements Runnable {
    final HomeActivity activity;

    HomeRefreshTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showSubscribeTab(false);
    }
}
