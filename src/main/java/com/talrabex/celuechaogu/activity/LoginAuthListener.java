/*
 * Turns the social SDK's authorization result into a login request. On completion it maps the
 * platform's user id into userKey and a platform code into from, then calls doLogin with the same
 * QQ_USER_URL for every platform plus a platform label. A null result map, an error, or a cancel
 * each show a toast and hide the overlay and loading indicator so the user can retry.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录回调
 */

class LoginAuthListener implements UMAuthListener {
    final LoginActivity activity;

    LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
        if (map != null) {
            Map<String, String> param = new HashMap<>();
            LogUtils.logDebug(activity.TAG, map.toString());

            // Only SINA, QQ and WEIXIN are handled; any other platform makes no request and
            // changes no UI.
            if (platform.equals(SHARE_MEDIA.SINA)) {
                // SINA supplies its id as uid while QQ and WEIXIN use openid; from is 3, 1 and 2
                // respectively, so a QQ login sends the openid value with from=1.
                param.put("userKey", map.get("uid"));
                param.put("from", "3");
                activity.doLogin(param, UrlConfig.QQ_USER_URL, "weibo");
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                param.put("userKey", map.get("openid"));
                param.put("from", "1");
                activity.doLogin(param, UrlConfig.QQ_USER_URL, "qq");
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                param.put("userKey", map.get("openid"));
                param.put("from", "2");
                activity.doLogin(param, UrlConfig.QQ_USER_URL, "weixin");
            }
        } else {
            activity.showErrorToast("登录失败, 请重试");
            activity.setOverlayVisible(false);
            activity.hideLoginLoading();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
        activity.showErrorToast("登录失败, 请重试");
        activity.setOverlayVisible(false);
        activity.hideLoginLoading();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int i) {
        // The cancel toast names the platform; the overlay and loading reset below runs for every
        // platform.
        if (platform.equals(SHARE_MEDIA.SINA)) {
            activity.showErrorToast("微博登录被取消");
        } else if (platform.equals(SHARE_MEDIA.QQ)) {
            activity.showErrorToast("QQ登录被取消");
        } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
            activity.showErrorToast("微信登录被取消");
        }

        activity.setOverlayVisible(false);
        activity.hideLoginLoading();
    }
}
