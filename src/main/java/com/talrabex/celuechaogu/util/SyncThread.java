/*
 * Runs after a successful chat login. It pulls the joined groups from the server, loads groups and
 * conversations, and sets the chat nickname from the current user. It then reports success, or the
 * first exception thrown, to the login callback on the UI thread.
 */
package com.talrabex.celuechaogu.util;

import android.app.Activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.UserBean;

class SyncThread extends Thread {
    final LoginListener listener;

    SyncThread(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Any exception skips the remaining steps, including the nickname update, and is
            // reported in place of success.
            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
            UserBean userBean = ClcgApplication.getCurrentUser();
            // Without a current user the nickname is left unchanged, but login still reports
            // success.
            if(userBean != null) {
                EMClient.getInstance().updateCurrentUserNick(userBean.getName());
            }
            if(listener.callback != null) {
                Activity activity = (Activity) listener.context;
                activity.runOnUiThread(new LoginSuccessRunnable(this));
            }
        } catch (HyphenateException e) {
            if(listener.callback != null) {
                Activity activity = (Activity) listener.context;
                activity.runOnUiThread(new SyncErrorRunnable(this, e));
            }
            e.printStackTrace();
        }
    }
}
