/*
 * Forwards every click to openChart on the CreateStrategyActivity passed to the constructor; the
 * listener keeps no state of its own.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyConfirmClickListener implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyConfirmClickListener(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openChart();
    }
}
