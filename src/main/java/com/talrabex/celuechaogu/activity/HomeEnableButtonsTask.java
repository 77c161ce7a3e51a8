package com.talrabex.celuechaogu.activity;

class HomeEnableButtonsTask implements Runnable {
    final HomeActivity activity;

    HomeEnableButtonsTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.homeButton.setEnabled(true);
        activity.discoverButton.setEnabled(true);
        activity.interactionButton.setEnabled(true);
        activity.myOwnButton.setEnabled(true);
    }
}
