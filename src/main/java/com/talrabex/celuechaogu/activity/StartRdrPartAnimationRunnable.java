/*
 * When run, starts the activity's drawdownAnimSet animation on its rdrPart view, reading both
 * fields at run time.
 */
package com.talrabex.celuechaogu.activity;

class StartRdrPartAnimationRunnable implements Runnable {
    final CreateStrategyActivity activity;

    StartRdrPartAnimationRunnable(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void run() {
        activity.rdrPart.startAnimation(activity.drawdownAnimSet);
    }
}
