/*
 * Posted 300 ms after a tab click to clear tabClickInProgress, which lets swipe-driven label
 * scaling resume.
 */
package com.talrabex.celuechaogu.home;

class TabClickResetTask implements Runnable {

    final HomeTabFragment fragment;

    TabClickResetTask(HomeTabFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tabClickInProgress = false;
    }
}
