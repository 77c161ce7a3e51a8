/*
 * Calls showFactorPage with false on the held CreateStrategyActivity for each click; this listener
 * never passes true.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyToggleClickListener implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyToggleClickListener(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showFactorPage(false);
    }
}
