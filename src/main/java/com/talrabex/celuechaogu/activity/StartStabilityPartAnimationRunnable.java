/*
 * When run, starts stabilityAnimSet on stabilityPart, looking both up on the activity at that
 * moment rather than at construction.
 */
package com.talrabex.celuechaogu.activity;

class StartStabilityPartAnimationRunnable implements Runnable {
    final CreateStrategyActivity activity;

    StartStabilityPartAnimationRunnable(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void run() {
        activity.stabilityPart.startAnimation(activity.stabilityAnimSet);
    }
}
