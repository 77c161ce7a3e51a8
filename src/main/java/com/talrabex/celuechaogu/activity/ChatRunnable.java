/*
 * Runnable that shows DialogFactory's notice dialog on the chat activity whenever it is run or
 * posted.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class ChatRunnable implements Runnable {

    final ChatActivity activity;

    ChatRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogFactory.showNoticeDialog(activity);
    }
}
