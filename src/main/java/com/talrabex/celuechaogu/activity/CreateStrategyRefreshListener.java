/*
 * Click handler that hides the soft keyboard before calling
 * CreateStrategyActivity.validateAndSave, so the save starts with the keyboard closed.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyRefreshListener implements android.view.View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyRefreshListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.validateAndSave();
    }
}
