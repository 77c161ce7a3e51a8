package com.talrabex.celuechaogu.activity;

import android.animation.ObjectAnimator;
import android.view.View;

class GuideFadeInNextTask implements Runnable {
    final GuideForCreateStrategy owner;

    GuideFadeInNextTask(GuideForCreateStrategy owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.timeFactorsPart.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(owner.reverseResultPart, "alpha", 0f, 1f).setDuration(300).start();
        owner.reverseResultPart.setVisibility(View.VISIBLE);
    }
}
