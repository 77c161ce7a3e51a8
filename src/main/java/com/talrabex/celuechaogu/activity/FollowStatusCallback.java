/*
 * Handles the reply that reports whether the current strategy is followed. On success it stores
 * the flag on StrategyDetailsActivityNew and redraws the follow button. Failures only show a
 * toast.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

class FollowStatusCallback implements HttpClient.ResponseCallback {

    final StrategyDetailsActivityNew activity;

    FollowStatusCallback(StrategyDetailsActivityNew detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public void onFailure(String error) {
        activity.showErrorToast("订阅状态获取失败, 请重试");
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // If "followed" is missing, getBoolean throws, and the activity keeps its previous
            // followed value.
            activity.followed = json.getBoolean("followed");
            // false is passed here, while StrategyFollowCallback passes true after a follow
            // request.
            activity.updateFollowButton(false);

        } catch (JSONException e) {
            e.printStackTrace();
            activity.showErrorToast("订阅状态获取失败, 请重试");
        }

        // This runs after the try block, so the button is re-enabled whether parsing succeeded or
        // not.
        activity.followButton.setEnabled(true);
    }

    @Override
    public void onError(Exception e) {
        activity.showErrorToast("订阅状态获取失败, 请重试");
    }
}
