/*
 * Retry handler for the strategy creation screen. It hides the soft keyboard first, then calls
 * CreateStrategyActivity.validateAndSave again.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyErrorRetryListener implements android.view.View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyErrorRetryListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.validateAndSave();
    }
}
