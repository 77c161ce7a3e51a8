/*
 * Runs on the UI thread when the resend countdown ends: restores the send-code label, re-enables
 * it, and sets isFirstLogin back.
 */
package com.talrabex.celuechaogu.activity;

/**
 * 重发验证码, 倒计时完毕
 */
class CountdownFinishedTask implements Runnable {
    final AuthCodeCountdownTask parent;

    CountdownFinishedTask(AuthCodeCountdownTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.isFirstLogin = true;
        parent.activity.sendCodeView.setText("获取验证码");
        parent.activity.sendCodeView.setEnabled(true);
    }
}
