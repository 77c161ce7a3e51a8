/*
 * Passes index 1 to showSecondProgress on the held CreateStrategyActivity for each click, matching
 * the 0 and 2 variants.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyOption1ClickListener implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyOption1ClickListener(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showSecondProgress(1);
    }
}
