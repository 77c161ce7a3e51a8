/*
 * Retry listener installed after a failed save. It hides the keyboard, then calls validateAndSave
 * so the save request is made again.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyResetClickListener implements android.view.View.OnClickListener {
    final CreateStrategyRequestCallback callback;

    CreateStrategyResetClickListener(CreateStrategyRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.hideKeyboard();
        callback.activity.validateAndSave();
    }
}
