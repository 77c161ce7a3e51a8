package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * Moves the create-strategy flow to step 5 on any click.
 */
class CreateStrategyStep5Listener implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyStep5Listener(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        CreateStrategyActivity.goToStep(activity, 5);
    }
}
