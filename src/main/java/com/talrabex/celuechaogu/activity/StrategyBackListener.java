package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * The title bar's "完成" submits the name, the same as the save button.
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
