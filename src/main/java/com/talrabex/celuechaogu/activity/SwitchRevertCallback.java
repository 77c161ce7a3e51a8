/*
 * Routes a dialog's answer for one push switch. onConfirm passes the stored type and status to
 * applyPushSwitch; onCancel passes the same pair to SettingActivity.access$1000.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

class SwitchRevertCallback implements DialogFactory.DialogActionCallback {

    final SettingActivity activity;
    final int switchType;
    final int status;

    SwitchRevertCallback(SettingActivity activity, int switchType, int status) {
        this.activity = activity;
        this.switchType = switchType;
        this.status = status;
    }

    @Override
    public void onConfirm() {
        activity.applyPushSwitch(switchType, status);
    }

    @Override
    public void onCancel() {
        SettingActivity.access$1000(activity, switchType, status);
    }
}
