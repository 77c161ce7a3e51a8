/*
 * Passes every touch on the price chart on to the volume chart as well. It then returns false, so
 * the price chart still handles the touch itself.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.MotionEvent;
import android.view.View;

class ChartTouchForwarder3 implements View.OnTouchListener {
    final MinuteChartFragment2 owner;

    ChartTouchForwarder3(MinuteChartFragment2 minuteChartFragment2) {
        owner = minuteChartFragment2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.barChart.onTouchEvent(event);
        return false;
    }
}
