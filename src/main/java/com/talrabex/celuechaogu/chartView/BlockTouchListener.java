/*
 * Returning true marks each touch on the block view as handled, so the gesture stays with that
 * view.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.MotionEvent;
import android.view.View;

class BlockTouchListener implements View.OnTouchListener{
    final MinuteChartFragment owner;

    BlockTouchListener(MinuteChartFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
