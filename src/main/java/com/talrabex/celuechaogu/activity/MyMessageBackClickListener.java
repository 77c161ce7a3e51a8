/*
 * Back-button handler for MyMessageActivity that finishes it directly, with no check or
 * confirmation first.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class MyMessageBackClickListener implements View.OnClickListener {

    final MyMessageActivity activity;

    MyMessageBackClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
