/*
 * Thread that fetches the group from the server into activity.group, then posts GroupLoadUiTask to
 * the UI thread whether or not the fetch succeeded. On failure activity.group keeps its previous
 * value, which the UI task checks for null.
 */
package com.talrabex.celuechaogu.activity;

import com.hyphenate.chat.EMClient;

class GroupLoadThread extends Thread {
    final GroupDetailsActivity activity;

    GroupLoadThread(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.group = EMClient.getInstance().groupManager().getGroupFromServer(activity.groupId);
            activity.runOnUiThread(new GroupLoadUiTask(this));
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new GroupLoadUiTask(this));
        }
        super.run();
    }
}
