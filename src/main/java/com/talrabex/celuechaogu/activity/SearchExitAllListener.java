/*
 * Exit handler on SearchActivity that finishes every activity held by ClcgApplication, not just
 * this screen. The loop calls getActivities() again on every pass rather than holding one copy.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.ClcgApplication;

class SearchExitAllListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchExitAllListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishes every activity in ClcgApplication's list.
        for (int i = 0; i < ClcgApplication.getActivities().size(); i++) {
            ClcgApplication.getActivities().get(i).finish();
        }
    }
}
