/*
 * Shows web content in a WebView inside the BaseDialog panel, with JavaScript on and page events
 * handed to DialogWebViewClient. The web view is bound in bindViews during onCreate, so loadUrl
 * and setWrapperHeight need show() to have run first.
 */
package com.talrabex.celuechaogu.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talrabex.celuechaogu.R;

public class WebViewDialog extends BaseDialog {

    View inflatedView;
    boolean backPressBlocked = false;
    Context context;
    private View wrapperView;
    private WebView webView;

    public WebViewDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        inflatedView = View.inflate(context, R.layout.dialog_webview, null);
        return inflatedView;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        wrapperView = this.findViewById(R.id.ll_wrapper);
        webView = (WebView) this.findViewById(R.id.webView);
        // Turns off the overscroll glow and draws scrollbars over the content instead of giving
        // them their own width.
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new DialogWebViewClient(this));
        inflatedView.findViewById(R.id.close).setOnClickListener(new WebViewCloseListener(this));
    }


    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * This sets only this class's flag; dismissBlocked stays false, so backdrop taps still cancel.
     */
    @Override
    public void disableBackPress() {
        this.backPressBlocked = true;
    }

    @Override
    public void onBackPressed() {
        if (!backPressBlocked) super.onBackPressed();
    }

    /**
     * Height is in pixels, and -1 keeps the current height. Because MATCH_PARENT is also -1, it
     * cannot be set here, while WRAP_CONTENT (-2) can.
     */
    public void setWrapperHeight(int height) {
        if (-1 != height) {
            ViewGroup.LayoutParams params = wrapperView.getLayoutParams();
            params.height = height;
            wrapperView.setLayoutParams(params);
        }
    }
}
