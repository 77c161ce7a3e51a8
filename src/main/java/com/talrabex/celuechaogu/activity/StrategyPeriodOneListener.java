/*
 * Passes 1 to the activity's showProgress on click; the sibling listeners pass 2 and 3.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class StrategyPeriodOneListener implements View.OnClickListener {

    final CreateStrategyActivity activity;

    StrategyPeriodOneListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress(1);
    }
}
