package com.talrabex.celuechaogu.activity;

class ChatFinishTask implements Runnable {
    final GroupLeaveTask owner;

    ChatFinishTask(GroupLeaveTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (ChatActivity.instance != null) {
            ChatActivity.instance.finish();
        }
        owner.activity.finish();
    }
}
