/*
 * Handles the reply to the discarded-subscriptions request on SubscribeHistoryActivity by writing
 * into that activity's fields. onSuccess parses the "discards" array into
 * HomeRecommendStrategyBean items through DiscardsTypeToken, refills subscribedList and switches
 * the empty view. onFailure, onError and a JSON parse error show the same toast and the no-network
 * view. Every path calls refreshLayout.d() and sets the no-network view's visibility, whichever
 * way the request ends.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import java.lang.reflect.Type;
import java.util.List;

import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DiscardsRequestCallback implements HttpClient.ResponseCallback {
    final SubscribeHistoryActivity activity;

    DiscardsRequestCallback(SubscribeHistoryActivity subscribeActivity) {
        activity = subscribeActivity;
    }

    @Override
    public void onFailure(String str) {
        activity.showErrorToast("网络异常, 请重试");
        activity.refreshLayout.d();
        activity.noNetworkView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String str) {
        try {
            JSONObject json = new JSONObject(str);

            Type listType = new DiscardsTypeToken(this).getType();
            // Parsing runs before the list is cleared. A reply without a "discards" string
            // therefows a JSONException here, and the items shown before stay in place.
            List<HomeRecommendStrategyBean> list = (List<HomeRecommendStrategyBean>) JsonUtils.fromJson(json.getString("discards"), listType);

            // The list is refilled in place rather than reassigned, so any holder of this list
            // reference sees the new items. notifyDataSetChanged below then redraws them.
            activity.subscribedList.clear();
            activity.subscribedList.addAll(list);
            if (activity.subscribedList.size() > 0) {
                activity.showGuide();
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            activity.adapter.notifyDataSetChanged();
            activity.refreshLayout.d();
            activity.noNetworkView.setVisibility(View.GONE);

        } catch (JSONException e) {
            activity.showErrorToast("网络异常, 请重试");
            activity.refreshLayout.d();
            activity.noNetworkView.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        activity.showErrorToast("网络异常, 请重试");
        activity.refreshLayout.d();
        activity.noNetworkView.setVisibility(View.VISIBLE);
    }
}
