/*
 * Click handler for the no-network view set on FollowListCallback's error path; a click refetches
 * the subscription list.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final FollowListCallback parent;

    RetryClickListener(FollowListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.controller.fetchSubscribeList();
    }
}
