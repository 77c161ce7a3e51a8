/*
 * Receives one page of the message list for MyMessageActivity. On success, the reply's "mailList"
 * is parsed with the Gson type from MyMessageListTypeToken and appended to messages. The empty
 * view, the load-more state and the adapter are then updated from curPage and maxPageNum. On
 * failure or error, page 1 shows the no-network view, while a later page rolls pageNumber back so
 * the next load asks for the same page.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.bean.MessageBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class MyMessageListCallback implements HttpClient.ResponseCallback {

    final MyMessageActivity activity;

    MyMessageListCallback(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errMsg) {
        if (activity.pageNumber == 1) {
            activity.noNetworkView.setVisibility(View.VISIBLE);
        } else {
            activity.pageNumber--;
        }
        activity.showErrorToast("网络异常, 请重试");
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Type type = new MyMessageListTypeToken(this).getType();
            List<MessageBean> newList = JsonUtils.fromJson(jsonObject.getString("mailList"), type);
            // Pages are appended, never replaced, so the list builds up across successive loads.
            activity.messages.addAll(newList);
            if (activity.messages.size() == 0) {
                activity.noMessageView.setVisibility(View.VISIBLE);
            } else {
                activity.noMessageView.setVisibility(View.GONE);
                int curPage = jsonObject.getInt("curPage");
                int maxPageNum = jsonObject.getInt("maxPageNum");
                // For example, curPage 3 with maxPageNum 3 marks the end and sets the no-more
                // text, while curPage 2 of 3 keeps loading open.
                if (maxPageNum <= curPage) {
                    activity.loadMoreContainer.a(true, false);
                    activity.loadMoreFooter.setNoMoreText("已到达最后");
                } else {
                    activity.loadMoreContainer.a(false, true);
                }

                activity.messageAdapter.notifyDataSetChanged();
            }
            activity.noNetworkView.setVisibility(View.GONE);
        } catch (Exception e) {
            activity.noNetworkView.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        if (activity.pageNumber == 1) {
            activity.noNetworkView.setVisibility(View.VISIBLE);
        } else {
            activity.pageNumber--;
        }
        activity.showErrorToast("网络异常, 请重试");
    }
}
