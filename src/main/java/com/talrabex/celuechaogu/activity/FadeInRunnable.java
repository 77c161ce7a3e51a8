/*
 * Reveals the factor container with a one-second fade from fully transparent to opaque.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

class FadeInRunnable implements Runnable {

    final ShowFactorActivity activity;

    FadeInRunnable(ShowFactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The view is made visible first, because an AlphaAnimation on a hidden view draws
        // nothing.
        activity.factorContainer.setVisibility(View.VISIBLE);
        AlphaAnimation animDisplay = new AlphaAnimation(0, 1);
        animDisplay.setDuration(1000);
        activity.factorContainer.startAnimation(animDisplay);
    }
}
