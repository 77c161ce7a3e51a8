/*
 * Passes 3 to showProgress on click; it differs from the other two period listeners only in that
 * value.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class StrategyPeriodThreeListener implements View.OnClickListener {

    final CreateStrategyActivity activity;

    StrategyPeriodThreeListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress(3);
    }
}
