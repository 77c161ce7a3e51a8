/*
 * Retry click handler shown after onFailure or a parse error in HistoryRequestCallback. It reloads
 * the history list.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class HistoryRetryClickListener implements View.OnClickListener {
    final HistoryRequestCallback parent;

    HistoryRetryClickListener(HistoryRequestCallback callback) {
        parent = callback;
    }

    @Override
    public void onClick(View view) {
        parent.activity.loadHistory();
    }
}
