/*
 * Touch listener that consumes every touch by returning true, so the view it is attached to
 * handles no touch events itself.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {

    final CandleChartFragment owner;

    NoOpTouchListener(CandleChartFragment v) {
        this.owner = v;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        return true;
    }
}
