/*
 * Handles the HTTP reply for one page of search results in SearchActivity. On success it parses
 * the JSON into SearchResultBean, stores the keyword and page the reply carries, and picks a total
 * count by search type. A total of zero shows the empty state; otherwise page 1 clears the old
 * lists before this page's items are added. The failure and error paths are identical: they show a
 * network-error toast and, except for type 1, move the list back three rows.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.bean.SearchResultBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

class SearchResultCallback implements HttpClient.ResponseCallback {
    final SearchActivity activity;
    /**
     * Search type given when the request was made; only onFailure and onError read it.
     */
    final int searchType;

    SearchResultCallback(SearchActivity activity, int searchType) {
        this.activity = activity;
        this.searchType = searchType;
    }

    @Override
    public void onFailure(String rawResult) {
        activity.refreshLayout.d();
        activity.showErrorToast("网络异常, 请重试");
        if (searchType != 1) {
            activity.loadMoreContainer.a(false, true);
            // Scrolls back three rows, e.g. from first visible position 12 to 9.
            activity.listView.setSelection(activity.listView.getFirstVisiblePosition() - 3);
        }
    }

    @Override
    public void onSuccess(String rawResult) {
        try {
            int totalNum = 0;
            SearchResultBean result = JsonUtils.fromJson(rawResult, SearchResultBean.class);
            activity.keyword = result.getName();
            activity.page = result.getCurPage();
            int maxPage = result.getMaxPageNum();

            switch (activity.searchType) {
                case 0:
                    // Type 0 counts both kinds, e.g. 5 strategies plus 2 users gives 7; a type
                    // outside 0 to 3 leaves 0 and shows the empty state.
                    totalNum = result.getTotalStrategyCount() + result.getTotalUserCount();
                    break;
                case 1:
                    totalNum = result.getTotalStrategyCount();
                    break;
                case 2:
                    totalNum = result.getTotalUserCount();
                    break;
                case 3:
                    totalNum = result.getTotalStrategyCount();
                    break;
            }

            if (totalNum == 0) {
                activity.showNoResult();
                activity.hideRefresh();
            } else {
                if (activity.countView != null) {
                    activity.countView.setText(""+totalNum);
                }
                activity.hideNoResult();
                // Page 1 means a new search, so earlier items are dropped; later pages append to
                // them.
                if (activity.page == 1) {
                    activity.strategies.clear();
                    activity.users.clear();
                }
                // The flags depend on whether this page is the last, e.g. page 3 of maxPage 3
                // passes (true, false).
                if (maxPage <= activity.page) {
                    activity.loadMoreContainer.a(true, false);
                } else {
                    activity.loadMoreContainer.a(false, true);
                }

                switch (activity.searchType) {
                    // Type 0 gives the whole bean to MixedResultAdapter rather than filling the
                    // shared lists.
                    case 0:
                        ((SearchActivity.MixedResultAdapter) activity.adapter).setResult(result);
                        break;
                    case 1:
                        activity.strategies.addAll(result.getStrategys());
                        break;
                    case 2:
                        activity.users.addAll(result.getUsers());
                        break;
                    case 3:
                        activity.strategies.addAll(result.getStrategys());
                        break;
                }

                activity.refreshLayout.d();
                activity.adapter.notifyDataSetChanged();
                activity.showRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.refreshLayout.d();
        }
    }

    @Override
    public void onError(Exception e) {
        activity.refreshLayout.d();
        activity.showErrorToast("网络异常, 请重试");
        if (searchType != 1) {
            activity.loadMoreContainer.a(false, true);
            activity.listView.setSelection(activity.listView.getFirstVisiblePosition() - 3);
        }
    }
}
