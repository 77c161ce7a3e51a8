package com.talrabex.celuechaogu.activity;

import com.hyphenate.chat.EMClient;

class BlockGroupTask implements Runnable {
    final GroupDetailsActivity activity;

    BlockGroupTask(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().groupManager().blockGroupMessage(activity.groupId);
            activity.runOnUiThread(new BlockSuccessTask(this));
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new BlockFailedTask(this));
        }
    }
}
