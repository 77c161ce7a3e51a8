/*
 * Requests switch type 1 on a toggle: status 1 through access$1000 when checked, or
 * confirmClosePush(1, 0) when unchecked.
 */
package com.talrabex.celuechaogu.activity;

import android.widget.CompoundButton;

class PriceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    PriceSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.priceSwitch.setEnabled(false);
        // priceEnabled stays false until SwitchStatusCallback's case 1 restores it, so toggles
        // before that reply send nothing.
        if (activity.priceEnabled) {
            activity.priceEnabled = false;
            if (isChecked) {
                SettingActivity.access$1000(activity, 1, 1);
            } else {
                activity.confirmClosePush(1, 0);
            }
        }
    }
}
