package com.talrabex.celuechaogu.activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.talrabex.celuechaogu.util.ChatHelper;

class HomeLoginListener implements ChatHelper.LoginCallback {
    final HomeLoginCallback owner;

    HomeLoginListener(HomeLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (owner.activity.currentTab == 2) {
            owner.activity.interactionFragment.loadData();
            owner.activity.interactionFragment.refresh();
        }
        EMClient.getInstance().chatManager().addMessageListener(owner.activity.messageListener);
        owner.activity.refreshUnreadCount();
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onException(HyphenateException e) {

    }
}
