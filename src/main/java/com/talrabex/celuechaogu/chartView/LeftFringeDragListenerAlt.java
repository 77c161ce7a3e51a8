/*
 * Reacts to a drag past the chart's left edge by showing loading and dispatching a new request,
 * unless paging has reached its end.
 */
package com.talrabex.celuechaogu.chartView;

import com.github.mikephil.charting.listener.ChartTouchListener;

class LeftFringeDragListenerAlt implements ChartTouchListener.OnDragFringeListener {

    final CandleChartFragment2 owner;

    LeftFringeDragListenerAlt(CandleChartFragment2 v) {
        this.owner = v;
    }

    @Override
    public void onDragToLeftFringe() {
        // Skipped when highlightIndex equals requestStep - 1; for example, requestStep 3 and
        // highlightIndex 2 means the drag triggers nothing.
        if (owner.highlightIndex != owner.requestStep - 1) {
            owner.showLoading();
            owner.dispatchRequest();
        }
    }
}
