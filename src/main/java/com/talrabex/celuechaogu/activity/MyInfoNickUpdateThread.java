/*
 * Background thread that passes the saved nickname to
 * EMClient.getInstance().updateCurrentUserNick, so that call runs off the thread that starts it.
 */
package com.talrabex.celuechaogu.activity;

import com.hyphenate.chat.EMClient;

class MyInfoNickUpdateThread extends Thread{

    final MyInfoSaveCallback parent;
    final String nick;

    MyInfoNickUpdateThread(MyInfoSaveCallback parent, String nick) {
        this.parent = parent;
        this.nick = nick;
    }

    @Override
    public void run() {
        super.run();
        EMClient.getInstance().updateCurrentUserNick(nick);
    }
}
