package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.util.StringUtils;

class HomeUnreadBadgeTask implements Runnable {
    final HomeActivity activity;

    HomeUnreadBadgeTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int count = activity.getChatUnreadCount();
        if (count > 0) {
            activity.interactionUnreadBadge.setText(StringUtils.formatCount(count));
            activity.interactionUnreadBadge.setTextSize(count > 99 ? 10 : 12);
            activity.interactionUnreadBadge.setVisibility(View.VISIBLE);
        } else {
            activity.interactionUnreadBadge.setVisibility(View.INVISIBLE);
        }
    }
}
