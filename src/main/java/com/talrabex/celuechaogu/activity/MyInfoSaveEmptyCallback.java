/*
 * Dialog callback that MyInfoSaveCallback passes for the emoji-signature notice; both handlers are
 * no-ops, so its buttons trigger nothing further here.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class MyInfoSaveEmptyCallback implements DialogFactory.DialogActionCallback{

    final MyInfoSaveCallback parent;

    MyInfoSaveEmptyCallback(MyInfoSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
