/*
 * Disables the switch on every change, but calls toggleBlock only while notifyEnabled is true. The
 * flag is cleared first, so later changes start no further toggle until notifyEnabled is set true
 * again.
 */
package com.talrabex.celuechaogu.activity;

import android.widget.CompoundButton;

class GroupMuteCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final GroupLoadUiTask parent;

    GroupMuteCheckedListener(GroupLoadUiTask parent) {
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        parent.parent.activity.blockSwitch.setEnabled(false);
        if (parent.parent.activity.notifyEnabled) {
            parent.parent.activity.notifyEnabled = false;
            parent.parent.activity.toggleBlock();
        }
    }
}
