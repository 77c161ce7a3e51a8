package com.talrabex.celuechaogu.activity;

import android.view.View;

class HelpRetryClickListener implements View.OnClickListener {
    final HelpWebViewClient owner;

    HelpRetryClickListener(HelpWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadUrlOrShowError();
    }
}
