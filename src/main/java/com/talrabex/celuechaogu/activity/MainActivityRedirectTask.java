package com.talrabex.celuechaogu.activity;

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
        // Skipped when already finishing, so the intent is not handled twice.
        if (!activity.isFinishing()) {
            activity.handleIntent(activity.getIntent());
            activity.finish();
        }
    }
}
