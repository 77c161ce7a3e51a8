/*
 * Calls SettingActivity.access$1800 with the fixed pair (1, 2); SettingItemClickListener0 passes
 * (0, 1) to the same method.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SettingItemClickListener1 implements View.OnClickListener {

    final SettingActivity activity;

    SettingItemClickListener1(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.access$1800(activity, 1, 2);
    }
}
