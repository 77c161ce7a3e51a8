package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * Calls showLoadingDialog with index 0 on every click.
 */
class CreateStrategyOption0ClickListener2 implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyOption0ClickListener2(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoadingDialog(0);
    }
}
