/*
 * Runs ShareDialog's real dismissal once the delay posted by its dismiss method elapses.
 */
package com.talrabex.celuechaogu.customViews;

class DismissRunnable implements Runnable{
    final ShareDialog dialog;
    DismissRunnable(ShareDialog shareDialog) {
        dialog = shareDialog;
    }
    @Override
    public void run() {
        dialog.superDismiss();
    }
}
