/*
 * Retry handler for a failed detail load: it calls onPostLoad, then reloadStrategy to request the
 * details again.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {

  final StrategyDetailCallback parent;

  RetryLoadClickListener(StrategyDetailCallback parent) {
    this.parent = parent;
  }

  @Override public void onClick(View v) {
    parent.activity.onPostLoad();
    parent.activity.reloadStrategy();
  }
}
