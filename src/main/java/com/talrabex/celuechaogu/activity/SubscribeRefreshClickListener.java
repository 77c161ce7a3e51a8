/*
 * Reloads the subscription history when the bound view is clicked.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SubscribeRefreshClickListener implements View.OnClickListener {
    final SubscribeHistoryActivity activity;

    SubscribeRefreshClickListener(SubscribeHistoryActivity subscribeActivity) {
        activity = subscribeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.loadHistory();
    }
}
