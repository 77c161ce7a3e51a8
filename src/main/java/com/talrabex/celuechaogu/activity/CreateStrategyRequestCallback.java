/*
 * Handles the response to saving a named strategy. hideSaveLoading runs on every path. Every path
 * that does not succeed installs a new right-side listener that resubmits through validateAndSave.
 * Success updates the current user's strategy count and saves the user. It then returns RESULT_OK
 * with type 0, notifies the static CreateStrategyActivity.callback if one is set, and finishes the
 * screen after a short delay.
 */
package com.talrabex.celuechaogu.activity;

import android.app.Activity;
import android.content.Intent;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.PageNames;
import com.talrabex.celuechaogu.util.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CreateStrategyRequestCallback implements HttpClient.ResponseCallback {
    final CreateStrategyActivity activity;

    CreateStrategyRequestCallback(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String response) {
        // Each known server code has its own message; any other response, null included, falls
        // through to the generic failure text.
        if ("OVER_FLOW".equals(response)) {
            activity.showErrorToast("抱歉，创建量已达上限了");
        } else if ("NAME_USED".equals(response)) {
            activity.showErrorToast("此名称太火已被占用，再换一个吧");
        } else if ("SAME_FACTORS".equals(response)) {
            activity.showErrorToast("该策略已经创建, 请勿重复创建");
        } else if ("SKEY_OUT_TIME".equals(response)) {
            activity.showErrorToast("回测结果已过期, 请重新回测");
        } else if ("NAME_IS_KEYWORD".equals(response)) {
            activity.showErrorToast("名字包含敏感词, 请重试");
        } else {
            activity.showErrorToast("创建失败, 请重试");
        }
        activity.hideSaveLoading();
        activity.setRightClickListener(new CreateStrategyResetClickListener(this));
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject body = new JSONObject(response);
            // getInt throws JSONException when a key is missing or not a number. strategyId is
            // read only so that a body without it is handled as a parse failure. Both reads happen
            // before any state changes, so a bad body leaves the user data untouched.
            int strategyCount = body.getInt("strategyCount");
            body.getInt("strategyId");
            // Assumes a current user exists; the count from the body replaces the stored one and
            // is written out with SpUtils.saveUser.
            ClcgApplication.getCurrentUser().setStrategyCount(strategyCount);
            SpUtils.saveUser(activity.activity, ClcgApplication.getCurrentUser());
            Intent data = new Intent();
            data.putExtra("type", 0);
            activity.setResult(Activity.RESULT_OK, data);
            if (CreateStrategyActivity.callback != null) {
                CreateStrategyActivity.callback.onFactorsChanged();
            }
            // Finishing is delayed by 300 ms through rootView rather than done at once.
            activity.rootView.postDelayed(new CreateStrategyFinishTask(this), 300);
            PageNames.onPageEnd("创建策略起名字页", activity.activity);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure no toast is shown and the screen stays open; only the retry
            // listener is installed.
            activity.setRightClickListener(new CreateStrategyParseErrorListener(this));
        }
        activity.hideSaveLoading();
    }

    @Override
    public void onError(Exception e) {
        activity.showErrorToast("网络异常, 请重试");
        activity.hideSaveLoading();
        activity.setRightClickListener(new CreateStrategyNetworkErrorListener(this));
    }
}
