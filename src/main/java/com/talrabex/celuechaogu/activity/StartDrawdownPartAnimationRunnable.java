/*
 * When run, starts the activity's rdrAnimSet animation on its drawdownPart view; the runnable
 * keeps no other state.
 */
package com.talrabex.celuechaogu.activity;

class StartDrawdownPartAnimationRunnable implements Runnable {
    final CreateStrategyActivity activity;

    StartDrawdownPartAnimationRunnable(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void run() {
        activity.drawdownPart.startAnimation(activity.rdrAnimSet);
    }
}
