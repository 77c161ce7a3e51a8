/*
 * Reacts to the update dialog that VersionResponseHandler builds, where the cancel-labelled button
 * fires onConfirm and the "立即更新" button fires onCancel.
 */
package com.talrabex.celuechaogu.util;

import com.talrabex.celuechaogu.activity.BaseActivity;

class UpdateDialogListener implements DialogFactory.DialogActionCallback {
    final VersionResponseHandler handler;
    final boolean mustUpdate;
    final String apkDownloadUrl;

    UpdateDialogListener(VersionResponseHandler handler, boolean mustUpdate, String apkDownloadUrl) {
        this.handler = handler;
        this.mustUpdate = mustUpdate;
        this.apkDownloadUrl = apkDownloadUrl;
    }

    @Override
    public void onConfirm() {
        // Only a forced update closes the activity; otherwise the dialog just dismisses and the
        // app continues.
        if (mustUpdate) {
            BaseActivity baseActivity = (BaseActivity) handler.updater.context;
            baseActivity.finishActivity(false);
        }
    }

    @Override
    public void onCancel() {
        // Passes mustUpdate on, so the progress dialog cannot be closed with back press during a
        // forced update.
        handler.updater.downloadApk(apkDownloadUrl, mustUpdate);
    }
}
