/*
 * Toggles the market screen's panel between its expanded and collapsed states.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class MarketToggleClickListener implements View.OnClickListener {

    final StockMarketActivity activity;

    MarketToggleClickListener(StockMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // expanded still holds the state from before the click. For example, false calls
        // expandPanel, and the flag then flips to true.
        if (activity.expanded) {
            activity.collapsePanel();
        } else {
            activity.expandPanel();
        }
        activity.expanded = !activity.expanded;
    }
}
