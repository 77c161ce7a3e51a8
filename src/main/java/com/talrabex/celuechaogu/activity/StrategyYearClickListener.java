/*
 * Selects year tab index 0 and shows its data, loading it only when nothing is cached.
 */
package com.talrabex.celuechaogu.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

class StrategyYearClickListener implements View.OnClickListener {

    final StrategyDetailsActivityNew activity;

    StrategyYearClickListener(StrategyDetailsActivityNew detailsActivity) {
        activity = detailsActivity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view) {
        // Index 0 is the case StrategyChartClickListener maps to curYearData, so it must be set
        // before the data is bound or loaded.
        activity.selectedIndex = 0;
        activity.selectRightTab();

        // Cached data is reused. Otherwise a "curYear" request is made.
        if (activity.curYearData != null) {
            activity.bindStrategy(activity.curYearData);
        } else {
            activity.loadDetails("curYear");
        }
    }
}
