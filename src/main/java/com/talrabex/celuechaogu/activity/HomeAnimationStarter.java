/*
 * Posts an AnimationStartTask to the home root view, so the icon animation starts from the UI
 * thread's queue.
 */
package com.talrabex.celuechaogu.activity;

/**
 * 首页动画启动器
 */

class HomeAnimationStarter implements Runnable {
    final HomeActivity activity;

    HomeAnimationStarter(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rootView.post(new AnimationStartTask(this));
    }
}
