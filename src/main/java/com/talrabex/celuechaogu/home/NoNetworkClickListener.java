/*
 * Retry handler for the no-network view. It reloads everything, banners included, by calling
 * loadData with true.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

class NoNetworkClickListener implements android.view.View.OnClickListener {
    final HomeFragment fragment;

    NoNetworkClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData(true);
    }
}
