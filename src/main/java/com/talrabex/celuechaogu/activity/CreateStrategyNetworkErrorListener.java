/*
 * Retry handler installed on the title bar's right side after a network error while saving. It
 * hides the keyboard, then calls validateAndSave again.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyNetworkErrorListener implements android.view.View.OnClickListener {
    final CreateStrategyRequestCallback callback;

    CreateStrategyNetworkErrorListener(CreateStrategyRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.hideKeyboard();
        callback.activity.validateAndSave();
    }
}
