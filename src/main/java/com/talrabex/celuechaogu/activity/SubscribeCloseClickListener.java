/*
 * Closes SubscribeHistoryActivity when the bound view is clicked.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SubscribeCloseClickListener implements View.OnClickListener {
    final SubscribeHistoryActivity activity;

    SubscribeCloseClickListener(SubscribeHistoryActivity subscribeActivity) {
        activity = subscribeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
