/*
 * Connects the combined chart's callbacks to the view: a selected point updates the minute info,
 * and an action hides it.
 */
package com.talrabex.celuechaogu.chartView;

class CombinedChartDataListener extends ChartCallbackAdapter {
    final CombinedChartView owner;

    CombinedChartDataListener(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onCombinedEvent(ChartItem i) {
        owner.updateMinuteInfo(i);
    }

    @Override
    public void onAction() {
        owner.hideMinuteInfo();
    }
}
