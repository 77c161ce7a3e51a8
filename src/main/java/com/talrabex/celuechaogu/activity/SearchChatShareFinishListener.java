/*
 * Click listener that closes the SearchForChatShareActivity passed to its constructor by calling
 * its finish method.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SearchChatShareFinishListener implements View.OnClickListener {
    final SearchForChatShareActivity activity;

    SearchChatShareFinishListener(SearchForChatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
