package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * Moves the create-strategy flow to step 4 on any click.
 */
class CreateStrategyStep4Listener implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyStep4Listener(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        CreateStrategyActivity.goToStep(activity, 4);
    }
}
