package com.talrabex.celuechaogu.activity;

class LeaveGroupFailedTask implements Runnable {
    final GroupLeaveTask owner;

    LeaveGroupFailedTask(GroupLeaveTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showErrorToast("退出群聊失败!");
    }
}
