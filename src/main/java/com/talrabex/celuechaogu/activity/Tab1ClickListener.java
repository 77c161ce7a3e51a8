package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * Click listener that asks the details activity to show the position dialog for tab index 1.
 */
class Tab1ClickListener implements View.OnClickListener {

  final StrategyDetailsActivityNew activity;

  Tab1ClickListener(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.showPositionDialog(1);
  }
}
