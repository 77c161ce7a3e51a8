/*
 * Calls SettingActivity.access$1800 with the fixed pair (0, 1); SettingItemClickListener1 passes
 * (1, 2) to the same method.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SettingItemClickListener0 implements View.OnClickListener {

    final SettingActivity activity;

    SettingItemClickListener0(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.access$1800(activity, 0, 1);
    }
}
