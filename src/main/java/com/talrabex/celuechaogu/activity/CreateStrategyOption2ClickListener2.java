/*
 * Keeps the CreateStrategyActivity passed in at construction and forwards every click with the
 * fixed page index 2, doing no work of its own.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * Calls showProgressPage with index 2 on every click.
 */
class CreateStrategyOption2ClickListener2 implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyOption2ClickListener2(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showProgressPage(2);
    }
}
