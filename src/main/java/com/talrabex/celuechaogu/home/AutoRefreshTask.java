/*
 * Runnable handed to the fragment's scheduler; each run asks the fragment to reload the market
 * index figures.
 */
package com.talrabex.celuechaogu.home;

class AutoRefreshTask implements Runnable {
    final HomeFragment fragment;

    AutoRefreshTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.  onRefreshTick();
    }
}
