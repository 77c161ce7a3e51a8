package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * Shows page 4 of the metric explanation dialog on any click.
 */
class CreateStrategyStep4Listener implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyStep4Listener(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showProgress(4);
    }
}
