/*
 * Dialog callback where only cancel has an effect: it finishes CreateStrategyActivity, while
 * confirm does nothing and leaves the user on the screen.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class CreateStrategyFinishDialogCallback implements DialogFactory.DialogActionCallback {
    final CreateStrategyActivity activity;

    CreateStrategyFinishDialogCallback(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
