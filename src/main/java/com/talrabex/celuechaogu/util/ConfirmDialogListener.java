/*
 * Click handler that showMedalDialog puts on the cancel button: it calls onConfirm when a callback
 * is set and always dismisses the dialog.
 */
package com.talrabex.celuechaogu.util;

import android.view.View;

import com.talrabex.celuechaogu.dialog.MedalDialog;

final class ConfirmDialogListener implements View.OnClickListener {
    final DialogFactory.DialogActionCallback callback;
    final MedalDialog dialog;

    ConfirmDialogListener(DialogFactory.DialogActionCallback callback, MedalDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onConfirm();
        }
        dialog.dismiss();
    }
}
