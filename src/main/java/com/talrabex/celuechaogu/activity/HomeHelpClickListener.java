package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.view.View;

import com.talrabex.celuechaogu.util.LogUtils;

class HomeHelpClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeHelpClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent webIntent = new Intent(activity.activity, HelpActivity.class);
        webIntent.putExtra("title", "使用帮助");
        webIntent.putExtra("url", "https://help.app.example/help/newhelp.html");
        activity.startActivity(webIntent);
        LogUtils.logDebug(HomeActivity.TAG, "meTitleLeftShowHelp: https://help.app.example/help/newhelp.html");
    }
}
