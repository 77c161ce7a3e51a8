/*
 * Consumes every touch on the view it is set on by returning true, so that view's own touch
 * handling never runs and the event ends there.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final MinuteChartFragment2 owner;

    ConsumeTouchListener(MinuteChartFragment2 minuteChartFragment2) {
        owner = minuteChartFragment2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
