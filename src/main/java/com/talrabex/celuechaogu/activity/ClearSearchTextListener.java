/*
 * Click listener that clears the search box of the SearchForChatShareActivity passed to its
 * constructor.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class ClearSearchTextListener implements View.OnClickListener {
    final SearchForChatShareActivity activity;

    ClearSearchTextListener(SearchForChatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
