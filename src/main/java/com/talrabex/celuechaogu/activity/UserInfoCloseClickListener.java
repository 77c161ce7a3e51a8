/*
 * Closes UserInfoActivity when the bound view is clicked.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class UserInfoCloseClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoCloseClickListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
