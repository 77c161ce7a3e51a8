/*
 * Dialog handler for the unsubscribe prompt opened by StrategyItemActionListener. onConfirm does
 * nothing, and onCancel cancels the follow using the listener's user and strategy ids.
 */
package com.talrabex.celuechaogu.home;

import com.talrabex.celuechaogu.util.DialogFactory;

class UnsubscribeDialogCallback implements DialogFactory.DialogActionCallback {

    final StrategyItemActionListener parent;

    UnsubscribeDialogCallback(StrategyItemActionListener parent){
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // do nothing
    }

    @Override
    public void onCancel() {
        parent.controller.cancelStrategyFollow(parent.userId,parent.strategyId);
    }
}
