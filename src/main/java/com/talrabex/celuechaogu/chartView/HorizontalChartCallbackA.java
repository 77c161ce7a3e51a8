/*
 * Callback that passes each combined-chart item to the owner's updateMinuteInfo and calls
 * hideMinuteInfo on any action event.
 */
package com.talrabex.celuechaogu.chartView;

class HorizontalChartCallbackA extends ChartCallbackAdapter {

    final CombinedChartViewForHorizontal owner;

    HorizontalChartCallbackA(CombinedChartViewForHorizontal v) {
        this.owner = v;
    }

    @Override
    public void onCombinedEvent(ChartItem item) {
        owner.updateMinuteInfo(item);
    }

    @Override
    public void onAction() {
        owner.hideMinuteInfo();
    }
}
