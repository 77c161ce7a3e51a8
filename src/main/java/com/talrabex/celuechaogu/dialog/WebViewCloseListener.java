/*
 * Click handler that dismisses a WebViewDialog when its close button is tapped.
 */
package com.talrabex.celuechaogu.dialog;

import android.view.View;

class WebViewCloseListener implements View.OnClickListener {
    final WebViewDialog webViewDialog;

    WebViewCloseListener(WebViewDialog webViewDialog) {
        this.webViewDialog = webViewDialog;
    }

    @Override
    public void onClick(View v) {
        webViewDialog.dismiss();
    }
}
