/*
 * Action callback for the emoji warning dialog; confirm and cancel both do nothing, leaving the
 * edit screen untouched.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class EmojiWarningDialogCallback implements DialogFactory.DialogActionCallback {
    final ModifyInfoCallback parent;

    EmojiWarningDialogCallback(ModifyInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
