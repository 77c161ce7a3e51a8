/*
 * Share listener for the share dialog. On success, failure or cancel it shows a toast made of the
 * platform name from ShareDialog.getPlatformName followed by the outcome text.
 */
package com.talrabex.celuechaogu.customViews;

import com.talrabex.celuechaogu.activity.BaseActivity;
import com.umeng.socialize.UMShareListener;

class ShareResultListener implements UMShareListener {
    private final ShareDialog shareDialog;

    ShareResultListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onResult(com.umeng.socialize.c.c shareMedia) {
        ((BaseActivity) shareDialog.context).showErrorToast(shareDialog.getPlatformName(shareMedia) + " 分享成功");
    }

    @Override
    public void onError(com.umeng.socialize.c.c shareMedia, Throwable throwable) {
        ((BaseActivity) shareDialog.context).showErrorToast(shareDialog.getPlatformName(shareMedia) + " 分享失败");
    }

    @Override
    public void onCancel(com.umeng.socialize.c.c shareMedia) {
        ((BaseActivity) shareDialog.context).showErrorToast(shareDialog.getPlatformName(shareMedia) + " 分享取消");
    }
}
