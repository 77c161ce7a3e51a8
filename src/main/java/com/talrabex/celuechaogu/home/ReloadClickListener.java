/*
 * Click handler for the no-network view set on FollowListCallback's failure path; a click
 * refetches the subscription list.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final FollowListCallback parent;

    ReloadClickListener(FollowListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.controller.fetchSubscribeList();
    }
}
