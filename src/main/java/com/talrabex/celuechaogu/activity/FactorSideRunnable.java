package com.talrabex.celuechaogu.activity;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * After the first choice (large or small caps) has faded out, fades in the stock-picking factor step.
 */
class FactorSideRunnable implements Runnable {
    final GuideForCreateStrategy owner;

    FactorSideRunnable(GuideForCreateStrategy owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.chooseFactorPart.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(owner.baseFactorsPart, "alpha", 0f, 1f).setDuration(300).start();
        owner.baseFactorsPart.setVisibility(View.VISIBLE);
    }
}
