/*
 * Touch listener that passes every touch event on to the owner's volumeChart, so the volume chart
 * receives the same gesture.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.MotionEvent;
import android.view.View;

class ChartTouchForwarder implements View.OnTouchListener {

    final CandleChartFragment owner;

    ChartTouchForwarder(CandleChartFragment v) {
        this.owner = v;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        owner.volumeChart.onTouchEvent(e);
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
