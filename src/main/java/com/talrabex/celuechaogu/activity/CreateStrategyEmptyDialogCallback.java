/*
 * Dialog callback that ignores both confirm and cancel, for dialogs on the strategy creation
 * screen that need no follow-up once the user chooses.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class CreateStrategyEmptyDialogCallback implements DialogFactory.DialogActionCallback {
    final CreateStrategyActivity activity;

    CreateStrategyEmptyDialogCallback(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
