package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.view.View;

class HomeSubscribeHistoryClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeSubscribeHistoryClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.activity, SubscribeHistoryActivity.class));
    }
}
