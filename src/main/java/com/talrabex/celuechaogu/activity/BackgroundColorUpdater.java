/*
 * Forwards each animated color frame to the stock screen's title bar, info header and spacer view,
 * so all three change color together.
 */
package com.talrabex.celuechaogu.activity;

import android.animation.ValueAnimator;

class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {

  final StockMarketSingleActivity activity;

  BackgroundColorUpdater(StockMarketSingleActivity activity) {
    this.activity = activity;
  }

  @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // The cast unboxes an Integer, so the animator must be built with int color values or this
    // throws ClassCastException.
    int color = (int) valueAnimator.getAnimatedValue();
    activity.titleBar.setBackgroundColor(color);
    activity.infoHeaderView.setBackgroundColor(color);
    activity.headerSpacerView.setBackgroundColor(color);
  }
}
