/*
 * Holds the CreateStrategyActivity and forwards each click with page index 3, the last of the
 * fixed-index showProgressPage listeners, which cover 0 to 3.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * Calls showProgressPage with index 3 on every click.
 */
class CreateStrategyOption3ClickListener implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyOption3ClickListener(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showProgressPage(3);
    }
}
