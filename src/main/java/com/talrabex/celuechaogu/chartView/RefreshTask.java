/*
 * Scheduled by configure in realtime mode; each run reloads the fragment's minute data.
 */
package com.talrabex.celuechaogu.chartView;

class RefreshTask implements Runnable {
    final MinuteChartFragment owner;

    RefreshTask(MinuteChartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadData();
    }
}
