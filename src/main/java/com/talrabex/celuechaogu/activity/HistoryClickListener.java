/*
 * Opens the strategy history screen on click, passing the details activity's strategyId under the
 * "sid" extra.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.view.View;

class HistoryClickListener implements View.OnClickListener {

  final StrategyDetailsActivityNew activity;

  HistoryClickListener(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    Intent intent = new Intent(activity.activity, StrategyHistiryActivity.class);
    intent.putExtra("sid", activity.strategyId);
    activity.startActivity(intent);
  }
}
