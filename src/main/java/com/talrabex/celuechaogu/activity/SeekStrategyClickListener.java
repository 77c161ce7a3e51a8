/*
 * Click handler that opens SeekStrategyActivity through the openActivity helper of the
 * BaseTitleActivity it was built with.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SeekStrategyClickListener implements View.OnClickListener {

    final BaseTitleActivity navigator;

    SeekStrategyClickListener(BaseTitleActivity navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(View v) {
        navigator.openActivity(SeekStrategyActivity.class);
    }
}
