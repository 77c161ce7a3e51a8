/*
 * Touch listener that passes every touch event on to the owner's barChart, so the bar chart
 * receives the same gesture.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.MotionEvent;
import android.view.View;

class ChartTouchForwarderAlt implements View.OnTouchListener {

    final CandleChartFragment2 owner;

    ChartTouchForwarderAlt(CandleChartFragment2 v) {
        this.owner = v;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        owner.barChart.onTouchEvent(e);
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
