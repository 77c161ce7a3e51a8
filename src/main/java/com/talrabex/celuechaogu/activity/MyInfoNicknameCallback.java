/*
 * Handles the server's nickname check that comes before a profile save on MyInfoActivity. A
 * failure or error hides the loading indicator and shows a toast. On success, a "check" value of
 * "USED" stops with a name-taken toast. Any other value sends id, name and img through
 * submitWithSignature to continue the save.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.HttpClient;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class MyInfoNicknameCallback implements HttpClient.ResponseCallback {

    final MyInfoActivity activity;
    final String id;
    final String name;
    final String img;

    MyInfoNicknameCallback(MyInfoActivity activity, String id, String name, String img) {
        this.activity = activity;
        this.id = id;
        this.name = name;
        this.img = img;
    }

    @Override
    public void onFailure(String errMsg) {
        activity.setLoadingVisible(false);
        // The error code NAME_IS_KEYWORD gets its own sensitive-word message; every other failure
        // code falls back to a generic one.
        if ("NAME_IS_KEYWORD".equals(errMsg)){
            activity.showErrorToast("名字包含敏感词, 请重试");
        } else {
            activity.showErrorToast("创建失败, 请重试");
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String check = jsonObject.getString("check");
            if ("USED".equals(check)) {
                activity.showErrorToast("此昵称太火已被占用，再换一个吧");
                activity.setLoadingVisible(false);
            } else {
                // Loading is left visible on this path because the request goes on through
                // submitWithSignature.
                Map<String, String> params = new android.support.v4.util.ArrayMap<>();
                params.put("id", id);
                params.put("name", name);
                params.put("img", img);
                activity.submitWithSignature(params);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            activity.setLoadingVisible(false);
        }
    }

    @Override
    public void onError(Exception e) {
        activity.showErrorToast("修改失败, 请重试");
        activity.setLoadingVisible(false);
    }
}
