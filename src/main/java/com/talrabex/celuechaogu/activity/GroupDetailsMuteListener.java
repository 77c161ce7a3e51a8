/*
 * Each toggle saves the switch state with SpUtils.setImStatus under UrlConfig.DISTURB_KEY, then
 * gives easeUI a new MuteSettingsProvider built with the same state, so the stored setting and the
 * chat UI setting change together.
 */
package com.talrabex.celuechaogu.activity;

import android.widget.CompoundButton;

import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.SpUtils;

class GroupDetailsMuteListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final GroupDetailsActivity activity;

    GroupDetailsMuteListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SpUtils.setImStatus(activity.activity, isChecked, UrlConfig.DISTURB_KEY);
        activity.easeUI.setSettingsProvider(new MuteSettingsProvider(this, isChecked));
    }
}
