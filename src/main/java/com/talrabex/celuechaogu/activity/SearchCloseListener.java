/*
 * Close handler that finishes SearchActivity and does nothing to the search field or its results.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SearchCloseListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchCloseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
