package com.talrabex.celuechaogu.activity;

import android.animation.ObjectAnimator;
import android.view.View;

class GuideFadeInStatusTask implements Runnable {
    final GuideForCreateStrategy owner;

    GuideFadeInStatusTask(GuideForCreateStrategy owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.reverseResultPart.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(owner.namedPart, "alpha", 0f, 1f).setDuration(300).start();
        owner.namedPart.setVisibility(View.VISIBLE);
    }
}
