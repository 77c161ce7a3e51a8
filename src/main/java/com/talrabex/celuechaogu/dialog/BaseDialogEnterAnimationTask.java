/*
 * Delayed task posted by BaseDialog.show() that builds the panel's enter animator and starts it on
 * the UI thread.
 */
package com.talrabex.celuechaogu.dialog;

import android.animation.ObjectAnimator;

class BaseDialogEnterAnimationTask implements Runnable {
    final BaseDialog dialog;

    BaseDialogEnterAnimationTask(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ObjectAnimator objectAnimator = dialog.createEnterAnimator(dialog.container);
        objectAnimator.start();
    }
}
