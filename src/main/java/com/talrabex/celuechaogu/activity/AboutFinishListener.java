/*
 * Closes the held AboutActivity by calling its finish method each time the view this listener is
 * attached to is clicked.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class AboutFinishListener implements View.OnClickListener {
    final AboutActivity aboutActivity;

    AboutFinishListener(AboutActivity activity) {
        this.aboutActivity = activity;
    }

    @Override
    public void onClick(View v) {
        aboutActivity.finish();
    }

}
