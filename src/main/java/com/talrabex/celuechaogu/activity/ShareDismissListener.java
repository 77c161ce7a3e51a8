/*
 * Finishes the share activity whenever its dialog is dismissed, so closing the dialog also closes
 * the screen.
 */
package com.talrabex.celuechaogu.activity;

import android.content.DialogInterface;

class ShareDismissListener implements DialogInterface.OnDismissListener {

    final ShareActivity activity;

    ShareDismissListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
