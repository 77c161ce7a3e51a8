package com.talrabex.celuechaogu.util;

import android.view.View;

import com.talrabex.celuechaogu.dialog.NormalDialog;

/**
 * Attached to NormalDialog's confirm button. Calls onCancel, then dismisses the dialog whether or
 * not a callback is set.
 */
final class DialogNegativeListener implements View.OnClickListener {
    final DialogFactory.DialogActionCallback callback;
    final NormalDialog dialog;

    DialogNegativeListener(DialogFactory.DialogActionCallback callback, NormalDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onCancel();
        }
        dialog.dismiss();
    }
}
