/*
 * Finishes a profile save on MyInfoActivity once the server answers. On success, the reply's
 * "user" JSON is parsed into a UserBean. Its name, image and signature are copied into the user
 * being edited, made current in ClcgApplication and persisted with SpUtils. The same three values
 * are also set as the activity result. The nickname is then pushed on a MyInfoNickUpdateThread,
 * and the activity finishes. Failures and errors hide the loading indicator and show a toast, or a
 * confirm dialog for an emoji signature.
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

class MyInfoSaveCallback implements HttpClient.ResponseCallback {

    final MyInfoActivity activity;

    MyInfoSaveCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errMsg) {
        // SIGNATURE_IS_EMOJI is reported in a dialog rather than a toast, and that dialog's
        // callback does nothing on either button.
        if ("SIGNATURE_IS_EMOJI".equals(errMsg)) {
            activity.setLoadingVisible(false);
            DialogFactory.showConfirmDialog(activity.context,
                    "", "炒股心得不支持表情", "", "确定",
                    new MyInfoSaveEmptyCallback(this)).setButtonLayout(false, true);
        } else {
            activity.showErrorToast("修改失败, 请重试");
            activity.setLoadingVisible(false);
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            activity.setLoadingVisible(false);
            JSONObject jsonObject = new JSONObject(response);
            String user = jsonObject.getString("user");
            UserBean userBean = UserInfoUtils.parseUser(user);
            String name = userBean.getName();
            String img = userBean.getImg();
            String signature = userBean.getSignature();
            // In mustInput mode, firstLoginUser is filled in and installed as the current user;
            // otherwise the existing current user is updated in place. Either way, that same
            // object is then saved.
            if (activity.mustInput) {
                activity.firstLoginUser.setName(name);
                activity.firstLoginUser.setImg(img);
                activity.firstLoginUser.setSignature(signature);
                ClcgApplication.setCurrentUser(activity.firstLoginUser);
                SpUtils.saveUser(activity.context, activity.firstLoginUser);
            } else {
                ClcgApplication.getCurrentUser().setName(name);
                ClcgApplication.getCurrentUser().setImg(img);
                ClcgApplication.getCurrentUser().setSignature(signature);
                SpUtils.saveUser(activity.context, ClcgApplication.getCurrentUser());
            }

            Intent intent = new Intent();
            intent.putExtra("name", name);
            intent.putExtra("img", img);
            intent.putExtra("signature", signature);
            activity.setResult(Activity.RESULT_OK, intent);

            new MyInfoNickUpdateThread(this, name).start();

            activity.finish();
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
