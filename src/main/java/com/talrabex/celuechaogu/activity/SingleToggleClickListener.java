/*
 * Toggles the single-stock screen's panel between its expanded and collapsed states.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SingleToggleClickListener implements View.OnClickListener {

    final StockMarketSingleActivity activity;

    SingleToggleClickListener(StockMarketSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isExpanded still holds the old state. For example, true calls collapsePanel, and the
        // flag then flips to false.
        if (activity.isExpanded) {
            activity.collapsePanel();
        } else {
            activity.expandPanel();
        }
        activity.isExpanded = !activity.isExpanded;
    }
}
