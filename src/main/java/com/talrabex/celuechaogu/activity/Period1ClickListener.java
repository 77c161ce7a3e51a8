/*
 * Click listener that asks the details activity to show the stock dialog for period index 1.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class Period1ClickListener implements View.OnClickListener {

  final StrategyDetailsActivityNew activity;

  Period1ClickListener(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.showStockDialog(1);
  }
}
