/*
 * Builds the interaction tab from two sources: the activity list, fetched page by page from
 * ACTIVE_LIST_URL into banners and shown by ActiveAdapter below a header row, and the chat line in
 * that header. loadData requests the current page. Pull-to-refresh and the no-network retry reset
 * that page to 1, and load-more increases it. refresh picks the chat source, either posting a
 * runnable for the user's groups or requesting the public chat lines. onCreateView runs both once;
 * callbacks and runnables reach back through the fragment's package-visible fields, and onDestroy
 * drops anything still queued on the handler.
 */
package com.talrabex.celuechaogu.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.f.a.b.d_2;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.BannerBean;
import com.talrabex.celuechaogu.bean.ChatMessageBean;
import com.talrabex.celuechaogu.customViews.LoadMoreFooterNormal;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.PageNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Interaction tab: the group-chat entry with the latest chat lines on top of a paged list of
 * activities. An activity opens its web page.
 */
public class InteractionFragment extends BaseFragment {
    private View rootView;
    private ListView listView;
    TextView nameView;
    TextView marqueeView;
    String noticeText;
    String footerText;
    PtrFrameLayout refreshLayout;
    View noNetworkView;
    LoadMoreListViewContainer loadMoreContainer;
    LoadMoreFooterNormal loadMoreFooter;
    ActiveAdapter adapter;
    /**
     * Bound to the thread that constructs the fragment; the chat-line runnables are queued here
     * and cleared in onDestroy.
     */
    final Handler handler = new Handler();
    final ArrayList<ChatMessageBean> chatMessages = new ArrayList<>();
    /**
     * Rows of ActiveAdapter, read by position in getCount, getItem and getView.
     */
    final ArrayList<BannerBean> banners = new ArrayList<>();
    /**
     * Index of the next marquee line.
     */
    int initialOffset;
    /**
     * Nonzero once the marquee runs.
     */
    int currentIndex;
    /**
     * Page of activities to request next, counted from 1.
     */
    int page = 1;

    public static InteractionFragment newInstance() {
        return new InteractionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_interaction, container, false);
        // Inflated without a parent because addHeaderView attaches it to the list below.
        View headerView = inflater.inflate(R.layout.fragment_interaction_header, null);
        nameView = (TextView) headerView.findViewById(R.id.tv_chat_name);
        marqueeView = (TextView) headerView.findViewById(R.id.tv_chat_marquee);
        headerView.setOnClickListener(new GroupChatClickListener(this, headerView));

        noNetworkView = rootView.findViewById(R.id.rl_no_network);
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry starts over from the first page but reloads only the activity list,
                // not the chat line.
                page = 1;
                loadData();
            }
        });
        listView = (ListView) rootView.findViewById(R.id.listView);
        // The header takes position 0, which BannerItemClickListener skips.
        listView.addHeaderView(headerView);
        adapter = new ActiveAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BannerItemClickListener(this));

        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.load_more_list_view_ptr_frame);
        refreshLayout.b(true);
        // A plain empty View is the pull header.
        refreshLayout.setHeaderView(new View(context));
        // Keeps the refresh indicator up for at least 500 ms, even when the request returns
        // sooner.
        refreshLayout.setLoadingMinTime(500);
        refreshLayout.setPtrHandler(new RefreshHandler());

        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
        loadMoreFooter = new LoadMoreFooterNormal(getActivity());
        loadMoreFooter.hideBlankView();
        loadMoreContainer.setLoadMoreView(loadMoreFooter);
        loadMoreContainer.setLoadMoreUIHandler(loadMoreFooter);
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler());

        // The first page of activities and the chat line are both requested as soon as the view
        // exists.
        loadData();
        refresh();
        return rootView;
    }

    /**
     * Loads the current page of activities.
     */
    public void loadData() {
        Map<String, String> params = getCommonParams();
        // page is sent as a decimal string, e.g. page 3 becomes "3".
        params.put("page", "" + page);
        HttpClient.request(context, params, UrlConfig.ACTIVE_LIST_URL, new ActiveListCallback(this));
    }

    /**
     * Updates the chat line: the last message of the user's group once the chat is logged in,
     * otherwise the latest lines of the public chat as a marquee.
     */
    public void refresh() {
        // Without an earlier chat login, groups stays null and the public chat path is taken.
        List<EMGroup> groups = EMClient.getInstance().isLoggedInBefore()
                ? EMClient.getInstance().groupManager().getAllGroups() : null;
        // An empty group list falls back to the public chat lines, just as null does.
        if (groups != null && groups.size() > 0) {
            // The group list goes to ConversationLoadRunnable, which runs later from the handler's
            // queue rather than inside this call.
            handler.post(new ConversationLoadRunnable(this, groups));
        } else {
            HttpClient.request(context, getCommonParams(), UrlConfig.EMCHAT_MSG_URL, new ChatMessageCallback(this));
        }
    }

    void showChatMessages(ArrayList<ChatMessageBean> messages) {
        // Posted rather than run directly, so the marquee starts on the handler's thread even when
        // a network callback calls this.
        handler.post(new MarqueeStartRunnable(this, messages));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            PageNames.onPageEnd("互动页", context);
        } else {
            PageNames.onPageStart("互动页", context);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null removes every pending runnable and message, so none of the posted chat runnables
        // run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    class RefreshHandler extends in.srain.cube.views.ptr.e {
        @Override
        public boolean a(PtrFrameLayout frame, View content, View header) {
            // The check gets listView in place of the content view passed in.
            return in.srain.cube.views.ptr.b_2.b(frame, listView, header);
        }

        @Override
        public void a(PtrFrameLayout frame) {
            // A pull reloads from page 1 and also refreshes the chat line, unlike the no-network
            // retry.
            page = 1;
            loadData();
            refresh();
        }
    }

    class LoadMoreHandler implements in.srain.cube.views.loadmore.d {
        @Override
        public void a(a_2 loadMoreView) {
            // The page number rises before the request is sent, e.g. from 1 to 2 on the first
            // load-more.
            page++;
            loadData();
        }
    }

    class ActiveAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public Object getItem(int position) {
            return banners.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is simply its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when none is recycled; a recycled row gets its title and
            // picture overwritten below.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.fragment_interaction_item, null);
            }
            BannerBean bean = banners.get(position);
            ((TextView) convertView.findViewById(R.id.tv_active_title)).setText(bean.getTitle());
            d_2.a().a(bean.getPicUrl(), (ImageView) convertView.findViewById(R.id.iv_active_pic),
                    ClcgApplication.imageOptions);
            return convertView;
        }
    }
}
