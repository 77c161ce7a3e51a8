/*
 * Close-button handler that leaves the strategy creation screen through
 * CreateStrategyActivity.exitPage, the same path the back listener takes.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyCloseListener implements android.view.View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyCloseListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitPage();
    }
}
