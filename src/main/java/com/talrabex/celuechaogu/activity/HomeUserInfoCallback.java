/*
 * Processes a refreshed user profile for the home screen. On success it parses the "user" JSON and
 * either opens the profile-completion screen, for a user whose from is not -1 but lacks a name or
 * image, or stores the user as current and in preferences. It then sets the unread-mail badge, and
 * refreshes the my-own fragment while tab 3 is showing. Failures and errors are ignored, and any
 * exception during parsing or UI updates is only logged.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.SpUtils;
import com.talrabex.celuechaogu.util.UserInfoUtils;

import org.json.JSONObject;

/**
 * 更新用户信息请求回调
 */
class HomeUserInfoCallback implements HttpClient.ResponseCallback {
    final HomeActivity activity;

    HomeUserInfoCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errorCode) {

    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject data = new JSONObject(result);
            String _user = data.getString("user");
            UserBean user = UserInfoUtils.parseUser(_user);

            // Example: from 2 with an empty image opens completion and is not saved; from -1 is
            // always saved, even with no name.
            if (-1 != user.getFrom()
                    && (TextUtils.isEmpty(user.getName())
                    || TextUtils.isEmpty(user.getImg()))) {
                // 第三方用户没有头像和昵称信息, 需要补全
                Intent intent =
                        HomeActivity.createMyInfoIntent(
                                activity, "", "", user);
                activity.startActivity(intent);
            } else {
                ClcgApplication.setCurrentUser(user, false);
                SpUtils.saveUser(activity.activity, user);
            }

            if (user.getNoReadMailCount() > 0) {
                activity.myOwnUnreadBadge.setVisibility(View.VISIBLE);
            } else {
                activity.myOwnUnreadBadge.setVisibility(View.GONE);
            }

            if (activity.currentTab == 3) {
                activity.myOwnFragment.refreshUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {

    }

}
