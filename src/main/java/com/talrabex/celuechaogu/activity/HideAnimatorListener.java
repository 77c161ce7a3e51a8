/*
 * Removes the market screen's cover view from layout once an animation ends; the start, cancel and
 * repeat callbacks do nothing.
 */
package com.talrabex.celuechaogu.activity;

import android.animation.Animator;
import android.view.View;

class HideAnimatorListener implements Animator.AnimatorListener {

    final StockMarketActivity activity;

    HideAnimatorListener(StockMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Animator.cancel also delivers onAnimationEnd after onAnimationCancel, so a cancelled
     * animation hides the cover as well.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        activity.coverView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
