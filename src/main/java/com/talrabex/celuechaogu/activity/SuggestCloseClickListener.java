/*
 * Closes SuggestActivity when the bound view is clicked.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SuggestCloseClickListener implements View.OnClickListener {
    final SuggestActivity activity;

    SuggestCloseClickListener(SuggestActivity suggestActivity) {
        activity = suggestActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
