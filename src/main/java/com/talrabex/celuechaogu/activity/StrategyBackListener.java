package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * Back submits the name, the same as confirm, instead of just closing.
 */
class StrategyBackListener implements View.OnClickListener {

    final ModifyStrategyNameActivity activity;

    StrategyBackListener(ModifyStrategyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitName();
    }
}
