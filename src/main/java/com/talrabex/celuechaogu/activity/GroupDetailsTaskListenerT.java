package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class GroupDetailsTaskListenerT implements DialogFactory.DialogActionCallback {
    final GroupDetailsActivity activity;

    GroupDetailsTaskListenerT(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        activity.exitGroup();
    }
}
