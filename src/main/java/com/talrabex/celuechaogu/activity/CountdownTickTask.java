/*
 * Shows the remaining countdownSeconds on the send-code view; for example 42 left shows 42
 * followed by the resend suffix.
 */
package com.talrabex.celuechaogu.activity;

/**
 * 重发验证码, 倒计时继续进行
 */
class CountdownTickTask implements Runnable {
    final AuthCodeCountdownTask parent;

    CountdownTickTask(AuthCodeCountdownTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.sendCodeView.setText(parent.activity.countdownSeconds + "秒重发");
    }
}
