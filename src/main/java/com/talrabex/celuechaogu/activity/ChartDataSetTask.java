/*
 * Pushes the LineChartActivity's chartInfo into its chartView; chartInfo is read when run, not
 * when constructed.
 */
package com.talrabex.celuechaogu.activity;

class ChartDataSetTask implements Runnable {
    final LineChartActivity activity;

    ChartDataSetTask(LineChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.chartView.setData(activity.chartInfo);
    }
}
