package com.talrabex.celuechaogu.activity;

import com.hyphenate.chat.EMClient;

class UnblockGroupTask implements Runnable {
    final GroupDetailsActivity activity;

    UnblockGroupTask(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().groupManager().unblockGroupMessage(activity.groupId);
            activity.runOnUiThread(new UnblockSuccessTask(this));
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new UnblockFailedTask(this));
        }
    }
}
