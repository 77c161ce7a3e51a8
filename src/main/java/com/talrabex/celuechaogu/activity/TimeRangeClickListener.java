/*
 * Selects the last-year range by setting selectedIndex to 1 and selecting the left tab. It then
 * binds the cached last-year data or, if there is none, disables both year tabs and requests it.
 */
package com.talrabex.celuechaogu.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

class TimeRangeClickListener implements View.OnClickListener {

  final StrategyDetailsActivityNew activity;

  TimeRangeClickListener(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override public void onClick(View v) {
    activity.selectedIndex = 1;
    activity.selectLeftTab();
    if (activity.lastYearData != null) {
      activity.bindStrategy(activity.lastYearData);
    } else {
      // The tabs stay disabled until NaturalYearCallback re-enables them, so repeated taps cannot
      // start duplicate requests.
      activity.tv_naturalYear_1.setEnabled(false);
      activity.tv_naturalYear_2.setEnabled(false);
      activity.loadDetails("lastYear");
    }
  }
}
