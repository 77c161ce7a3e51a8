package com.talrabex.celuechaogu.activity;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * After the second choice (long or short term) has faded out, fades in the timing-factor step.
 */
class ChooseFadeRunnable implements Runnable {
    final GuideForCreateStrategy owner;

    ChooseFadeRunnable(GuideForCreateStrategy owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.chooseFactorPart.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(owner.timeFactorsPart, "alpha", 0f, 1f).setDuration(300).start();
        owner.timeFactorsPart.setVisibility(View.VISIBLE);
    }
}
