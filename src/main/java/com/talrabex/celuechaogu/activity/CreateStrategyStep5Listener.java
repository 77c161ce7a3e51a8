package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * Shows page 5 of the metric explanation dialog on any click.
 */
class CreateStrategyStep5Listener implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyStep5Listener(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showProgress(5);
    }
}
