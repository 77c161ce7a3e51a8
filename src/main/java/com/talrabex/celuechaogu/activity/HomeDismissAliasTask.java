package com.talrabex.celuechaogu.activity;

class HomeDismissAliasTask implements Runnable {
    final HomeLoginCallback owner;

    HomeDismissAliasTask(HomeLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.guideView.dismiss();
    }
}
