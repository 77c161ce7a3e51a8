/*
 * Hides the title loading view when run by starting its fade-out animator, then logs "hide" under
 * the view's log tag.
 */
package com.talrabex.celuechaogu.customViews;

import com.talrabex.celuechaogu.util.LogUtils;

class TitleLoadingRunnable implements Runnable {

    private final TitleLoadingView titleLoadingView;

    TitleLoadingRunnable(TitleLoadingView responder) {
        titleLoadingView = responder;
    }

    @Override
    public void run() {
        titleLoadingView.fadeOutAnimator.start();
        LogUtils.logDebug(titleLoadingView.logTag, "hide");
    }
}
