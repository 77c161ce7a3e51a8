/*
 * Retry handler installed on the title bar's right side when the save response could not be
 * parsed. It hides the keyboard, then calls validateAndSave again.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyParseErrorListener implements android.view.View.OnClickListener {
    final CreateStrategyRequestCallback callback;

    CreateStrategyParseErrorListener(CreateStrategyRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.hideKeyboard();
        callback.activity.validateAndSave();
    }
}
