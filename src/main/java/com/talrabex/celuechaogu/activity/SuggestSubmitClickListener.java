/*
 * Submits the feedback form on SuggestActivity when the bound view is clicked.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SuggestSubmitClickListener implements View.OnClickListener {
    final SuggestActivity activity;

    SuggestSubmitClickListener(SuggestActivity suggestActivity) {
        activity = suggestActivity;
    }

    @Override
    public void onClick(View view) {
        activity.submitFeedback();
    }
}
