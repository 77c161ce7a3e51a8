/*
 * Handles the outcome of one board list request for the fragment, calling the host's onPreLoad
 * first on every path. On success it parses "boardlist", "curPage" and "maxPageNum", replaces the
 * list on page 1 or appends otherwise, then opens or closes load-more. onFailure always shows the
 * no-network view with a retry listener. onError shows that view only for page 1; for later pages
 * it rolls page back and scrolls the list by 80 dp.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.activity.BaseTitleActivity;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;
import com.talrabex.celuechaogu.util.LogUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class StrategyListRequestCallback implements HttpClient.ResponseCallback {
    final StrategyListFragment fragment;

    StrategyListRequestCallback(StrategyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String exception) {
        fragment.showToast("网络异常, 请重试");
        fragment.refreshLayout.d();
        ((BaseTitleActivity) fragment.context).onPreLoad();
        fragment.noNetworkView.setVisibility(View.VISIBLE);
        // page is left unchanged here, so tapping the view repeats the same page request.
        fragment.noNetworkView.setOnClickListener(new NetworkErrorRetryListener(this));
    }

    @Override
    public void onSuccess(String result) {
        ((BaseTitleActivity) fragment.context).onPreLoad();
        fragment.refreshLayout.d();
        fragment.noNetworkView.setVisibility(View.GONE);
        LogUtils.logDebug("result", result.toString());

        try {
            JSONObject obj = new JSONObject(result);
            Type type = new StrategyListTypeToken(this).getType();
            List<HomeRecommendStrategyBean> itemsOne = JsonUtils.fromJson(obj.getString("boardlist"), type);
            int curPage = obj.getInt("curPage");
            int maxPageNum = obj.getInt("maxPageNum");
            // The server's curPage, not fragment.page, decides whether the old items are dropped.
            if (curPage == 1) {
                fragment.strategies.clear();
            }
            fragment.strategies.addAll(itemsOne);
            // For example, curPage 3 with maxPageNum 3 closes load-more and shows the end text,
            // while curPage 2 with maxPageNum 3 leaves it open.
            if (maxPageNum <= curPage) {
                // 已是最后一页，没有更多数据了
                fragment.loadMoreContainer.a(true, false);
                fragment.footerView.showText("已到达最后");
            } else {
                fragment.loadMoreContainer.a(false, true);
            }
            // 更新数据
            fragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A malformed response is logged and reported, and the adapter is notified. For later
            // pages, the page number is undone and load-more reopened, as in onError.
            e.printStackTrace();
            fragment.showToast("网络异常, 请重试");
            if (fragment.page > 1) {
                fragment.page--;
                fragment.loadMoreContainer.a(false, true);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Exception e) {
        ((BaseTitleActivity) fragment.context).onPreLoad();
        fragment.showToast("网络异常, 请重试");
        fragment.refreshLayout.d();

        // A failed first page has nothing to show, so the retry view covers the list. A failed
        // later page keeps the items already loaded.
        if (fragment.page == 1) {
            fragment.noNetworkView.setVisibility(View.VISIBLE);
            fragment.noNetworkView.setOnClickListener(new ExceptionRetryListener(this));
        } else {
            // Undoes the increment made by the load-more handler, so the next attempt asks for the
            // same page again.
            fragment.page--;
            fragment.loadMoreContainer.a(false, true);
            // 80 dp converted to pixels and passed as both scroll arguments.
            int distance = ClcgApplication.dpToPx(80.0F);
            // 通过反射调用ListView的trackMotionScroll滚动列表，失败时退回上一项
            try {
                fragment.invokeMethod(fragment.listView, "trackMotionScroll",
                        new Object[]{distance, distance}, new Class[]{int.class, int.class});
            } catch (Exception e1) {
                e1.printStackTrace();
                // If the reflective call throws, the list moves to the row above the first visible
                // one instead.
                fragment.listView.setSelection(fragment.listView.getFirstVisiblePosition() - 1);
            }
        }
    }
}
