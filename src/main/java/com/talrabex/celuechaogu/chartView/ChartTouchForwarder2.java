package com.talrabex.celuechaogu.chartView;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning false after replaying the touch on volumeChart lets the price chart handle it too.
 */
class ChartTouchForwarder2 implements View.OnTouchListener {
    final MinuteChartFragment owner;

    ChartTouchForwarder2(MinuteChartFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.volumeChart.onTouchEvent(event);
        return false;
    }
}
