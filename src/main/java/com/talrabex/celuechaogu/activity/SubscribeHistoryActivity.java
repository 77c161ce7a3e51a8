/*
 * Lists strategies returned for the current user from DISCARD_STRATEGY_LIST_URL in a
 * pull-to-refresh list. loadHistory posts the user's id with DiscardsRequestCallback, and
 * toggleSubscription posts uid, strategy and follow to FOLLOW_URL with RestoreRequestCallback.
 * SubscribeAdapter renders subscribedList, the same list object the activity holds. A screen
 * started for result with REQUEST_UPDATE can trigger a reload through onActivityResult.
 */
package com.talrabex.celuechaogu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.DateFormatter;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.PageNames;
import com.talrabex.celuechaogu.util.StringUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Map;

public class SubscribeHistoryActivity extends BaseTitleActivity {

    private final String TAG = SubscribeHistoryActivity.class.getSimpleName();
    /**
     * Shared by reference with SubscribeAdapter, so changing this list changes what the adapter
     * shows once it is notified.
     */
    ArrayList<HomeRecommendStrategyBean> subscribedList = new ArrayList<>();
    SubscribeAdapter adapter;
    ListView listView;
    PtrFrameLayout refreshLayout;
    private View rootView;
    View emptyView;
    View noNetworkView;
    /**
     * Used twice: as the request code checked in onActivityResult and as the updateType extra
     * value that triggers a reload.
     */
    public static final int REQUEST_UPDATE = 1;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        rootView = View.inflate(this, R.layout.activity_subscribe_history, null);
        setTitleText("历史订阅");
        showBackButton();
        setLeftClickListener(new SubscribeCloseClickListener(this));
        initViews();
        loadHistory();

        return rootView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when this request code comes back RESULT_OK with updateType 1. A cancelled
        // result, or any other updateType such as the -1 default for a missing extra, leaves the
        // list as it is.
        if (requestCode == REQUEST_UPDATE) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            int updateType = data.getIntExtra("updateType", -1);
            if (updateType == REQUEST_UPDATE) {
                loadHistory();
            }
        }
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.listView);
        // The adapter keeps the same ArrayList as subscribedList, not a copy.
        adapter = new SubscribeAdapter(subscribedList);
        listView.setAdapter(adapter);

        emptyView = rootView.findViewById(R.id.ll_no_strategy);
        noNetworkView = rootView.findViewById(R.id.rl_no_network);
        // Taps on the no-network view go to SubscribeRefreshClickListener.
        noNetworkView.setOnClickListener(new SubscribeRefreshClickListener(this));

        // A bare View serves as the pull header. The header stays shown while refreshing, and a
        // refresh lasts at least 500 ms.
        View headerView = new View(activity);
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.load_more_list_view_ptr_frame);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.b(true);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setLoadingMinTime(500);
        refreshLayout.setPtrHandler(new SubscribeRefreshHandler(this));
        listView.setOnItemClickListener(new SubscribeItemClickListener(this));
        listView.setOnItemLongClickListener(new SubscribeItemLongClickListener(this));
    }

    /**
     * Shows this page's guide image through the base class, keyed by SUBSCRIBE_HISTORY_KEY.
     */
    final void showGuide() {
        super.showTypedToast(UrlConfig.SUBSCRIBE_HISTORY_KEY, R.mipmap.guide_subscribe_history);
    }

    final void loadHistory() {
        // The user id is sent as text, so 7 becomes "7"; a current user must exist for this call.
        String uid = "" + ClcgApplication.getCurrentUser().getId();
        Map<String, String> paramMap = createStringMap();
        paramMap.put("uid", uid);
        HttpClient.request(activity, paramMap, UrlConfig.DISCARD_STRATEGY_LIST_URL, new DiscardsRequestCallback(this));
    }

    /**
     * strategyId and isFollow are sent as given, alongside the current user's id, with no checks
     * here.
     */
    void toggleSubscription(final String strategyId, final String isFollow) {
        UserBean user = ClcgApplication.getCurrentUser();
        Map<String, String> paramMap = createStringMap();
        paramMap.put("uid", "" + user.getId());
        paramMap.put("strategy", strategyId);
        paramMap.put("follow", isFollow);
        HttpClient.request(activity, paramMap, UrlConfig.FOLLOW_URL, new RestoreRequestCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageNames.onPageStart("历史订阅页", activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageNames.onPageEnd("历史订阅页", activity);
    }

    /**
     * Cached row views, stored as the row's tag so recycled rows skip findViewById.
     */
    static class SubscribeViewHolder {
        public TextView nameView;
        public TextView timeView;
        public TextView returnView;
        public TextView unitView;
        public View dividerView;
    }

    class SubscribeAdapter extends BaseAdapter {

        private ArrayList<HomeRecommendStrategyBean> items;
        /**
         * Read once from resources: upColor from the green resource, downColor from the red one,
         * and grayColor for returns that do not parse.
         */
        private int upColor, downColor, grayColor;

        public SubscribeAdapter(ArrayList<HomeRecommendStrategyBean> items) {
            this.items = items;
            upColor = activity.getResources().getColor(R.color.global_green_1_5);
            downColor = activity.getResources().getColor(R.color.global_red_return_1_5);
            grayColor = activity.getResources().getColor(R.color.strategy_datails_text_gray);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubscribeViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new SubscribeViewHolder();
                convertView = View.inflate(activity, R.layout.activity_subscribe_history_item, null);
                // The tag is set before the fields are filled; it holds the same holder object, so
                // the views assigned next are seen through it.
                convertView.setTag(viewHolder);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                viewHolder.returnView = (TextView) convertView.findViewById(R.id.returnTotal);
                viewHolder.unitView = (TextView) convertView.findViewById(R.id.unitTotal);
                viewHolder.dividerView = convertView.findViewById(R.id.divider);
            } else {
                viewHolder = (SubscribeViewHolder) convertView.getTag();
            }
            HomeRecommendStrategyBean strategy = items.get(position);
            String time = DateFormatter.formatDateFromMillis(strategy.getFollowTime());

            viewHolder.timeView.setText(time);
            viewHolder.nameView.setText(strategy.getName());
            // Reset on every bind because a recycled row may have had its unit hidden by the
            // parse-failure path below.
            viewHolder.unitView.setVisibility(View.VISIBLE);

            try {
                // The parsed float only chooses the colour; the displayed text comes from
                // formatNumber on the raw string. Below zero uses upColor (the green resource) and
                // zero or above uses downColor (the red one), so "-3.2" shows green. Text that
                // does not parse shows "--" in gray with the unit hidden.
                float returnFloat = Float.parseFloat(strategy.getAddUpReturn());
                viewHolder.returnView.setText(StringUtils.formatNumber(strategy.getAddUpReturn()));
                if (returnFloat < 0) {
                    viewHolder.returnView.setTextColor(upColor);
                    viewHolder.unitView.setTextColor(upColor);
                } else {
                    viewHolder.returnView.setTextColor(downColor);
                    viewHolder.unitView.setTextColor(downColor);
                }
            } catch (NumberFormatException e) {
                viewHolder.returnView.setText("--");
                viewHolder.returnView.setTextColor(grayColor);
                viewHolder.unitView.setVisibility(View.GONE);
            }
            // The last row's divider is made invisible, keeping its space; every other row shows
            // it, and recycled rows need this reset on each bind.
            viewHolder.dividerView.setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            return convertView;
        }
    }
}
