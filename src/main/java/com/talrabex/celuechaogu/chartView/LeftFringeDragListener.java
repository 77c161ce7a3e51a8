/*
 * Reacts to a drag past the chart's left edge by showing loading and requesting more data, unless
 * paging has reached its end.
 */
package com.talrabex.celuechaogu.chartView;

import com.github.mikephil.charting.listener.ChartTouchListener;

class LeftFringeDragListener implements ChartTouchListener.OnDragFringeListener {

    final CandleChartFragment owner;

    LeftFringeDragListener(CandleChartFragment v) {
        this.owner = v;
    }

    @Override
    public void onDragToLeftFringe() {
        // Skipped when selectedIndex equals stepSize - 1; for example, stepSize 5 and
        // selectedIndex 4 means the drag does nothing.
        if (owner.selectedIndex != owner.stepSize - 1) {
            owner.showLoading();
            owner.requestByType();
        }
    }
}
