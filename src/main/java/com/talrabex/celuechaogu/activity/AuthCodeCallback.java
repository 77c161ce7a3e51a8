/*
 * Handles the auth-code send reply. A failure or error shows a retry toast and re-enables the
 * send-code view. Success starts the resend countdown and clears isFirstLogin, which keeps
 * PhoneTextWatcher from re-enabling that view until CountdownFinishedTask sets the flag back.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.HttpClient;

/**
 * 验证码获取回调
 */
class AuthCodeCallback implements HttpClient.ResponseCallback {
    final LoginActivity activity;

    AuthCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errorCode) {
        activity.showErrorToast("验证码发送失败, 请重试");
        activity.sendCodeView.setEnabled(true);
    }

    @Override
    public void onSuccess(String result) {
        activity.startCountdown();
        activity.isFirstLogin = false;
    }

    @Override
    public void onError(Exception e) {
        activity.showErrorToast("验证码发送失败, 请重试");
        activity.sendCodeView.setEnabled(true);
    }
}
