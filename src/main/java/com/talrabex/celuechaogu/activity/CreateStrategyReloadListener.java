/*
 * Returns to the factor page by calling showFactorPage(false), the same call that is made when a
 * backtest fails.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyReloadListener implements android.view.View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyReloadListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFactorPage(false);
    }
}
