/*
 * Handles the reply of a nickname availability check for the given id and name. If the reply's
 * check field is USED it shows a taken-name toast and stops. Otherwise it sends id and name
 * through updateMyInfo and leaves loading shown for that request. Failures show a sensitive-word
 * or generic toast.
 */
package com.talrabex.celuechaogu.activity;

import android.support.v4.util.ArrayMap;

import com.talrabex.celuechaogu.util.HttpClient;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改名称信息
 */

class ModifyNameCallback implements HttpClient.ResponseCallback {
    final ModifyMyInfoActivity activity;
    final String id;
    final String name;

    ModifyNameCallback(ModifyMyInfoActivity activity, String id, String name) {
        this.activity = activity;
        this.id = id;
        this.name = name;
    }

    @Override
    public void onFailure(String errorCode) {
        activity.hideLoading();
        if ("NAME_IS_KEYWORD".equals(errorCode)) {
            activity.showErrorToast("名字包含敏感词, 请重试");
        } else {
            activity.showErrorToast("修改失败, 请重试");
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject data = new JSONObject(result);
            String isUsed = data.getString("check");

            // Any value other than USED counts as available, including an unexpected one; a
            // missing check key throws and is only logged.
            if ("USED".equals(isUsed)) {
                activity.showErrorToast("此昵称太火已被占用，再换一个吧");
                activity.hideLoading();
            } else {
                // 修改昵称
                Map<String, String> _param = new ArrayMap<>();
                _param.put("id", id);
                _param.put("name", name);
                activity.updateMyInfo(_param);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hideLoading();
        }
    }

    @Override
    public void onError(Exception e) {
        activity.showErrorToast("修改失败, 请重试");
        activity.hideLoading();
    }
}
