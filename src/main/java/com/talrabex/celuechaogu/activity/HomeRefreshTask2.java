/*
 * When run, asks the HomeActivity to show its index tab, passing true.
 */
package com.talrabex.celuechaogu.activity;

class HomeRefreshTask2 implements Runnable {
    final HomeActivity activity;

    HomeRefreshTask2(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showIndexTab(true);
    }
}
