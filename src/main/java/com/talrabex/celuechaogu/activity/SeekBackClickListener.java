/*
 * Finishes the strategy search activity when its back control is tapped.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SeekBackClickListener implements View.OnClickListener {

    final SeekStrategyActivity activity;

    SeekBackClickListener(SeekStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
