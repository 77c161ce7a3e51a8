/*
 * Closes StrategyHistiryActivity when the bound view is clicked.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class HistoryCloseClickListener implements View.OnClickListener {
    final StrategyHistiryActivity activity;

    HistoryCloseClickListener(StrategyHistiryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
