/*
 * Shows the strategy menu dialog on click, with a MoreOptionsCallback that reaches the activity
 * through this listener's activity field.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.util.DialogFactory;

class MoreOptionsClickListener implements View.OnClickListener {

  final StrategyDetailsActivityNew activity;

  MoreOptionsClickListener(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    DialogFactory.showStrategyMenuDialog(activity.activity, new MoreOptionsCallback(this));
  }
}
