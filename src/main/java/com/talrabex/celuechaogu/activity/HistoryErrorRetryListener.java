/*
 * Retry click handler shown after onError in HistoryRequestCallback. It reloads the history list.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class HistoryErrorRetryListener implements View.OnClickListener {
    final HistoryRequestCallback parent;

    HistoryErrorRetryListener(HistoryRequestCallback callback) {
        parent = callback;
    }

    @Override
    public void onClick(View view) {
        parent.activity.loadHistory();
    }
}
