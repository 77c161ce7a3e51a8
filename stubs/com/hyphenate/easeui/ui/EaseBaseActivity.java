// Stand-in for the chat UI kit's base activity: a support FragmentActivity that tells EaseUI when it
// is in the foreground.
package com.hyphenate.easeui.ui;

import android.support.v4.app.af;

import com.hyphenate.easeui.controller.EaseUI;

public class EaseBaseActivity extends af {

    @Override
    protected void onResume() {
        super.onResume();
        EaseUI.getInstance().pushActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EaseUI.getInstance().popActivity(this);
    }
}
