/*
 * Shows the current user's messages as a paged list. loadMessages requests page pageNumber for the
 * user's id, and MyMessageListCallback receives the response. Pull-to-refresh and load-more are
 * wired to MyMessagePullHandler and MyMessageLoadMoreListener. The activity and MessageAdapter
 * share one messages list, so whatever the callbacks put into that list is what the adapter binds.
 */
package com.talrabex.celuechaogu.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.MessageBean;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.customViews.LoadMoreFooterNormal;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.PageNames;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Map;

/**
 * 消息中心
 */
public class MyMessageActivity extends BaseTitleActivity {

    private View rootView;
    LinearLayout noMessageView;
    MyMessageActivity.MessageAdapter messageAdapter;
    /**
     * The same instance is handed to the adapter, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    ArrayList<MessageBean> messages = new ArrayList<>();
    /**
     * Starts at 1 and is sent as the "page" parameter on every load.
     */
    int pageNumber = 1;
    private PtrFrameLayout refreshLayout;
    ListView listView;
    LoadMoreFooterNormal loadMoreFooter;
    LoadMoreListViewContainer loadMoreContainer;
    View noNetworkView;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        rootView = View.inflate(activity, R.layout.activity_my_message, null);
        initViews();
        setTitleText("消息");
        showBackButton();
        setLeftClickListener(new MyMessageBackClickListener(this));
        return rootView;
    }

    private void initViews() {
        noNetworkView = rootView.findViewById(R.id.rl_no_network);
        noNetworkView.setOnClickListener(new MyMessageRefreshClickListener(this));
        listView = (ListView) rootView.findViewById(R.id.listView);
        noMessageView = (LinearLayout) rootView.findViewById(R.id.ll_no_message);
        messageAdapter = new MyMessageActivity.MessageAdapter(messages);
        listView.setAdapter(messageAdapter);
        // An empty View serves as the pull header, so the refresh gesture shows no header content.
        View header = new View(activity);
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.load_more_list_view_ptr_frame);
        refreshLayout.b(true);
        refreshLayout.setHeaderView(header);
        refreshLayout.setKeepHeaderWhenRefresh(false);
        // Each refresh shows its loading state for at least 500 ms, and the header is not kept
        // while refreshing.
        refreshLayout.setLoadingMinTime(500);

        refreshLayout.setPtrHandler(new MyMessagePullHandler(this)); //下拉刷新
        loadMoreContainer = (LoadMoreListViewContainer) rootView
                .findViewById(R.id.load_more_list_view_container);
        // The footer acts both as the load-more view and as its UI handler.
        loadMoreFooter = new LoadMoreFooterNormal(this);
        loadMoreFooter.hideBlankView();
        loadMoreFooter.setBackgroundColor(getResources().getColor(R.color.global_gray_1_5));
        loadMoreContainer.setLoadMoreView(loadMoreFooter);
        loadMoreContainer.setLoadMoreUIHandler(loadMoreFooter);
        loadMoreContainer.setLoadMoreHandler(new MyMessageLoadMoreListener(this));

        // The first page is fetched as soon as the views exist.
        loadMessages();
    }

    /**
     * Reads the current user's id on each call and sends whatever pageNumber holds, so callers set
     * pageNumber first.
     */
    final void loadMessages() {
        UserBean userBean = ClcgApplication.getCurrentUser();
        Map<String, String> params = createStringMap();
        params.put("page", pageNumber + "");
        params.put("uid", userBean.getId()+"");
        HttpClient.request(activity, params, UrlConfig.MAIL_LIST_URL, new MyMessageListCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics start and end are paired with onResume and onPause under the same page name.
        PageNames.onPageStart("消息中心页", activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageNames.onPageEnd("消息中心页", activity);
    }

    class MessageViewHolder {
        TextView timeView;
        TextView titleView;
        TextView content0View;
        TextView content1View;
        LinearLayout messageLayout0;
        LinearLayout messageLayout1;
        LinearLayout seeDetailsLayout;
        RelativeLayout seeDetailsContainer;
    }

    class MessageAdapter extends BaseAdapter {

        final MyMessageActivity outer = MyMessageActivity.this;
        /**
         * Refers to the activity's messages list, not a copy.
         */
        private ArrayList<MessageBean> messages;

        public MessageAdapter(ArrayList<MessageBean> messages) {
            this.messages = messages;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0, so code that needs a bean reads it
            // from the list by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyMessageActivity.MessageViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.activity_my_message_item, null);
                holder = new MyMessageActivity.MessageViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.content0View = (TextView) convertView.findViewById(R.id.tv_content_0);
                holder.content1View = (TextView) convertView.findViewById(R.id.tv_content_1);
                holder.messageLayout0 = (LinearLayout) convertView.findViewById(R.id.ll_message_0);
                holder.messageLayout1 = (LinearLayout) convertView.findViewById(R.id.ll_message_1);
                holder.seeDetailsContainer = (RelativeLayout) convertView.findViewById(R.id.rl_see_details);
                holder.seeDetailsLayout = (LinearLayout) convertView.findViewById(R.id.ll_see_details);
                convertView.setTag(holder);
            } else {
                holder = (MyMessageActivity.MessageViewHolder) convertView.getTag();
            }
            final MessageBean messageBean = messages.get(position);
            if (messageBean.getType() == 1) {
                holder.messageLayout0.setVisibility(View.VISIBLE);
                holder.messageLayout1.setVisibility(View.GONE);
                holder.titleView.setText(messageBean.getTitle());
                holder.content0View.setText(messageBean.getContent());
            } else {
                holder.messageLayout0.setVisibility(View.GONE);
                holder.messageLayout1.setVisibility(View.VISIBLE);
                holder.content1View.setText(messageBean.getContent());
            }
            if (messageBean.getStatus() == 0) {
                holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            holder.timeView.setText(messageBean.getCreateTime());
            holder.seeDetailsLayout.setOnClickListener(new MyMessageItemClickListener(this, messageBean, holder));
            return convertView;
        }
    }
}
