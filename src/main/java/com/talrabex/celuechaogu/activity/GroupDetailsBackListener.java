/*
 * Back-button handler for the group details screen that finishes GroupDetailsActivity, closing the
 * screen.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class GroupDetailsBackListener implements android.view.View.OnClickListener {
    final GroupDetailsActivity activity;

    GroupDetailsBackListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
