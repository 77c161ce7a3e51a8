/*
 * Requests switch type 2 on a toggle: status 1 through access$1000 when checked, or
 * confirmClosePush(2, 0) when unchecked.
 */
package com.talrabex.celuechaogu.activity;

import android.widget.CompoundButton;

class PositionSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    PositionSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.newsSwitch.setEnabled(false);
        // newsEnabled stays false until SwitchStatusCallback's case 2 restores it, so toggles
        // before that reply send nothing.
        if (activity.newsEnabled) {
            activity.newsEnabled = false;
            if (isChecked) {
                SettingActivity.access$1000(activity, 2, 1);
            } else {
                activity.confirmClosePush(2, 0);
            }
        }
    }
}
