/*
 * Makes the dialog's WebView load clicked links itself: returning false lets it handle every URL.
 */
package com.talrabex.celuechaogu.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the dialog's WebView.
 */
class DialogWebViewClient extends WebViewClient {
    final WebViewDialog dialog;

    DialogWebViewClient(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
