/*
 * Confirm handler that sends the edited strategy name by calling
 * ModifyStrategyNameActivity.submitName on each click.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class StrategyConfirmListener implements View.OnClickListener {

    final ModifyStrategyNameActivity activity;

    StrategyConfirmListener(ModifyStrategyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitName();
    }
}
