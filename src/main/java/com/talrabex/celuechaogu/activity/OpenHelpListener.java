/*
 * On click, opens HelpActivity with a help title, a fixed help page address and a statistics
 * label, launched through the host BaseTitleActivity.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开使用帮助
 */
class OpenHelpListener implements View.OnClickListener {
    final BaseTitleActivity activity;

    OpenHelpListener(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The host's activity field is the Context for the intent, while startActivity is called
        // on the host itself.
        Intent intent = new Intent(activity.activity, HelpActivity.class);
        intent.putExtra("title", "使用帮助");
        intent.putExtra("url", "https://active.app.example/help/newhelp.html");
        intent.putExtra("typeStatistic", "首页帮助页(HTML)");
        activity.startActivity(intent);
    }
}
