/*
 * Clear-button handler that empties SearchActivity's search field; results already shown are not
 * touched by this handler.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SearchClearListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchClearListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
