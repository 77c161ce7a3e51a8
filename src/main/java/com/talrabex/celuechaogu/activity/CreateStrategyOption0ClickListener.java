/*
 * Calls showSecondProgress with index 0 on the held CreateStrategyActivity for each click; sibling
 * listeners pass 1 and 2.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyOption0ClickListener implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyOption0ClickListener(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showSecondProgress(0);
    }
}
