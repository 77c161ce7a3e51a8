package com.talrabex.celuechaogu.util;

import android.view.View;

import com.talrabex.celuechaogu.dialog.BaseDialog;

/**
 * Attached to the confirm button of NormalDialog and MedalDialog. Calls onCancel, then dismisses the dialog whether or
 * not a callback is set.
 */
final class DialogNegativeListener implements View.OnClickListener {
    final DialogFactory.DialogActionCallback callback;
    final BaseDialog dialog;

    DialogNegativeListener(DialogFactory.DialogActionCallback callback, BaseDialog dialog) {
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
