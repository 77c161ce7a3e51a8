/*
 * Click handler that calls loadMessages for MyMessageActivity at its current pageNumber; this
 * handler neither resets pageNumber nor clears the list first.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class MyMessageRefreshClickListener implements View.OnClickListener {

    final MyMessageActivity activity;

    MyMessageRefreshClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMessages();
    }
}
