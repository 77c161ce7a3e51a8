/*
 * Forwards the click straight to the activity's exitPage, with no checks or state of its own.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SaveStrategyListener implements View.OnClickListener {

    final CreateStrategyActivity activity;

    SaveStrategyListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitPage();
    }
}
