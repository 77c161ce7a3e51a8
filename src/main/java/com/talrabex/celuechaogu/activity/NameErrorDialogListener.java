/*
 * Dialog callback for ModifyMyInfoActivity whose confirm and cancel handlers are both empty, so
 * the dialog's choice leads to no further action here.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class NameErrorDialogListener implements DialogFactory.DialogActionCallback {

    final ModifyMyInfoActivity activity;

    NameErrorDialogListener(ModifyMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
