/*
 * Handles the social SDK's user-profile result for a third-party user whose details need
 * completing. On completion it extracts an avatar URL and a nickname per platform, builds the
 * info-completion intent with them and the given UserBean, starts it, and finishes the login
 * activity via finishActivity(false). A null map, an error or a cancel all show one login-failed
 * toast and hide the overlay and loading indicator.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;

import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.LogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方用户信息获取回调
 */

class ThirdPartyUserInfoListener implements UMAuthListener {
    final LoginActivity activity;
    final UserBean bean;

    ThirdPartyUserInfoListener(LoginActivity activity, UserBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
        LogUtils.logDebug(activity.TAG, "获取个人信息_" + map);
        if (map != null) {
            String icon = "";
            String name = "";

            // SINA returns its profile as a JSON string under result, read for avatar_hd and
            // screen_name; QQ and WEIXIN give flat map keys.
            if (platform.equals(SHARE_MEDIA.SINA)) {
                try {
                    JSONObject jsonObject = new JSONObject(map.get("result"));
                    icon = jsonObject.getString("avatar_hd");
                    name = jsonObject.getString("screen_name");
                } catch (JSONException e) {
                    // On a SINA parse failure, icon and name stay empty and the completion screen
                    // still opens with blank fields.
                    e.printStackTrace();
                }
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                icon = map.get("profile_image_url");
                name = map.get("screen_name");
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                icon = map.get("headimgurl");
                name = map.get("nickname");
            }

            // 打开补全信息界面
            Intent intent = activity.buildMyInfoIntent(icon, name, bean);
            activity.startActivity(intent);
            activity.finishActivity(false);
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
        activity.showErrorToast("登录失败, 请重试");
        activity.setOverlayVisible(false);
        activity.hideLoginLoading();
    }
}
