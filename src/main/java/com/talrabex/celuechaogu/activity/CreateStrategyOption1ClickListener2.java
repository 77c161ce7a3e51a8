/*
 * Keeps a reference to the CreateStrategyActivity from the constructor and forwards each click
 * with the fixed page index 1, adding no checks of its own.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * Calls showProgressPage with index 1 on every click.
 */
class CreateStrategyOption1ClickListener2 implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyOption1ClickListener2(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showProgressPage(1);
    }
}
