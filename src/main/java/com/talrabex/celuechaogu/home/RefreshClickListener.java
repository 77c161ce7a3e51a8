/*
 * Handler for the header's round-change button. It shows the next already-loaded recommendation
 * page, without a network request, by advancing pageIndex and redrawing the list.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener {
    final HomeFragment fragment;

    RefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pageIndex++;
        fragment.refreshRecommendPage();
        fragment.adapter.notifyDataSetChanged();
    }
}
