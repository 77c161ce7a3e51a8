package com.talrabex.celuechaogu.activity;

import android.animation.ObjectAnimator;
import android.view.View;

class GuideFadeInLastTask implements Runnable {
    final GuideForCreateStrategy owner;

    GuideFadeInLastTask(GuideForCreateStrategy owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.baseFactorsPart.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(owner.chooseFactorPart, "alpha", 0f, 1f).setDuration(300).start();
        owner.chooseFactorPart.setVisibility(View.VISIBLE);
    }
}
