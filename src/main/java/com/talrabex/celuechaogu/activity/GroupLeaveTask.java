/*
 * Calls leaveGroup on EMClient's group manager for activity.groupId, then reports back through
 * runOnUiThread. ChatFinishTask is posted on success, and LeaveGroupFailedTask on any exception.
 */
package com.talrabex.celuechaogu.activity;

import com.hyphenate.chat.EMClient;

class GroupLeaveTask implements Runnable {
    final GroupDetailsActivity activity;

    GroupLeaveTask(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().groupManager().leaveGroup(activity.groupId);
            activity.runOnUiThread(new ChatFinishTask(this));
        } catch (Exception e) {
            activity.runOnUiThread(new LeaveGroupFailedTask(this));
        }
    }
}
