/*
 * Callback that passes each horizontal K-line item to the owner's updateInfoPart and calls
 * hideInfoPart on any action event.
 */
package com.talrabex.celuechaogu.chartView;

class HorizontalChartCallbackB extends ChartCallbackAdapter {

    final CombinedChartViewForHorizontal owner;

    HorizontalChartCallbackB(CombinedChartViewForHorizontal v) {
        this.owner = v;
    }

    @Override
    public void onHorizontalEvent(KLineItem item) {
        owner.updateInfoPart(item);
    }

    @Override
    public void onAction() {
        owner.hideInfoPart();
    }
}
