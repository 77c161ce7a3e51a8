/*
 * Answers the dialog raised by CreateStrategyLoginCheckClickListener; its onCancel opens
 * LoginActivity.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class ProfileCompletionDialogListener implements DialogFactory.DialogActionCallback {

    final CreateStrategyLoginCheckClickListener parent;

    ProfileCompletionDialogListener(CreateStrategyLoginCheckClickListener createStrategyLoginCheckClickListener) {
        this.parent = createStrategyLoginCheckClickListener;
    }

    @Override
    public void onConfirm() {

    }

    /**
     * Reaches the activity through the parent listener, which keeps it in a package-visible field.
     */
    @Override
    public void onCancel() {
        parent.activity.openActivity(LoginActivity.class);
    }
}
