/*
 * Opens the help screen when the calculator help view is tapped, passing the strategy's calculator
 * URL, a statistics label and the page title as extras.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.view.View;

class CalculatorHelpClickListener implements View.OnClickListener {

  final StrategyDetailsActivityNew activity;

  CalculatorHelpClickListener(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    Intent it = new Intent(activity.activity, HelpActivity.class);
    // strategyDetails is dereferenced here, so a tap before the details have loaded throws
    // NullPointerException.
    it.putExtra("url", activity.strategyDetails.getCalculator());
    it.putExtra("typeStatistic", "持股计算器详情页(HTML)");
    it.putExtra("title", "持股计算器");
    activity.startActivity(it);
  }
}
