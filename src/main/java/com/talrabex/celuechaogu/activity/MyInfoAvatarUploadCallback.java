/*
 * Handles the result of an avatar image upload on MyInfoActivity and, on success, goes on to the
 * profile save. The reply string is parsed as JSON. When its code equals HttpClient.SUCCESS_CODE,
 * the returned data.url becomes the new image. The stored name then decides whether the save goes
 * straight to submitWithSignature or through submitNameAndHead. Each handled failure hides the
 * loading indicator.
 */
package com.talrabex.celuechaogu.activity;

import android.text.TextUtils;

import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class MyInfoAvatarUploadCallback implements com.d.a.c.j<String> {

    final MyInfoActivity activity;
    final String name;
    final String id;

    MyInfoAvatarUploadCallback(MyInfoActivity activity, String name, String id) {
        this.activity = activity;
        this.name = name;
        this.id = id;
    }

    @Override
    public void a(Exception e, String s) {
        LogUtils.logDebug(activity.tag, "头像上传result: " + s);
        // A non-null exception means the upload failed, and the reply string is then not parsed at
        // all.
        if (e != null) {
            activity.showErrorToast("保存失败, 请重试");
            activity.setLoadingVisible(false);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String resultCode = jsonObject.getString("code");
                if (HttpClient.SUCCESS_CODE.equals(resultCode)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String url = data.getString("url");
                    // A null or empty name means only the image changed, so the name is not sent.
                    if (TextUtils.isEmpty(name)) {
                        Map<String, String> params = BaseActivity.createStringMap();
                        params.put("id", id);
                        params.put("img", url);
                        activity.submitWithSignature(params);
                    } else {
                        // With a name present, the name, the uploaded URL and the id are handed to
                        // submitNameAndHead instead.
                        activity.submitNameAndHead(name, url, id);
                    }
                } else {
                    activity.showErrorToast("保存失败, 请重试");
                    activity.setLoadingVisible(false);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                activity.setLoadingVisible(false);
            }
        }
    }
}
