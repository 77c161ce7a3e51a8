/*
 * Applies a search reply to the share-search screen. It parses a SearchResultBean and stores
 * keyword and page. It then shows the no-result view, or updates the count, fills strategies and
 * sets the load-more state. Failure and error call ptrFrame.d() and toast, and for a loadType
 * other than 1 also reset the load-more container and move the selection.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.bean.SearchResultBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

class SearchResultCallback2 implements HttpClient.ResponseCallback {

    final SearchForChatShareActivity activity;
    final int loadType;

    SearchResultCallback2(SearchForChatShareActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    /**
     * loadType 1 skips the load-more call and the repositioning; every other value gets both.
     */
    @Override
    public void onFailure(String result) {
        activity.ptrFrame.d();
        activity.showErrorToast("网络异常, 请重试");
        if (loadType != 1) {
            activity.loadMoreContainer.a(false, true);
            activity.listView.setSelection(activity.listView.getCount());
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            SearchResultBean parsedResult = JsonUtils.fromJson(result, SearchResultBean.class);

            activity.keyword = parsedResult.getName();
            // page comes from the reply's curPage rather than the request, and
            // SearchLoadMoreListener2 builds the next request from it.
            activity.page = parsedResult.getCurPage();
            int maxPage = parsedResult.getMaxPageNum();
            int totalCount = parsedResult.getTotalStrategyCount();

            if (totalCount == 0) {
                activity.showNoResult();
                activity.hideList();
            } else {
                if (activity.countText != null) {
                    activity.countText.setText(totalCount + "");
                }
                activity.hideNoResult();
                // A page-1 reply replaces the list; any later page appends to what earlier pages
                // left.
                if (activity.page == 1) {
                    activity.strategies.clear();
                }

                // For example, curPage 3 with maxPage 3 passes (true, false), while curPage 1 with
                // maxPage 5 passes (false, true).
                if (maxPage <= activity.page) {
                    activity.loadMoreContainer.a(true, false);
                } else {
                    activity.loadMoreContainer.a(false, true);
                }
                activity.strategies.addAll(parsedResult.getStrategys());
                activity.ptrFrame.d();
                activity.adapter.notifyDataSetChanged();
                activity.showList();
            }
        } catch (Exception e) {
            // Any exception during parsing or applying only logs and calls ptrFrame.d(), leaving
            // the list as it was.
            e.printStackTrace();
            activity.ptrFrame.d();
        }
    }

    @Override
    public void onError(Exception e) {
        activity.ptrFrame.d();
        activity.showErrorToast("网络异常, 请重试");
        if (loadType != 1) {
            activity.loadMoreContainer.a(false, true);
            activity.listView.setSelection(activity.listView.getFirstVisiblePosition() - 3);
        }
    }
}
