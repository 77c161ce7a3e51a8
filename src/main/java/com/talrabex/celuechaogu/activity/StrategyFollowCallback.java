/*
 * Handles the reply to a follow or unfollow request on StrategyDetailsActivityNew. onSuccess reads
 * the new "followed" flag, redraws the button, sets inDiscard when the strategy is no longer
 * followed, and calls setUpdateResult(1). Failures pick their message from the server code or from
 * the old followed value. Every path in all three methods ends by re-enabling followButton.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

class StrategyFollowCallback implements HttpClient.ResponseCallback {
    final StrategyDetailsActivityNew activity;

    StrategyFollowCallback(StrategyDetailsActivityNew detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public void onFailure(String error) {
        if ("CANT_OP_SELF".equals(error)) {
            activity.showToast("自建策略不能取消哦", 2);

        } else if ("FOLLOW_TOO_MANAY".equals(error)) {
            // The limit case looks up the current user. With no user, or any from value other than
            // -1, it falls back to a plain toast.
            UserBean userBean = ClcgApplication.getCurrentUser();
            if (userBean == null) {
                activity.showErrorToast("抱歉，订阅量已达上限了");
            } else {
                int from = userBean.getFrom();
                if (-1 == from) {
                    // Only users with from == -1 get this dialog. Its cancel callback in
                    // FollowLimitDialogListener opens LoginActivity.
                    DialogFactory.showConfirmDialog(activity.activity, "", "您的订阅数已满，请完善个人信息，获得更多订阅数，还能创建自己专属策略", "一会再说", "去看看", new FollowLimitDialogListener(this));

                } else {
                    activity.showErrorToast("抱歉，订阅量已达上限了");
                }
            }

        } else {
            // followed is not touched on failure, so it still holds the value from before the
            // request and picks the matching message.
            if (activity.followed) {
                activity.showErrorToast("取消订阅失败, 请重试");

            } else {
                activity.showErrorToast("订阅失败, 请重试");

            }
        }

        activity.followButton.setEnabled(true);
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            activity.followed = json.getBoolean("followed");
            activity.updateFollowButton(true);

            if (activity.followed) {
                activity.showToast("订阅成功，自动提示操作信号", 3);
            } else {
                // Reached only when the reply reports the strategy as no longer followed.
                activity.inDiscard = true;
            }

            activity.setUpdateResult(1);

        } catch (JSONException e) {
            e.printStackTrace();

            // A parse failure leaves followed at its pre-request value, so the message below
            // matches the attempted action.
            if (activity.followed) {
                activity.showErrorToast("取消订阅失败, 请重试");

            } else {
                activity.showErrorToast("订阅失败, 请重试");

            }
        }

        activity.followButton.setEnabled(true);
    }

    @Override
    public void onError(Exception e) {
        if (activity.followed) {
            activity.showErrorToast("取消订阅失败, 请重试");

        } else {
            activity.showErrorToast("订阅失败, 请重试");

        }

        activity.followButton.setEnabled(true);
    }
}
