/*
 * Passes 2 to showProgress on click and has no other logic.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class StrategyPeriodTwoListener implements View.OnClickListener {

    final CreateStrategyActivity activity;

    StrategyPeriodTwoListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress(2);
    }
}
