/*
 * When the dialog it is attached to is cancelled, for example by the back key or an outside touch,
 * hands the stored switch type and status to applyPushSwitch.
 */
package com.talrabex.celuechaogu.activity;

import android.content.DialogInterface;

class SwitchCancelListener implements DialogInterface.OnCancelListener {

    final SettingActivity activity;
    final int switchType;
    final int status;

    SwitchCancelListener(SettingActivity activity, int switchType, int status) {
        this.activity = activity;
        this.switchType = switchType;
        this.status = status;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.applyPushSwitch(switchType, status);
    }
}
