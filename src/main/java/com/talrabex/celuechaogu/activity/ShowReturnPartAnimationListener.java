/*
 * Runs the stored ScaleAnimation on returnPart once the animation this listener watches has ended,
 * first making the view visible. Start and repeat events need no handling and are empty.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ShowReturnPartAnimationListener implements Animation.AnimationListener {
    final CreateStrategyActivity activity;
    final ScaleAnimation animation;

    ShowReturnPartAnimationListener(CreateStrategyActivity createStrategyActivity, ScaleAnimation scaleAnimation) {
        this.activity = createStrategyActivity;
        this.animation = scaleAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Setting VISIBLE before startAnimation ensures the follow-up animation is shown rather
        // than run on a hidden view.
        activity.returnPart.setVisibility(View.VISIBLE);
        activity.returnPart.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
