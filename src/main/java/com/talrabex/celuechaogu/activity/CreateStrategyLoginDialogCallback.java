/*
 * Callback for the profile prompt in CreateStrategyLoginClickListener. The cancel action opens
 * LoginActivity through the listener's activity, while confirm does nothing.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class CreateStrategyLoginDialogCallback implements DialogFactory.DialogActionCallback {
    final CreateStrategyLoginClickListener parent;

    CreateStrategyLoginDialogCallback(CreateStrategyLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        parent.activity.openActivity(LoginActivity.class);
    }

    @Override
    public void onConfirm() {

    }
}
