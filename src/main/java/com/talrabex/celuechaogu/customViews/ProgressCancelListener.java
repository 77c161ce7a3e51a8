/*
 * Cancel listener for the share dialog's progress dialog. It restores the group entry's idle state
 * by hiding the loading indicator and re-enabling the chat group layout, the same reset that
 * GroupEnterCallback performs.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.DialogInterface;
import android.view.View;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    private final ShareDialog shareDialog;

    ProgressCancelListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        shareDialog.loadingGroup.setVisibility(View.GONE);
        shareDialog.chatGroupLayout.setEnabled(true);
    }
}
