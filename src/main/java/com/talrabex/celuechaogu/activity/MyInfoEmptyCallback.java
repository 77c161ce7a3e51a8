/*
 * Dialog callback for MyInfoActivity whose confirm and cancel handlers both do nothing, so neither
 * button leads to further work here.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class MyInfoEmptyCallback implements DialogFactory.DialogActionCallback {

    final MyInfoActivity activity;

    MyInfoEmptyCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
