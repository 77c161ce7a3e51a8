package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * The title bar's back: closes the screen without calling submitName, so edits are not sent.
 */
class StrategySaveListener implements View.OnClickListener {

    final ModifyStrategyNameActivity activity;

    StrategySaveListener(ModifyStrategyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
