package com.talrabex.celuechaogu.activity;

import android.view.View;

class HelpWebLoadClickListener implements View.OnClickListener {
    final HelpActivity activity;
    final String title;
    final String desc;

    HelpWebLoadClickListener(HelpActivity activity, String title, String desc) {
        this.activity = activity;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public void onClick(View v) {
        activity.shareHelpPage(title, desc, activity.url);
    }
}
