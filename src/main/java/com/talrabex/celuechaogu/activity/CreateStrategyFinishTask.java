/*
 * Runnable posted after a successful save that finishes CreateStrategyActivity, reached through
 * the request callback that scheduled it.
 */
package com.talrabex.celuechaogu.activity;

class CreateStrategyFinishTask implements Runnable {
    final CreateStrategyRequestCallback callback;

    CreateStrategyFinishTask(CreateStrategyRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.finish();
    }
}
