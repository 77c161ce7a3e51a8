/*
 * Runnable posted by CreateStrategyBacktestCallback that shows the result already stored on the
 * activity once the minimum wait is over.
 */
package com.talrabex.celuechaogu.activity;

class CreateStrategyBacktestDelayTask implements Runnable {
    final CreateStrategyBacktestCallback parent;

    CreateStrategyBacktestDelayTask(CreateStrategyBacktestCallback callback) {
        this.parent = callback;
    }

    @Override
    public void run() {
        parent.activity.showResult(parent.activity.result, true);
    }
}
