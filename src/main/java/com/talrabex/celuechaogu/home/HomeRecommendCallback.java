/*
 * Receives the recommendation response. On success it decodes the list, stores it on the fragment,
 * regroups it into pages and shows the group chosen by pageIndex. Each of the three outcomes calls
 * the activity's onPreLoad and refreshLayout.d(), closing the onPostLoad that loadRecommendList
 * issued.
 */
package com.talrabex.celuechaogu.home;

import com.talrabex.celuechaogu.activity.BaseTitleActivity;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBeanList;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

class HomeRecommendCallback implements HttpClient.ResponseCallback {
    final HomeFragment fragment;

    HomeRecommendCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String tip) {
        ((BaseTitleActivity) fragment.context).onPreLoad();
        fragment.refreshLayout.d();
    }

    @Override
    public void onSuccess(String json) {
        HomeRecommendStrategyBeanList recommendList = JsonUtils.fromJson(json, HomeRecommendStrategyBeanList.class);
        fragment.recommendList = recommendList.getRecommendList();
        // Grouping must come before refreshRecommendPage, which reads the new groups and pageIndex
        // to pick the page shown.
        fragment.groupRecommends(fragment.recommendList);
        fragment.refreshRecommendPage();
        ((BaseTitleActivity) fragment.context).onPreLoad();
        fragment.refreshLayout.d();
    }

    @Override
    public void onError(Exception e) {
        ((BaseTitleActivity) fragment.context).onPreLoad();
        fragment.refreshLayout.d();
    }
}
