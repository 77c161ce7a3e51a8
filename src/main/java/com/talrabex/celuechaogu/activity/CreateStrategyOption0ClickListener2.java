/*
 * Holds the CreateStrategyActivity given at construction and passes it the fixed page index 0, so
 * each page button needs its own listener class.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * Calls showProgressPage with index 0 on every click.
 */
class CreateStrategyOption0ClickListener2 implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyOption0ClickListener2(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showProgressPage(0);
    }
}
