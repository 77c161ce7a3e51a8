/*
 * When run, requests the soft keyboard for the phone field through the LoginActivity's
 * inputMethodManager, with flags 0.
 */
package com.talrabex.celuechaogu.activity;

/**
 * 显示键盘, 输入手机号码
 */
class ShowLoginKeyboardTask implements Runnable {
    final LoginActivity activity;

    ShowLoginKeyboardTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputMethodManager.showSoftInput(activity.phoneEdit, 0);
    }
}
