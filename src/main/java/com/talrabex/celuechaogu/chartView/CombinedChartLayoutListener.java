/*
 * Forwards horizontal chart events to the combined view: a selected candle updates the daily info,
 * and an action hides it.
 */
package com.talrabex.celuechaogu.chartView;

class CombinedChartLayoutListener extends ChartCallbackAdapter {
    final CombinedChartView owner;

    CombinedChartLayoutListener(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onHorizontalEvent(KLineItem i) {
        owner.updateDailyInfo(i);
    }

    @Override
    public void onAction() {
        owner.hideDailyInfo();
    }
}
