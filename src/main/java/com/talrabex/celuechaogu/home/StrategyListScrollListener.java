/*
 * Shows the host activity's title once the ranking header has scrolled up past the top of its
 * description, and hides it otherwise. The check runs only while the header row is the first
 * visible item.
 */
package com.talrabex.celuechaogu.home;

import android.widget.AbsListView;

class StrategyListScrollListener implements AbsListView.OnScrollListener {
    final StrategyListFragment fragment;
    StrategyListScrollListener(StrategyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0 && fragment.listView.getChildAt(0) != null) {
            // Example: a first child top of -120 and a describeView top of 100 give 120 >= 100, so
            // the title is shown.
            if (-fragment.listView.getChildAt(0).getTop() >= fragment.describeView.getTop()) {
                fragment.hostActivity.showTitle();
            } else {
                fragment.hostActivity.hideTitle();
            }
        }
    }
}
