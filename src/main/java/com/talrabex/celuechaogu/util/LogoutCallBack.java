/*
 * Handles logout results: success resets the retry counter, and an error calls ChatHelper.logout
 * again, at most three times.
 */
package com.talrabex.celuechaogu.util;

import com.hyphenate.EMCallBack;

final class LogoutCallBack implements EMCallBack {

    @Override
    public void onSuccess() {
        LogUtils.logDebug(ChatHelper.TAG, "logout: onSuccess");
        ChatHelper.logoutRetryCount = 0;

    }

    @Override
    public void onProgress(int i, String s) {

    }

    @Override
    public void onError(int i, String s) {
        LogUtils.logDebug(ChatHelper.TAG, "logout: onSuccess");
        // Once the counter reaches 3, later logout errors are not retried until a successful
        // logout resets it.
        if(ChatHelper.logoutRetryCount < 3) {
            ChatHelper.logoutRetryCount++;
            ChatHelper.logout();
        }
    }
}
