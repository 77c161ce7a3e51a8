/*
 * When run, requests the soft keyboard for the nickname field through the activity's
 * inputMethodManager, passing flags 0.
 */
package com.talrabex.celuechaogu.activity;

/**
 * 显示键盘, 昵称输入
 */
class FocusNicknameRunnable implements Runnable {
    final ModifyMyInfoActivity activity;

    FocusNicknameRunnable(ModifyMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputMethodManager.showSoftInput(activity.nicknameEdit, 0);
    }
}
