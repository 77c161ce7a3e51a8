package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.bean.ChangeListBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;
import com.talrabex.celuechaogu.util.SpUtils;
import com.talrabex.celuechaogu.util.StringUtils;

class HomeChangeListCallback implements HttpClient.ResponseCallback {
    final HomeActivity activity;
    final String groupId;

    HomeChangeListCallback(HomeActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void onSuccess(String response) {
        ChangeListBean bean = JsonUtils.fromJson(response, ChangeListBean.class);
        long lastRead = SpUtils.getLastClickTime(activity.activity, groupId);
        long lastReview = bean.getLastReviewTime();
        long nextReview = bean.getNextReviewTime();

        if (lastReview <= lastRead && lastRead <= nextReview || bean.getList().size() <= 0) {
            activity.discoverUnreadBadge.setVisibility(View.INVISIBLE);
        } else {
            activity.discoverUnreadBadge.setText(StringUtils.formatCount(bean.getList().size()));
            activity.discoverUnreadBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String response) {
        activity.discoverUnreadBadge.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(Exception e) {
        activity.discoverUnreadBadge.setVisibility(View.INVISIBLE);
    }
}
