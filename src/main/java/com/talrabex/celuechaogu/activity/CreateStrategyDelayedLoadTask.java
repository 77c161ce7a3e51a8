/*
 * Runnable that calls CreateStrategyActivity.initGuide when run, so the guide setup can be posted
 * for later rather than run at once.
 */
package com.talrabex.celuechaogu.activity;

class CreateStrategyDelayedLoadTask implements Runnable {
    final CreateStrategyActivity activity;

    CreateStrategyDelayedLoadTask(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initGuide();
    }
}
