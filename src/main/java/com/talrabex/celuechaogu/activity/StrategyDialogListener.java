/*
 * Dialog callback for ModifyStrategyNameActivity in which neither confirm nor cancel does
 * anything, so either button leads to no further work here.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class StrategyDialogListener implements DialogFactory.DialogActionCallback {

    final ModifyStrategyNameActivity activity;

    StrategyDialogListener(ModifyStrategyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
