package com.talrabex.celuechaogu.activity;

import android.graphics.Bitmap;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrabex.celuechaogu.util.LogUtils;

class HelpWebViewClient extends WebViewClient {
    final HelpActivity activity;

    HelpWebViewClient(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.logDebug(activity.className, "shouldOverrideUrlLoading: " + url);
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.logDebug(activity.className, "onPageStarted: " + url);
        activity.hasLoadError = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils.logDebug(activity.className, "onPageFinished: " + url);
        if (activity.hasLoadError) {
            activity.setNetworkErrorVisible(true, new HelpRetryClickListener(this));
        } else {
            activity.setNetworkErrorVisible(false, null);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.logDebug(activity.className, "onReceivedError: " + description);
        activity.hasLoadError = true;
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, android.a.b.p error) {
        handler.cancel();
    }
}
