/*
 * Handles the reply to a strategy delete request sent by SubscribeFragment.deleteStrategy. A
 * failure maps to a toast or a dialog according to its error code. Success shows a toast, reloads
 * the list and stores the new strategy counts on the current user.
 */
package com.talrabex.celuechaogu.home;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteStrategyCallback implements HttpClient.ResponseCallback {

    final SubscribeFragment fragment;

    DeleteStrategyCallback(SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String errorType) {

        // An already deleted strategy gets its own toast, and one followed by other users gets an
        // info dialog with no listener. Any other code, including null, gets the generic retry
        // toast.
        if ("QUERY_STRATEGY_ERROR".equals(errorType)) {
            fragment.showToast("删除失败, 该策略已经被删除");

        } else if ("HAS_FOLLOWED".equals(errorType)) {
            DialogFactory.showConfirmDialog(fragment.context, "", "该策略已被其他用户订阅, 不能删除", "取消", "确定", null)
                    .setButtonLayout(false, true);
        } else {
            fragment.showToast("删除失败, 请重试");
        }
    }

    @Override
    public void onSuccess(String object) {

        fragment.showToast("删除成功");

        // The reload starts before the reply is parsed, so it still happens when the body is not
        // valid JSON.
        fragment.refreshSubscribeList();

        try {
            JSONObject o = new JSONObject(object);
            // optInt yields 0 for a missing key, so a reply of {"strategyCount":3} stores a count
            // of 3 and an amount of 0.
            int strategyCount = o.optInt("strategyCount");
            int strategyAmount = o.optInt("strategyAmount");

            // 重新存储 user
            ClcgApplication.getCurrentUser().setStrategyAmount(strategyAmount);
            ClcgApplication.getCurrentUser().setStrategyCount(strategyCount);

            // Writes the changed in-memory user through SpUtils so the stored copy matches it.
            // This needs a logged-in user.
            SpUtils.saveUser(fragment.context, ClcgApplication.getCurrentUser());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {

        fragment.showToast("删除失败, 请重试");
    }
}
