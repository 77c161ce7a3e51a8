package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * The clear icon of the strategy name field.
 */
class StrategyNameTextWatcher extends ClearIconTextWatcher {
    final ModifyStrategyNameActivity activity;

    StrategyNameTextWatcher(ModifyStrategyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearView() {
        return activity.clearView;
    }
}
