/*
 * Passes index 2 to showSecondProgress on the held CreateStrategyActivity for each click,
 * alongside the 0 and 1 variants.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyOption2ClickListener implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyOption2ClickListener(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showSecondProgress(2);
    }
}
