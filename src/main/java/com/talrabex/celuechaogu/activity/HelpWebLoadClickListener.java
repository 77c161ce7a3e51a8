package com.talrabex.celuechaogu.activity;

import android.view.View;

class HelpWebLoadClickListener implements View.OnClickListener {
    final HelpActivity activity;
    final String title;
    final String url;

    HelpWebLoadClickListener(HelpActivity activity, String title, String url) {
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        activity.loadPage(title, url, activity.pageMode);
    }
}
