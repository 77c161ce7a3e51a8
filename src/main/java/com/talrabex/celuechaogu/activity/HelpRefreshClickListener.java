package com.talrabex.celuechaogu.activity;

import android.view.View;

class HelpRefreshClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpRefreshClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshPage();
    }
}
