/*
 * Processes the followed-strategy list for SubscribeFragment. On success it records the review
 * times and the server's current time, saves that time as the user's last click time, and clears
 * the discover unread mark. It then parses "follow" into recommendStrategies and splits it into
 * stopped and running lists, or shows the not-subscribed state when nothing is followed. The
 * failure paths stop the refresh spinner, and only when no list has ever loaded do they show a
 * tappable no-network view that refetches.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

import com.talrabex.celuechaogu.activity.BaseTitleActivity;
import com.talrabex.celuechaogu.activity.HomeActivity;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;
import com.talrabex.celuechaogu.util.SpUtils;

import java.lang.reflect.Type;

import org.json.JSONObject;

class FollowListCallback implements HttpClient.ResponseCallback {

    final SubscribeFragment controller;
    final String userId;

    FollowListCallback(SubscribeFragment controller,String userId) {
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    public void onFailure(String message) {
        // The spinner always stops. The no-network view appears only while recommendStrategies is
        // still null, so a failed refresh keeps the earlier list on screen.
        controller.refreshLayout.d();
        if (controller.recommendStrategies == null) {
            controller.showToast("获取信息失败, 请刷新重试");
            ((BaseTitleActivity) controller.context).onPreLoad();
            controller.noNetworkView.setVisibility(View.VISIBLE);
            controller.noNetworkView.setOnClickListener(new ReloadClickListener(this));
        }
    }

    @Override
    public void onSuccess(String response) {
        ((BaseTitleActivity) controller.context).onPreLoad();
        controller.noNetworkView.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(response);
            controller.startTime = jsonObject.getLong("nextReviewTime");
            controller.endTime = jsonObject.getLong("lastReviewTime");
            controller.lastUpdateTime = jsonObject.getLong("currentTime");
            // The server's time, not the device clock, is stored per user. The next cast requires
            // the context to be a HomeActivity; otherwise the catch below handles the
            // ClassCastException.
            SpUtils.setLastClickTime(controller.context, controller.lastUpdateTime, userId);
            ((HomeActivity) controller.context).hideDiscoverUnread();
            Type followListType = new FollowListToken(this).getType();
            controller.recommendStrategies = JsonUtils.fromJson(jsonObject.getString("follow"), followListType);
            // Both lists are cleared before refilling so a reload never duplicates entries.
            controller.stopStrategies.clear();
            controller.runningStrategies.clear();
            if (controller.recommendStrategies == null||controller.recommendStrategies.size() == 0) {
                controller.showNotSubscribed();
            } else {
                for (HomeRecommendStrategyBean item : controller.recommendStrategies) {
                    // Any status other than STATUS_STOP, including review and create, counts as
                    // running.
                    if (item.getCurStatus().equals("STATUS_STOP")) {
                        controller.stopStrategies.add(item);
                    } else {
                        controller.runningStrategies.add(item);
                    }
                }
                controller.runningAdapter.notifyDataSetChanged();

                // The stopped section is shown only when at least one strategy is stopped.
                if (controller.stopStrategies.size() == 0){
                    controller.stopPart.setVisibility(View.GONE);
                }else{
                    controller.stopPart.setVisibility(View.VISIBLE);
                    controller.stopAdapter.notifyDataSetChanged();
                }

                if (controller.runningStrategies.size() == 0){
                    controller.runningListView.setVisibility(View.GONE);
                    controller.topHintPart.setVisibility(View.GONE);
                }else{
                    // Counts running strategies still in STATUS_REVIEW or STATUS_CREATE. For
                    // example, with 5 running and 2 of them in those states, the hint reads 3 and
                    // /5; with 0 such strategies the hint is hidden.
                    int notFinished = 0;
                    for (HomeRecommendStrategyBean item : controller.runningStrategies) {
                        if(item.getCurStatus().equals("STATUS_REVIEW") || item.getCurStatus().equals("STATUS_CREATE")){
                            notFinished ++;
                        }
                    }
                    if(notFinished == 0){
                        controller.topHintPart.setVisibility(View.GONE);
                    }else {
                        // Appending "" turns the count into text, because setText with an int
                        // would be treated as a resource id.
                        controller.finishNumText.setText(controller.runningStrategies.size() - notFinished + "");
                        controller.totalNumText.setText("/" + controller.runningStrategies.size());
                        controller.topHintPart.setVisibility(View.VISIBLE);
                    }
                    controller.runningListView.setVisibility(View.VISIBLE);
                    controller.runningAdapter.notifyDataSetChanged();
                }
                controller.refreshLayout.d();
                controller.setContentVisibility(View.VISIBLE,View.GONE);
            }
        } catch (Exception e) {
            // If parsing fails after the lists were cleared, they stay empty or partly filled and
            // only the spinner is stopped.
            e.printStackTrace();
            controller.refreshLayout.d();
        }
    }

    @Override
    public void onError(Exception e) {
        controller.refreshLayout.d();
        // Same rule as onFailure: the retry view is shown only before the first successful load.
        if (controller.recommendStrategies == null) {
            controller.showToast("获取信息失败, 请刷新重试");
            controller.noNetworkView.setVisibility(View.VISIBLE);
            controller.noNetworkView.setOnClickListener(new RetryClickListener(this));
        }
    }
}
