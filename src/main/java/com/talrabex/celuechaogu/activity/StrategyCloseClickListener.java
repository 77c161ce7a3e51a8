/*
 * Closes StrategyDetailsActivityNew when the bound view is clicked.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class StrategyCloseClickListener implements View.OnClickListener {
    final StrategyDetailsActivityNew activity;

    StrategyCloseClickListener(StrategyDetailsActivityNew detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
