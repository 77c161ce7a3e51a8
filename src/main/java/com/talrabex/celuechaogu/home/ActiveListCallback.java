/*
 * Handles the paged activity-list response for the interaction fragment. On success it parses the
 * "actives" array through ActiveListTypeToken. It replaces the fragment's banners on page 1 and
 * appends on later pages, sets the load-more state from currPage and maxPageNum, and refreshes the
 * adapter. Failure, error and JSON parse problems share one outcome: stop the refresh indicator,
 * show the no-network view and toast a retry message.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

import com.talrabex.celuechaogu.bean.BannerBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ActiveListCallback implements HttpClient.ResponseCallback {

    private final InteractionFragment fragment;

    ActiveListCallback(InteractionFragment responder) {
        fragment = responder;
    }

    @Override
    public void onFailure(String errorMsg) {
        fragment.refreshLayout.d();
        fragment.noNetworkView.setVisibility(View.VISIBLE);
        fragment.showToast("网络异常, 请重试");
    }

    @Override
    public void onSuccess(String content) {

        try {
            JSONObject object = new JSONObject(content);
            // The token subclass carries the ArrayList<BannerBean> element type so Gson builds
            // BannerBean objects.
            ArrayList<BannerBean> beans = (ArrayList<BannerBean>) JsonUtils.fromJson(object.getString("actives"), new ActiveListTypeToken(this).getType());
            int currentPage = object.getInt("currPage");
            int maxPageNum = object.getInt("maxPageNum");
            // Page 1 replaces the list; any later page appends to what is already there.
            if (fragment.page == 1) {
                fragment.banners.clear();
            }
            fragment.banners.addAll(beans);
            // Example: currPage 3 with maxPageNum 3 disables loading more and shows the last-page
            // footer, while currPage 2 of 3 keeps loading more enabled.
            if (maxPageNum <= currentPage) {
                fragment.loadMoreContainer.a(true, false);
                fragment.loadMoreFooter.showText("已到达最后");
            } else {
                fragment.loadMoreContainer.a(false, true);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.refreshLayout.d();
            fragment.noNetworkView.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.refreshLayout.d();
            fragment.noNetworkView.setVisibility(View.VISIBLE);
            fragment.showToast("网络异常, 请重试");
        }
    }

    @Override
    public void onError(Exception e) {
        fragment.refreshLayout.d();
        fragment.noNetworkView.setVisibility(View.VISIBLE);
        fragment.showToast("网络异常, 请重试");
    }
}
