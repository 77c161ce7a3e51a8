/*
 * Routes the launch screen onward unless MainActivity is already finishing. A first open, per the
 * GUIDE_PAGE_KEY flag, starts GuideActivity; otherwise the launching intent is handled. The
 * activity then finishes.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;

import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.SpUtils;

/**
 * 处理启动Intent后关闭页面
 */

class MainActivityRedirectTask implements Runnable {
    final MainActivity activity;

    MainActivityRedirectTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            // The first open shows the guide, whose last page goes on to HomeActivity.
            if (SpUtils.isFirstOpen(activity, UrlConfig.GUIDE_PAGE_KEY)) {
                activity.startActivity(new Intent(activity, GuideActivity.class));
            } else {
                activity.handleIntent(activity.getIntent());
            }
            // Finishing inside the guard means a later run sees isFinishing and starts nothing.
            activity.finish();
        }
    }
}
