/*
 * Click handler that calls CreateStrategyActivity.showProgress with 0 when the view is tapped.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyStepListener implements android.view.View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyStepListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress(0);
    }
}
