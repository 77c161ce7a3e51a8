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
        owner.lastHintView.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(owner.lastView, "alpha", 0f, 1f).setDuration(300).start();
        owner.lastView.setVisibility(View.VISIBLE);
    }
}
