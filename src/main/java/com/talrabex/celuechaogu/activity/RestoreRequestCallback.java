/*
 * Handles the reply to a restore request. Known server error codes get their own messages. Success
 * shows a toast and reloads the history list so the restored item appears.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.HttpClient;

class RestoreRequestCallback implements HttpClient.ResponseCallback {
    final SubscribeHistoryActivity activity;

    RestoreRequestCallback(SubscribeHistoryActivity subscribeActivity) {
        activity = subscribeActivity;
    }

    @Override
    public void onFailure(String error) {
        // The error string is compared against fixed codes. Any other value, including null, gets
        // the generic restore-failed message.
        if ("CANT_OP_SELF".equals(error)) {
            activity.showToast("自建策略不能取消哦", 2);
        } else if ("FOLLOW_TOO_MANAY".equals(error)) {
            activity.showErrorToast("抱歉，订阅量已达上限了");
        } else {
            activity.showErrorToast("还原失败, 请重试");
        }
    }

    @Override
    public void onSuccess(String response) {
        activity.showErrorToast("还原成功");
        activity.loadHistory();
    }

    @Override
    public void onError(Exception e) {
        activity.showErrorToast("还原失败, 请重试");
    }
}
