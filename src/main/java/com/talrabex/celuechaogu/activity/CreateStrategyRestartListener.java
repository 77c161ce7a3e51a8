/*
 * Click handler that hides the keyboard, then calls showResult with no result object and false
 * instead of a backtest result.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyRestartListener implements android.view.View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyRestartListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.showResult(null, false);
    }
}
