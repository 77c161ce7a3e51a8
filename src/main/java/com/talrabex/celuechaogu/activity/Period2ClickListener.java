/*
 * Click listener that asks the details activity to show the stock dialog for period index 2.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class Period2ClickListener implements View.OnClickListener {

  final StrategyDetailsActivityNew activity;

  Period2ClickListener(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.showStockDialog(2);
  }
}
