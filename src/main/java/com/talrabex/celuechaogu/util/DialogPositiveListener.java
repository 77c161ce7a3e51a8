/*
 * Click handler that showConfirmDialog puts on NormalDialog's cancel button: it calls onConfirm
 * when a callback is set and always dismisses the dialog.
 */
package com.talrabex.celuechaogu.util;

import android.view.View;

import com.talrabex.celuechaogu.dialog.NormalDialog;

final class DialogPositiveListener implements View.OnClickListener {
    final DialogFactory.DialogActionCallback callback;
    final NormalDialog dialog;

    DialogPositiveListener(DialogFactory.DialogActionCallback callback, NormalDialog dialog) {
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
