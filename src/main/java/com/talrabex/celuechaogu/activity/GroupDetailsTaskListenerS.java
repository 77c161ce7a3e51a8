package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class GroupDetailsTaskListenerS implements DialogFactory.DialogActionCallback {
    final GroupDetailsActivity activity;

    GroupDetailsTaskListenerS(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        activity.clearHistory();
    }
}
