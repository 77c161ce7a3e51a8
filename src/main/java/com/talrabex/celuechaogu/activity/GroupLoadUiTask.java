/*
 * Applies the loaded group to the details screen on the UI thread. If activity.group is still
 * null, it shows an error and finishes. Otherwise it sets the block switch and the member count
 * and wires the click handlers.
 */
package com.talrabex.celuechaogu.activity;

class GroupLoadUiTask implements Runnable {
    final GroupLoadThread parent;

    GroupLoadUiTask(GroupLoadThread parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (null == parent.activity.group) {
            parent.activity.showErrorToast("信息获取失败, 请");
            parent.activity.finish();
            return;
        }
        // The switch is set before its listener is attached below, so showing the server state
        // does not fire GroupMuteCheckedListener.
        parent.activity.blockSwitch.setCheckedImmediately(parent.activity.group.isMsgBlocked());
        parent.activity.exitGroupButton.setOnClickListener(parent.activity);
        parent.activity.groupNumText.setText(parent.activity.group.getAffiliationsCount() + "人");
        parent.activity.clearHistoryView.setOnClickListener(parent.activity);
        parent.activity.blockSwitch.setOnCheckedChangeListener(new GroupMuteCheckedListener(this));
    }
}
