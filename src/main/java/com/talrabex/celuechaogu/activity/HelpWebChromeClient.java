package com.talrabex.celuechaogu.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talrabex.celuechaogu.util.LogUtils;

class HelpWebChromeClient extends WebChromeClient {
    final HelpActivity activity;

    HelpWebChromeClient(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        LogUtils.logDebug(activity.className, "newProgress: " + newProgress);
    }
}
