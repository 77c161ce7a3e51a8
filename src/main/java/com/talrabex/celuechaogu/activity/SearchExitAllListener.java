package com.talrabex.celuechaogu.activity;

import android.app.Activity;
import android.view.View;

import com.talrabex.celuechaogu.ClcgApplication;

class SearchExitAllListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchExitAllListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishes every activity in ClcgApplication's list. Each entry must be an Activity, or
        // the cast throws.
        for (int i = 0; i < ClcgApplication.getActivities().size(); i++) {
            ((Activity) ClcgApplication.getActivities().get(i)).finish();
        }
    }
}
