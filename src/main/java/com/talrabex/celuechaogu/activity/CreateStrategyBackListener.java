/*
 * Sends a back-button tap on the strategy creation screen to CreateStrategyActivity.exitPage, as
 * the close listener also does.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyBackListener implements android.view.View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyBackListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitPage();
    }
}
