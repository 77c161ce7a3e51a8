/*
 * Button callbacks for the subscription-limit dialog that StrategyFollowCallback opens. Only the
 * cancel callback acts: it opens LoginActivity. The confirm callback does nothing.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class FollowLimitDialogListener implements DialogFactory.DialogActionCallback {
    final StrategyFollowCallback parent;

    FollowLimitDialogListener(StrategyFollowCallback callback) {
        parent = callback;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        parent.activity.openActivity(LoginActivity.class);
    }
}
