/*
 * Maps the two outcomes of the restore dialog to toggleSubscription calls on
 * SubscribeHistoryActivity. Confirm passes "2", cancel passes "1", and both pass the same strategy
 * id.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class RestoreDialogListener implements DialogFactory.DialogActionCallback {
    final RestoreChoiceListener parent;

    RestoreDialogListener(RestoreChoiceListener choiceListener) {
        parent = choiceListener;
    }

    @Override
    public void onConfirm() {
        parent.listener.activity.toggleSubscription(parent.strategyId, "2");
    }

    @Override
    public void onCancel() {
        parent.listener.activity.toggleSubscription(parent.strategyId, "1");
    }
}
