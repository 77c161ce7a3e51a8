/*
 * Click handler that calls CreateStrategyActivity.validateAndSave directly; unlike the retry
 * listeners, it does not hide the soft keyboard first.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyLoadListener implements android.view.View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyLoadListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validateAndSave();
    }
}
