package com.talrabex.celuechaogu.activity;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.util.NetUtils;

class HomeConnectionListener implements EMConnectionListener {
    final HomeActivity activity;

    HomeConnectionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(final int error) {
        if (error == EMError.USER_REMOVED) {
            // 帐号已经被移除
            activity.finishChatActivities();
        } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            // 帐号在其他设备登录
            activity.finishChatActivities();
            activity.runOnUiThread(new HomeKickedOfflineTask(this));
        } else if (NetUtils.hasNetwork(activity)) {

        }
    }
}
