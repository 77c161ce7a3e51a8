/*
 * Handles the avatar upload reply. On success it reads data.url and hands it, with the user id, to
 * SettingActivity.access$1200 as an id/img map. On a transport error, a non-success code or
 * malformed JSON, it hides loading and shows the failure toast.
 */
package com.talrabex.celuechaogu.activity;

import java.util.Map;

import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback implements com.d.a.c.j<String> {

    final SettingActivity activity;
    final String userId;

    AvatarUploadCallback(SettingActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    /**
     * Loading is hidden only on the three failure paths; the success path leaves it showing while
     * access$1200 runs.
     */
    @Override
    public void a(Exception error, String result) {
        LogUtils.logDebug(activity.TAG, "头像上传result: " + result);
        if (error != null) {
            activity.hideLoading();
            activity.showErrorToast("修改失败, 请重试");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                // Only a code equal to HttpClient.SUCCESS_CODE counts as success; a missing code
                // or data field throws JSONException and lands in the catch below.
                if (!HttpClient.SUCCESS_CODE.equals(code)) {
                    activity.hideLoading();
                    activity.showErrorToast("修改失败, 请重试");
                } else {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String urlPath = data.getString("url");
                    Map<String, String> params = BaseActivity.createStringMap();
                    params.put("id", userId);
                    params.put("img", urlPath);
                    SettingActivity.access$1200(activity, params);
                }
            } catch (JSONException e) {
                activity.hideLoading();
                activity.showErrorToast("修改失败, 请重试");
                e.printStackTrace();
            }
        }
    }
}
