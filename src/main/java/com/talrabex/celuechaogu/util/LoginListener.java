/*
 * Receives the SDK's login result. Success is not reported directly: it starts a SyncThread that
 * loads groups and conversations first. Progress and errors are posted straight to the UI thread.
 * Whenever a callback is set, the context must be an Activity.
 */
package com.talrabex.celuechaogu.util;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.EMCallBack;

final class LoginListener implements EMCallBack {
    final ChatHelper.LoginCallback callback;
    final Context context;

    LoginListener(ChatHelper.LoginCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        LogUtils.logDebug(ChatHelper.TAG, "登陆聊天服务器成功！");
        // The sync runs even without a callback, so groups and conversations are loaded either
        // way.
        SyncThread syncThread = new SyncThread(this);
        syncThread.start();
    }

    @Override
    public void onProgress(int i, String s) {
        if(callback != null) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new ProgressRunnable(this, i, s));
        }
    }

    @Override
    public void onError(int i, final String s) {
        if(callback != null) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new LoginErrorRunnable(this, i, s));
        }
    }
}
