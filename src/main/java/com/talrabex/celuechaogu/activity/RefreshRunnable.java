/*
 * Runnable that calls reloadStrategy on the details activity each time it runs.
 */
package com.talrabex.celuechaogu.activity;

class RefreshRunnable implements Runnable {

  final StrategyDetailsActivityNew activity;

  RefreshRunnable(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.reloadStrategy();
  }
}
