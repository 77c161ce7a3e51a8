/*
 * WebView whose setOnClickListener keeps the listener in a field instead of registering it with
 * the view, so clicks never reach that listener through the normal View path.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * 拦截setOnClickListener，点击监听不会注册到WebView本身
 */
public class NoTouchWebView extends WebView {

    private View.OnClickListener clickListener;
    private long lastClickTime;

    private String TAG = this.getClass().getSimpleName();

    public NoTouchWebView(Context context) {
        super(context);
    }

    public NoTouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Because super is not called, this call also never makes the view clickable, which
        // View.setOnClickListener would normally do.
        this.clickListener = l;
    }

}
