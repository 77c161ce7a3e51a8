package com.talrabex.celuechaogu.activity;

import android.view.View;

class HelpReloadClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpReloadClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadUrlOrShowError();
    }
}
