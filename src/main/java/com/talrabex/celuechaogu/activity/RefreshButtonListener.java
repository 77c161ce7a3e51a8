/*
 * Disables badgesView, then opens the motto popup with badgesView passed along;
 * DismissDialogRunnable re-enables the view when the popup closes.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class RefreshButtonListener implements View.OnClickListener {

    final UserInfoActivity activity;

    RefreshButtonListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.badgesView.setEnabled(false);
        UserInfoActivity.callShowMottoPopup(activity, activity.badgesView);
    }
}
