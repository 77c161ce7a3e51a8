/*
 * Tapping the no-network view after a request error reloads the list through the fragment's
 * loadData, using whatever page the fragment holds at that moment.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

class ExceptionRetryListener implements View.OnClickListener {
    final StrategyListRequestCallback callback;
    ExceptionRetryListener(StrategyListRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // 点击无网络布局重新加载
        callback.fragment.loadData();
    }
}
