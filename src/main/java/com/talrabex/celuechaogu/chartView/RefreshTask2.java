/*
 * Scheduled task whose every run calls the owning fragment's fetchData on the scheduler thread.
 */
package com.talrabex.celuechaogu.chartView;

class RefreshTask2 implements Runnable {
    final MinuteChartFragment2 owner;

    RefreshTask2(MinuteChartFragment2 minuteChartFragment2) {
        owner = minuteChartFragment2;
    }

    @Override
    public void run() {
        owner.fetchData();
    }
}
