/*
 * Back handler for RankingActivity that finishes the activity when its view is clicked, with no
 * other effect.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class RankingBackClickListener implements View.OnClickListener {

    final RankingActivity activity;

    RankingBackClickListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
