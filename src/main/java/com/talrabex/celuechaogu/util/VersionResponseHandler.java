/*
 * Interprets the version-check response. A non-empty "value" field is taken as the APK download
 * URL: it is reported as a new version and offered in a dialog that neither back press nor outside
 * touch can close. A failure, an error, bad JSON or an empty URL all report false.
 */
package com.talrabex.celuechaogu.util;

import android.text.TextUtils;

import com.talrabex.celuechaogu.dialog.NormalDialog;

import org.json.JSONException;
import org.json.JSONObject;

class VersionResponseHandler implements HttpClient.ResponseCallback {
    final UpdateChecker updater;

    VersionResponseHandler(UpdateChecker updater) {
        this.updater = updater;
    }

    @Override
    public void onFailure(String content) {
        if (updater.listener != null) {
            updater.listener.onResult(false);
        }
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optString gives an empty string when the key is missing, which leads to the
            // no-update branch.
            final String apkDownloadUrl = jsonObject.optString("value");
            if (!TextUtils.isEmpty(apkDownloadUrl)) {
                if (updater.listener != null) {
                    updater.listener.onResult(true);
                }
                // A missing mustUpdate reads as false, which labels the cancel button "一会再说". True
                // labels it "退出应用", and clicking it finishes the activity through
                // UpdateDialogListener.
                boolean mustUpdate = jsonObject.optBoolean("mustUpdate");
                String cancelText = null;
                if (mustUpdate) {
                    cancelText = "退出应用";
                } else {
                    cancelText = "一会再说";
                }
                LogUtils.logDebug(UpdateChecker.TAG, "mustUpdate: " + mustUpdate + ", leftText:" + cancelText);
                NormalDialog confirmDialog = DialogFactory.showConfirmDialog(updater.context, "",
                        "发现新版本, 请尽快更新", cancelText, "立即更新", new UpdateDialogListener(this, mustUpdate, apkDownloadUrl));
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.disableBackPress();
            } else {
                if (updater.listener != null) {
                    updater.listener.onResult(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (updater.listener != null) {
                updater.listener.onResult(false);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        if (updater.listener != null) {
            updater.listener.onResult(false);
        }
    }
}
