/*
 * Handles the reply to the history request on StrategyHistiryActivity. On success it deserializes
 * the "details" array into PositionDetails items and attaches a fresh StrategyAdapter to the list
 * view. A failure, an error or a JSON parse error shows a toast and the network-error view with a
 * retry listener, and each retry listener calls loadHistory.
 */
package com.talrabex.celuechaogu.activity;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class HistoryRequestCallback implements HttpClient.ResponseCallback {
    final StrategyHistiryActivity activity;

    HistoryRequestCallback(StrategyHistiryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void onFailure(String error) {
        activity.showErrorToast("历史操作获取失败, 请重试");
        activity.setNetworkErrorVisible(true, new HistoryRetryClickListener(this));
    }

    @Override
    public void onSuccess(String response) {
        // The error view is hidden before parsing starts. A parse failure in the try block shows
        // it again.
        activity.setNetworkErrorVisible(false, null);

        try {
            JSONObject obj = new JSONObject(response);

            Type listType = new PositionDetailsListType(this).getType();
            activity.positionDetails = (ArrayList) JsonUtils.fromJson(obj.getString("details"), listType);

            // A new adapter is built on every successful load, so it works from the
            // positionDetails list that was just assigned.
            activity.adapter = activity.new StrategyAdapter();
            activity.listView.setAdapter(activity.adapter);


        } catch (JSONException e) {
            e.printStackTrace();
            activity.showErrorToast("历史操作获取失败, 请重试");
            // A missing "details" key ends up here, and positionDetails keeps its previous value.
            activity.setNetworkErrorVisible(true, new HistoryRetryClickListener(this));
        }
    }

    @Override
    public void onError(Exception e) {
        activity.showErrorToast("历史操作获取失败, 请重试");
        activity.setNetworkErrorVisible(true, new HistoryErrorRetryListener(this));
    }
}
