/*
 * Refresh handler for SubscribeHistoryActivity, built on in.srain.cube.views.ptr.e. Its void
 * a(frame) override reloads the history list.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

class SubscribeRefreshHandler extends in.srain.cube.views.ptr.e {
    final SubscribeHistoryActivity activity;

    SubscribeRefreshHandler(SubscribeHistoryActivity subscribeActivity) {
        activity = subscribeActivity;
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        // The activity's listView is passed to b_2.b instead of the content argument.
        return in.srain.cube.views.ptr.b_2.b(frame, activity.listView, header);
    }

    @Override
    public void a(PtrFrameLayout frame) {
        activity.loadHistory();
    }
}
