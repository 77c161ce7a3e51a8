/*
 * Requests switch type 0 on a toggle: status 1 through access$1000 when checked, or
 * confirmClosePush(0, 0) when unchecked.
 */
package com.talrabex.celuechaogu.activity;

import android.widget.CompoundButton;

class NewsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    NewsSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.positionSwitch.setEnabled(false);
        // positionEnabled stays false until SwitchStatusCallback's case 0 sets it back, so toggles
        // before that reply send nothing.
        if (activity.positionEnabled) {
            activity.positionEnabled = false;
            if (isChecked) {
                SettingActivity.access$1000(activity, 0, 1);
            } else {
                activity.confirmClosePush(0, 0);
            }
        }
    }
}
