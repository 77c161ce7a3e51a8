/*
 * Handles the user-info HTTP reply. It parses the user and the two strategy lists from one JSON
 * object, stores them on the activity, shows the created list and then sizes the empty-state hint.
 * Failure, error and any parse exception all end in the same network-error toast.
 */
package com.talrabex.celuechaogu.activity;

import android.view.ViewGroup;

import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;
import com.talrabex.celuechaogu.util.UserInfoUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class UserInfoLoadListener implements HttpClient.ResponseCallback {

    final UserInfoActivity userInfoActivity;

    UserInfoLoadListener(UserInfoActivity userInfoActivity) {
        this.userInfoActivity = userInfoActivity;
    }

    @Override
    public void onFailure(String failure) {
        userInfoActivity.showErrorToast("网络异常, 请重试");
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws when a key is missing, which jumps to the catch; steps already
            // done, such as binding the user, stay in effect.
            UserBean user = UserInfoUtils.parseUser(jsonObject.getString("user"));
            UserInfoActivity.callBindUser(userInfoActivity, user);
            Type listType = new StrategyListTypeToken(this).getType();
            String subscribeStrategy = jsonObject.getString("followStrategy");
            // The token's type is an ArrayList of HomeRecommendStrategyBean, and the raw List cast
            // drops that generic type at compile time.
            userInfoActivity.subscribeList = (List) JsonUtils.fromJson(subscribeStrategy, listType);
            String createStrategy = jsonObject.getString("selfStrategy");
            userInfoActivity.createList = (List) JsonUtils.fromJson(createStrategy, listType);
            UserInfoActivity.callShowList(userInfoActivity, userInfoActivity.createList);
            ViewGroup.LayoutParams params1 = userInfoActivity.hintLayout.getLayoutParams();
            // The hint fills the refresh area below the fake header; for example, 1200 minus 200
            // gives 800. Views not yet laid out report a height of 0.
            params1.height = userInfoActivity.refreshLayout.getHeight() - userInfoActivity.fakeHeader.getHeight();
            userInfoActivity.hintLayout.setLayoutParams(params1);
            userInfoActivity.updateEmptyState();
        } catch (Exception e) {
            e.printStackTrace();
            userInfoActivity.showErrorToast("网络异常, 请重试");
        }
    }

    @Override
    public void onError(Exception exception) {
        userInfoActivity.showErrorToast("网络异常, 请重试");
    }
}
