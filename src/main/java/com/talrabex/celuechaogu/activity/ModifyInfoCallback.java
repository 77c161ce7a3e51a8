/*
 * Handles the reply to a nickname or signature update. On success it parses the returned user,
 * copies the field chosen by editType (0 name, 1 signature) into the current user, and saves that
 * user to preferences. It then finishes with RESULT_OK and an intent carrying the new value and
 * updateType. A SIGNATURE_IS_EMOJI failure opens a confirm dialog; other failures and errors show
 * a retry toast. Loading is hidden on each path.
 */
package com.talrabex.celuechaogu.activity;

import android.app.Activity;
import android.content.Intent;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.SpUtils;
import com.talrabex.celuechaogu.util.UserInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称或签名回调
 */

class ModifyInfoCallback implements HttpClient.ResponseCallback {
    final ModifyMyInfoActivity activity;

    ModifyInfoCallback(ModifyMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errorCode) {
        activity.hideLoading();
        if ("SIGNATURE_IS_EMOJI".equals(errorCode)) {
            // The title and cancel label are empty; EmojiWarningDialogCallback ignores both
            // buttons, so the screen stays open for another edit.
            DialogFactory.showConfirmDialog(activity.activity, "", "炒股心得不支持表情", "",
                    "确定", new EmojiWarningDialogCallback(this)).setButtonLayout(false, true);
        } else {
            activity.showErrorToast("修改失败, 请重试");
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            activity.hideLoading();
            JSONObject data = new JSONObject(result);
            String _user = data.getString("user");

            UserBean user = UserInfoUtils.parseUser(_user);
            String newName = user.getName();
            String newSignature = user.getSignature();

            Intent resultIntent = new Intent();
            if (activity.editType == 0) {
                ClcgApplication.getCurrentUser().setName(newName);
                resultIntent.putExtra("name", newName);
                resultIntent.putExtra("updateType", 0);
                // 更新环信昵称
                new UpdateNickThread(this, newName).start();
            } else if (activity.editType == 1) {
                ClcgApplication.getCurrentUser().setSignature(newSignature);
                resultIntent.putExtra("signature", newSignature);
                resultIntent.putExtra("updateType", 1);
            }
            // This runs for both edit types; with any other editType the intent has no extras, but
            // RESULT_OK is still set.
            SpUtils.saveUser(activity.activity, ClcgApplication.getCurrentUser());
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();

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
