/*
 * Tapping the no-network view after a request failure reloads the list through the fragment's
 * loadData, asking again for the same page.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

class NetworkErrorRetryListener implements View.OnClickListener {
    final StrategyListRequestCallback callback;
    NetworkErrorRetryListener(StrategyListRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // 点击无网络布局重新加载
        callback.fragment.loadData();
    }
}
