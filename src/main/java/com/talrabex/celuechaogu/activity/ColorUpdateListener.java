/*
 * Paints the market screen's title bar, header and spacer the same color on every frame of a color
 * animation, so the three stay in step.
 */
package com.talrabex.celuechaogu.activity;

import android.animation.ValueAnimator;

class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final StockMarketActivity activity;

    ColorUpdateListener(StockMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int-valued animator such as ofInt or ofArgb; a float-valued one would
        // throw ClassCastException here.
        int value = (int) animation.getAnimatedValue();
        activity.titleBar.setBackgroundColor(value);
        activity.headerView.setBackgroundColor(value);
        activity.spacerView.setBackgroundColor(value);
    }
}
