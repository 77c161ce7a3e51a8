/*
 * Calls the chat client's updateCurrentUserNick with the given nick on its own thread, keeping the
 * call off the caller's thread.
 */
package com.talrabex.celuechaogu.activity;

import com.hyphenate.chat.EMClient;

class UpdateNickThread extends Thread {
    final ModifyInfoCallback parent;
    final String nick;

    UpdateNickThread(ModifyInfoCallback parent, String nick) {
        this.parent = parent;
        this.nick = nick;
    }

    @Override
    public void run() {
        super.run();
        EMClient.getInstance().updateCurrentUserNick(nick);
    }
}
