/*
 * Chains the stored ScaleAnimation onto rdrPart: the end of the first animation makes the view
 * visible and starts the second one. The start and repeat callbacks are left empty.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ShowRdrPartAnimationListener implements Animation.AnimationListener {
    final CreateStrategyActivity activity;
    final ScaleAnimation animation;

    ShowRdrPartAnimationListener(CreateStrategyActivity createStrategyActivity, ScaleAnimation scaleAnimation) {
        this.activity = createStrategyActivity;
        this.animation = scaleAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view must be visible before the animation starts, or the second scale would not
        // appear.
        activity.rdrPart.setVisibility(View.VISIBLE);
        activity.rdrPart.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
