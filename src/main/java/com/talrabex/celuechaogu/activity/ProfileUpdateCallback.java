/*
 * Handles the profile update reply. On success it takes img from the returned user JSON, sets it
 * on the current user, saves that user and passes the image and avatarView to d_2. On failure,
 * error or bad JSON it shows the failure toast.
 */
package com.talrabex.celuechaogu.activity;

import com.f.a.b.d_2;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.SpUtils;
import com.talrabex.celuechaogu.util.UserInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileUpdateCallback implements HttpClient.ResponseCallback {

    final SettingActivity activity;

    ProfileUpdateCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String result) {
        activity.hideLoading();
        activity.showErrorToast("修改失败, 请重试");
    }

    @Override
    public void onSuccess(String result) {
        // Loading is hidden before parsing, so the catch below needs no hideLoading of its own.
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String userImg = UserInfoUtils.parseUser(jsonObject.getString("user")).getImg();

            // The in-memory user is changed first and then saved, so the stored copy matches what
            // ClcgApplication holds.
            UserBean currentUser = ClcgApplication.getCurrentUser();
            currentUser.setImg(userImg);
            SpUtils.saveUser(activity.context, currentUser);
            d_2.a().a(userImg, activity.avatarView);

            // The same toast method carries the success text here.
            activity.showErrorToast("保存成功");
        } catch (JSONException e) {
            activity.showErrorToast("修改失败, 请重试");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception error) {
        activity.hideLoading();
        activity.showErrorToast("修改失败, 请重试");
    }
}
