/*
 * Shows the logged-in user's subscribed strategies in two lists inside a pull-to-refresh frame:
 * running ones with daily and total returns, and stopped ones with a restart control. Every reload
 * goes through fetchSubscribeList, which posts the user id to the list endpoint; a pull, the
 * public refresh methods and the delete and cancel callbacks all end there. A single-thread
 * scheduler ticks every REFRESH_INTERVAL_MS and hands each tick to the main thread, where the
 * running strategies' ids are sent, comma-joined, to the day-return endpoint. Both adapters hold
 * the fragment's own list objects, so the lists are changed in place and shown after
 * notifyDataSetChanged. showStrategyMenu, the delete dialog and the pin, follow and cancel methods
 * each send one request to its own callback.
 */
package com.talrabex.celuechaogu.home;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.BaseTitleActivity;
import com.talrabex.celuechaogu.activity.HomeActivity;
import com.talrabex.celuechaogu.activity.StrategyDetailsActivityNew;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.DayReturnBean;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.customViews.LoadMoreFooterNormal;
import com.talrabex.celuechaogu.customViews.LoadRefreshHeadNormal;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.PageNames;
import com.talrabex.celuechaogu.util.StringUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SubscribeFragment extends BaseFragment {

    /**
     * displayMode holds one of these two values. MODE_ADD_UP puts the return since subscribing in
     * the total column, MODE_RELATIVE puts the return relative to the market there, and
     * toggleDisplayMode switches between them.
     */
    private static final int MODE_ADD_UP = 0;
    private static final int MODE_RELATIVE = 1;

    private int displayMode = MODE_ADD_UP;
    private static final int REFRESH_INTERVAL_MS = 60 * 1000; // 60s 更新一次

    ScrollView scrollView;
    private View emptyPart;
    View topHintPart;
    View stopPart;
    View noNetworkView;

    public long startTime;
    public long endTime;
    public long lastUpdateTime;

    RunningStrategyAdapter runningAdapter;
    ListView runningListView;
    StopStrategyAdapter stopAdapter;
    private ListView stopListView;

    private View rootView;
    PtrFrameLayout refreshLayout;

    TextView totalNumText;

    /**
     * These are the very list objects the adapters hold, so code that fills them must change them
     * in place. Assigning new lists here would leave the adapters showing the old ones.
     */
    List<HomeRecommendStrategyBean> stopStrategies = new ArrayList<HomeRecommendStrategyBean>();
    List<HomeRecommendStrategyBean> runningStrategies = new ArrayList<HomeRecommendStrategyBean>();
    List<DayReturnBean> dayReturns;
    List<HomeRecommendStrategyBean> recommendStrategies;
    TextView finishNumText;
    /**
     * Ids of stopped strategies whose row shows the loading part instead of the restart control.
     * StopStrategyAdapter checks this list on every bind, so an added or removed id shows at the
     * next rebind.
     */
    List<Integer> loadingStrategyIds = new ArrayList<Integer>();

    /**
     * Rebuilt on each timer tick as the running strategies' ids, each followed by a comma.
     */
    StringBuffer strategyIds;

    private String TAG = SubscribeFragment.class.getSimpleName();
    /**
     * While true, every running row that getView binds plays the Y-axis flip. fetchSubscribeList
     * and unfollowStrategy clear it before their requests, and setFlipping is the only other
     * writer.
     */
    private boolean flipping;
    /**
     * Null while no timer runs. startRefreshTimer creates it lazily, and stopRefreshTimer shuts it
     * down and clears it, so a later start builds a fresh scheduler.
     */
    private ScheduledExecutorService refreshExecutor;
    /**
     * Bound to the main looper so that timer ticks reach the lists and views on the UI thread.
     * onDestroyView drops any posts still pending here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LoadMoreFooterNormal loadMoreFooter;
    private LoadRefreshHeadNormal refreshHeader;
    /**
     * Set at the end of initViews. reloadAfterLogin checks it so that no reload starts before the
     * views exist.
     */
    boolean viewsReady = false;

    public SubscribeFragment() {
    }

    public static SubscribeFragment newInstance() {
        SubscribeFragment fragment = new SubscribeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // This page-start call pairs with the start and end calls in onHiddenChanged.
        PageNames.onPageStart("订阅页", context);

        rootView = inflater.inflate(R.layout.fragment_subscribe, container, false);

        // initViews configures this frame, so it must be assigned first or those calls would throw
        // a NullPointerException.
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.load_more_list_view_ptr_frame);

        initViews();

        // 当前是否登陆
        if (ClcgApplication.getCurrentUser() == null) {
            showNotSubscribed();
        } else {
            fetchSubscribeList();
        }

        // The timer starts whether or not a user is logged in. Its first tick runs at once but
        // sends nothing while the running list is still empty.
        startRefreshTimer();

        return rootView;
    }

    /**
     * Switches HomeActivity to its index tab, so the fragment must be hosted by HomeActivity or
     * the cast fails.
     */
    class DiscoverClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            ((HomeActivity) context).showIndexTab(false);
        }
    }

    /**
     * Hides the list frame, shows the empty part and wires that part's discover button.
     */
    final void showNotSubscribed() {
        setContentVisibility(View.GONE, View.VISIBLE);
        rootView.findViewById(R.id.btn_openDiscorver).setOnClickListener(new DiscoverClickListener());
    }

    private void initViews() {
        
        emptyPart = rootView.findViewById(R.id.rl_nonoSubPart);
        refreshHeader = new LoadRefreshHeadNormal(getActivity());

        noNetworkView = rootView.findViewById(R.id.rl_no_network);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        stopPart = scrollView.findViewById(R.id.stopPart);
        
        // RunningStrategyAdapter reads its colors from context in its constructor, so context must
        // already be set when this runs.
        runningAdapter = new RunningStrategyAdapter(runningStrategies);
        stopAdapter = new StopStrategyAdapter(stopStrategies);
        runningListView = (ListView) rootView.findViewById(R.id.listView_running);
        // Header and footer dividers are off on both lists. Row separators come from each row's
        // own divider view, which the adapters hide on the last row.
        runningListView.setHeaderDividersEnabled(false);
        runningListView.setFooterDividersEnabled(false);
        stopListView = (ListView) rootView.findViewById(R.id.listView_stop);
        stopListView.setHeaderDividersEnabled(false);
        stopListView.setFooterDividersEnabled(false);
        
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.b(true);
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.a(refreshHeader);
        
        // 延迟返回最小时间
        refreshLayout.setLoadingMinTime(500);
        
        // A pull runs PullRefreshHandler, which reloads through fetchSubscribeList.
        refreshLayout.setPtrHandler(new PullRefreshHandler());

        runningListView.setAdapter(runningAdapter);
        stopListView.setAdapter(stopAdapter);

        // Only the running list gets click and long-click handlers here. Stopped rows act through
        // the restart listener that StopStrategyAdapter sets on each bind.
        runningListView.setOnItemClickListener(new StrategyItemClickListener2());
        runningListView.setOnItemLongClickListener(new StrategyLongClickListener(this));

        topHintPart = rootView.findViewById(R.id.top_hint_part);
        finishNumText = (TextView) rootView.findViewById(R.id.tv_calculateFinishNum);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_calculateTotalNum);

        viewsReady = true;
    }
    
    /**
     * The first override passes scrollView to b_2.b in place of the content view it receives. The
     * second override starts fetchSubscribeList.
     */
    class PullRefreshHandler extends in.srain.cube.views.ptr.e {

        @Override
        public boolean a(PtrFrameLayout frame, View content, View header) {

            return in.srain.cube.views.ptr.b_2.b(frame, scrollView, header);
        }

        @Override
        public void a(PtrFrameLayout frame) {

            fetchSubscribeList();
        }
    }

    class StrategyItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {

            HomeRecommendStrategyBean strategy = (HomeRecommendStrategyBean) parent.getItemAtPosition(position);

            // A strategy still in STATUS_CREATE only shows a please-wait toast when tapped. Any
            // other status opens the detail screen with the strategy's id, name and color as
            // extras.
            if (strategy.getCurStatus().equals("STATUS_CREATE")) {
                showToast("正在为您核对数据，请稍后再试");

            } else {
                Intent intent = new Intent(context, StrategyDetailsActivityNew.class);
                intent.putExtra("id", strategy.getStrategy());
                intent.putExtra("name", strategy.getName());
                intent.putExtra("color", strategy.getColor());
                startActivity(intent);
            }
        }
    }

    /**
     * Shows a two-item list dialog. StrategyItemActionListener receives the choice together with
     * the strategy, both ids, and whether the strategy came from the stopped list.
     */
    final void showStrategyMenu(boolean isStopStrategy, HomeRecommendStrategyBean strategy, String userId, String strategyId) {

        String[] menuItems = buildMenuItems(isStopStrategy);

        DialogFactory.showListDialog(getActivity(), menuItems, new StrategyItemActionListener(this, isStopStrategy, strategy, userId, strategyId));
    }

    private String[] buildMenuItems(boolean isStopStrategy) {
        // Stopped strategies offer delete and pin, while running ones offer cancel subscription
        // and pin. Item 0 therefore differs by list, and item 1 is pin in both.
        return isStopStrategy ? new String[]{"删除策略", "置顶"} : new String[]{"取消订阅", "置顶"};
    }

    /**
     * Binds the running strategies. The three return colors are read once in the constructor
     * rather than on every row.
     */
    class RunningStrategyAdapter extends BaseAdapter {

        List<HomeRecommendStrategyBean> strategies;

        int redColor;
        int grayColor;
        int greenColor;

        public RunningStrategyAdapter(List<HomeRecommendStrategyBean> strategies) {
            this.strategies = strategies;

            greenColor = context.getResources().getColor(R.color.global_green_1_5);
            redColor = context.getResources().getColor(R.color.global_red_return_1_5);
            grayColor = context.getResources().getColor(R.color.strategy_datails_text_gray);
        }

        @Override
        public int getCount() {
            return strategies.size();
        }

        @Override
        public Object getItem(int position) {
            return strategies.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are strategy ids, so the id handed to item listeners is the strategy's own
            // id.
            return strategies.get(position).getStrategy();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            RunningViewHolder holder = null;

            // A new row inflates the layout and caches its child views in a holder stored as the
            // row's tag. A recycled row reads that holder back.
            if (convertView == null) {
                holder = new RunningViewHolder();
                convertView = View.inflate(getActivity(), R.layout.fragment_subscribe_item, null);

                convertView.setTag(holder);
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                holder.statusText = (TextView) convertView.findViewById(R.id.tc_curStatus);
                holder.privateMark = (TextView) convertView.findViewById(R.id.private_mark);
                holder.dayReturnText = (TextView) convertView.findViewById(R.id.returnDay);
                holder.totalReturnText = (TextView) convertView.findViewById(R.id.returnTotal);
                holder.followDaysText = (TextView) convertView.findViewById(R.id.followDays);
                holder.dayUnitText = (TextView) convertView.findViewById(R.id.unitDay);
                holder.totalUnitText = (TextView) convertView.findViewById(R.id.unitTotal);
                holder.returnLabelText = (TextView) convertView.findViewById(R.id.tv_relativeReturn);
                holder.dividerView = convertView.findViewById(R.id.divider);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
                holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_rightView);

            } else {
                holder = (RunningViewHolder) convertView.getTag();
            }

            HomeRecommendStrategyBean strategy = strategies.get(position);
            String curStatus = strategy.getCurStatus();

            // A recycled row may still carry a previous strategy's half alpha, hidden units or
            // hidden status badge, so these are reset before binding.
            holder.itemLayout.setAlpha(1.0f);
            holder.dayUnitText.setVisibility(View.VISIBLE);
            holder.totalUnitText.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.VISIBLE);

            // Each row bound while flipping is true spins its right-hand part.
            if (flipping) {
                playRotateAnimation(holder.rightLayout);
            }

            holder.nameText.setText(strategy.getName());
            holder.followDaysText.setText("(" + strategy.getFollowDays() + "天)");

            // Negative returns show in green, and zero or positive ones in red. For "-1.25" the
            // parsed value is below zero, so the text and its unit turn green. Text that does not
            // parse as a float shows "--" in gray with the unit hidden.
            float value;
            try {
                value = Float.parseFloat(strategy.getDayReturn());
                holder.dayReturnText.setText(StringUtils.formatNumber(strategy.getDayReturn()));

                if (value < 0) {
                    holder.dayReturnText.setTextColor(greenColor);
                    holder.dayUnitText.setTextColor(greenColor);
                } else {
                    holder.dayReturnText.setTextColor(redColor);
                    holder.dayUnitText.setTextColor(redColor);
                }

            } catch (NumberFormatException e) {
                holder.dayReturnText.setText("--");
                holder.dayReturnText.setTextColor(grayColor);
                holder.dayUnitText.setVisibility(View.GONE);
            }

            // The total column shows the add-up return or the relative return according to
            // displayMode, with the same parse and color rules as the day return, and its label
            // changes to match.
            if (displayMode == MODE_ADD_UP) {
                try {
                    value = Float.parseFloat(strategy.getAddUpReturn());
                    holder.totalReturnText.setText(StringUtils.formatNumber(strategy.getAddUpReturn()));

                    if (value < 0) {
                        holder.totalReturnText.setTextColor(greenColor);
                        holder.totalUnitText.setTextColor(greenColor);
                    } else {
                        holder.totalReturnText.setTextColor(redColor);
                        holder.totalUnitText.setTextColor(redColor);
                    }

                } catch (NumberFormatException e) {
                    holder.totalReturnText.setText("--");
                    holder.totalReturnText.setTextColor(grayColor);
                    holder.totalUnitText.setVisibility(View.GONE);
                }
                holder.returnLabelText.setText("订阅起收益率");
            } else {
                try {
                    value = Float.parseFloat(strategy.getRelativeReturn());
                    holder.totalReturnText.setText(StringUtils.formatNumber(strategy.getRelativeReturn()));

                    if (value < 0) {
                        holder.totalReturnText.setTextColor(greenColor);
                        holder.totalUnitText.setTextColor(greenColor);
                    } else {
                        holder.totalReturnText.setTextColor(redColor);
                        holder.totalUnitText.setTextColor(redColor);
                    }

                } catch (NumberFormatException e) {
                    holder.totalReturnText.setText("--");
                    holder.totalReturnText.setTextColor(grayColor);
                    holder.totalUnitText.setVisibility(View.GONE);
                }
                holder.returnLabelText.setText("相对大盘收益率");
            }

            // The private mark shows only on strategies whose uid equals the current user's id.
            // Reading that id needs a logged-in user.
            if (strategy.getUid() == ClcgApplication.getCurrentUser().getId()) {
                holder.privateMark.setVisibility(View.VISIBLE);
            } else {
                holder.privateMark.setVisibility(View.INVISIBLE);
            }

            // A strategy being created overrides the returns just set with a gray "--" and hidden
            // units, and dims the row to half alpha. Review and change statuses only set the
            // badge, and STATUS_NORMAL hides the badge.
            if (curStatus.equals("STATUS_CREATE")) {
                holder.statusText.setBackgroundResource(R.drawable.strategy_details_op_bg_rounded_keep);
                holder.itemLayout.setAlpha(0.5f);
                holder.statusText.setText("创建中");
                holder.totalReturnText.setText("--");
                holder.totalReturnText.setTextColor(grayColor);
                holder.totalUnitText.setVisibility(View.GONE);
                holder.dayReturnText.setText("--");
                holder.dayReturnText.setTextColor(grayColor);
                holder.dayUnitText.setVisibility(View.GONE);

            } else if (curStatus.equals("STATUS_REVIEW")) {
                holder.statusText.setBackgroundResource(R.drawable.strategy_details_op_bg_rounded_keep);
                holder.statusText.setText("计算中");

            } else if (curStatus.equals("STATUS_CHANGE")) {
                holder.statusText.setBackgroundResource(R.drawable.shape_rounded_corner_2dp_red_youxiu);
                holder.statusText.setText("调仓");

            } else if (curStatus.equals("STATUS_NORMAL")) {
                holder.statusText.setVisibility(View.GONE);
            }

            // Only the last row hides its divider. INVISIBLE keeps the divider's space, so every
            // row keeps the same height.
            holder.dividerView.setVisibility(position == strategies.size() - 1 ?
                    View.INVISIBLE : View.VISIBLE);

            return convertView;
        }
    }

    static class RunningViewHolder {

        public TextView statusText;
        public TextView dayReturnText;
        public TextView returnLabelText;
        public TextView followDaysText;
        public TextView nameText;
        public TextView privateMark;
        public TextView totalReturnText;
        public TextView totalUnitText;
        public TextView dayUnitText;
        public View dividerView;
        public LinearLayout itemLayout;
        public LinearLayout rightLayout;
    }

    /**
     * Flips displayMode and rebinds the running rows, which switches the total column's value and
     * label.
     */
    public void toggleDisplayMode() {
        displayMode = displayMode == MODE_ADD_UP ? MODE_RELATIVE : MODE_ADD_UP;
        runningAdapter.notifyDataSetChanged();
    }

    public void refreshSubscribeList() {

        fetchSubscribeList();
    }

    /**
     * HomeActivity's names for reloading the list: after a strategy changed, from the title's
     * refresh button, and after a login (once the views exist).
     */
    public void refresh() {
        refreshSubscribeList();
    }

    public void loadData() {
        fetchSubscribeList();
    }

    public void reloadAfterLogin() {
        if (viewsReady) {
            fetchSubscribeList();
        }
    }

    /**
     * The pull header shows only while pulled; ending a refresh closes it.
     */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            refreshLayout.d();
        }
    }

    /**
     * Binds the stopped strategies: a name, plus either the restart control or the loading part.
     */
    class StopStrategyAdapter extends BaseAdapter {
        final SubscribeFragment fragment = SubscribeFragment.this;

        List<HomeRecommendStrategyBean> strategies;

        public StopStrategyAdapter(List<HomeRecommendStrategyBean> strategies) {
            this.strategies = strategies;
        }

        @Override
        public int getCount() {
            return strategies.size();
        }

        @Override
        public Object getItem(int position) {
            return strategies.get(position);
        }

        @Override
        public long getItemId(int position) {
            return strategies.get(position).getStrategy();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            StopViewHolder holder = null;

            if (convertView == null) {
                holder = new StopViewHolder();
                convertView = View.inflate(getActivity(), R.layout.fragment_subscribe_item_stop, null);

                convertView.setTag(holder);
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                holder.descText = (TextView) convertView.findViewById(R.id.desc);
                holder.restartText = (TextView) convertView.findViewById(R.id.restart);
                holder.loadingPart = convertView.findViewById(R.id.loadingPart);
                holder.dividerView = convertView.findViewById(R.id.divider);

            } else {
                holder = (StopViewHolder) convertView.getTag();
            }

            holder.dividerView.setVisibility(position == strategies.size() - 1
                    ? View.INVISIBLE : View.VISIBLE);

            HomeRecommendStrategyBean strategy = strategies.get(position);

            // 该策略是否正在加载中
            boolean updateDone = false;
            // Linear scan of loadingStrategyIds. A match hides the restart control and shows the
            // loading part, so the control cannot be tapped again while that strategy is loading.
            for (int strategyId : loadingStrategyIds) {
                if (strategy.getStrategy() == strategyId) {
                    updateDone = true;
                    break;
                }
            }

            if (updateDone) {
                holder.restartText.setVisibility(View.INVISIBLE);
                holder.loadingPart.setVisibility(View.VISIBLE);
            } else {
                holder.restartText.setVisibility(View.VISIBLE);
                holder.loadingPart.setVisibility(View.INVISIBLE);
            }

            holder.nameText.setText(strategy.getName());

            // A fresh listener is attached on every bind because a recycled row's holder now shows
            // a different strategy.
            holder.restartText.setOnClickListener(new SubscribeClickListener(this, holder, strategy));

            return convertView;
        }
    }

    static class StopViewHolder {
        public TextView nameText;
        public TextView descText;
        public TextView restartText;
        public View loadingPart;
        public View dividerView;
    }

    /**
     * INVISIBLE rather than GONE hides both parts while keeping their layout space.
     */
    public void hideContent() {
        refreshLayout.setVisibility(View.INVISIBLE);
        emptyPart.setVisibility(View.INVISIBLE);
    }

    public void setFlipping(boolean flipping) {
        this.flipping = flipping;
    }

    /**
     * Turns the view one full revolution about its Y axis in 600 ms, slowing toward the end. It
     * finishes at its starting angle, so no reset is needed.
     */
    public void playRotateAnimation(View rightLayout) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(rightLayout,
                "rotationY", 0.0f, 360f);
        animator.setDuration(600);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Sends the user id and the strategy ids under "uid" and "sid" to the top-setting endpoint,
     * and ErrorToastCallback handles the reply. The strategyIds parameter hides the field of the
     * same name here.
     */
    void followStrategy(String userId, String strategyIds) {
        Map<String, String> params = getCommonParams();
        params.put("uid", userId);
        params.put("sid", strategyIds);
        HttpClient.request(context, params, UrlConfig.SET_STRATEGY_TOP_URL, new ErrorToastCallback(this));

    }

    /**
     * Clears flipping, then sends the given comma-joined ids with the user id to the day-return
     * endpoint, and DayReturnCallback handles the reply. This needs a logged-in user.
     */
    private void unfollowStrategy(String strategyId) {
        flipping = false;
        String userId = "" + ClcgApplication.getCurrentUser().getId();

        Map<String, String> params = getCommonParams();
        params.put("sid", strategyId);
        params.put("uid", userId);
        HttpClient.request(context, params, UrlConfig.DAY_RETURN_URL, new DayReturnCallback(this));
    }

    /**
     * This request checks for a null user first; without one it shows a re-login toast and sends
     * nothing. It waits up to 30000 ms and passes the strategy id on to UnsubscribeCallback.
     */
    final void topStrategy(String strategyId) {
        UserBean currentUser = ClcgApplication.getCurrentUser();

        if (currentUser == null) {
            showToast("登录信息过期, 请重新登录");
            return;
        }

        int userId = currentUser.getId();

        Map<String, String> params = getCommonParams();
        params.put("uid", "" + userId);
        params.put("sid", strategyId);

        HttpClient.requestWithTimeout(context, 30000, params, UrlConfig.OPEN_STRATEGY_URL, new UnsubscribeCallback(this, strategyId));
        
    }

    final void fetchSubscribeList() {
        // Clears flipping and calls onPostLoad on the hosting activity, then posts the user id to
        // the list endpoint and gives the same id to FollowListCallback. The host must be a
        // BaseTitleActivity, and a user must be logged in.
        flipping = false;
        String userId = "" + ClcgApplication.getCurrentUser().getId();

        ((BaseTitleActivity) context).onPostLoad();

        Map<String, String> params = getCommonParams();
        params.put("uid", userId);

        HttpClient.request(context, params, UrlConfig.MINE_LIST_URL, new FollowListCallback(this, userId));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding ends page tracking and stops the timer, and showing the fragment again restarts
        // both.
        if (hidden) {
            PageNames.onPageEnd("订阅页", context);
            stopRefreshTimer();

        } else {
            PageNames.onPageStart("订阅页", context);
            startRefreshTimer();
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is shut down first so that no further ticks are scheduled, and then ticks
        // already posted to the main thread are dropped.
        stopRefreshTimer();
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * The first argument sets the list frame and the second the empty part. For example,
     * showNotSubscribed passes GONE and VISIBLE.
     */
    void setContentVisibility(int listVisibility, int nonoPartVisibility) {
        refreshLayout.setVisibility(listVisibility);
        emptyPart.setVisibility(nonoPartVisibility);
    }

    public void stopRefreshTimer() {

        // A second call finds the field null and does nothing.
        if (refreshExecutor != null) {
            refreshExecutor.shutdown();
            refreshExecutor = null;
        }
    }

    public void startRefreshTimer() {

        // Reuses a live scheduler or creates one. Each call adds a periodic task that runs at once
        // and then every REFRESH_INTERVAL_MS.
        if (refreshExecutor == null) {
            refreshExecutor = Executors.newSingleThreadScheduledExecutor();
        }

        LogUtils.logDebug(TAG, "scheduledExecutorService: "+ refreshExecutor );

        refreshExecutor
                .scheduleAtFixedRate(new StrategyIdsRefreshTask(), 0, REFRESH_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs on the executor thread and hands its work to the main thread, where the lists change.
     */
    class StrategyIdsRefreshTask implements Runnable {

        @Override
        public void run() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshRunningIds();
                }
            });
        }

        private void refreshRunningIds() {
            // Nothing is sent while there are no running strategies.
            if (runningStrategies.size() > 0) {

                strategyIds = new StringBuffer();

                for (HomeRecommendStrategyBean strategy : runningStrategies) {
                    // Every id is followed by a comma, so ids 12 and 40 build "12,40,".
                    strategyIds.append(strategy.getStrategy() + ",");
                }

                if (!strategyIds.equals("")) {
                    // The trailing comma is dropped before sending, so "12,40," becomes "12,40".
                    unfollowStrategy(strategyIds.substring(0, strategyIds.length() - 1));
                }
            }
        }
    }

    void confirmDeleteStrategy(HomeRecommendStrategyBean strategy) {
        // A strategy with a follow count of 1 can be deleted after a confirm dialog with red
        // confirm text. Any other count gets an info dialog saying other users follow it. The
        // server can still refuse with HAS_FOLLOWED, which DeleteStrategyCallback handles.
        if (strategy.getFollowNum() == 1) {
            DialogFactory.showConfirmDialog(context, "", "策略一旦删除无法复原, 是否进行删除?", "取消", "确定",
                    new DeleteConfirmListener(strategy)).setConfirmTextColor(getResources().getColor(R.color.dialog_red));
        } else {
            DialogFactory.showConfirmDialog(context, "", "该策略已被其他用户订阅, 不能删除", "取消", "确定", new EmptyDialogListener()).setButtonLayout(false,
                    true);
        }
    }

    /**
     * Both actions are empty, so its buttons do nothing beyond the dialog's own handling.
     */
    class EmptyDialogListener implements DialogFactory.DialogActionCallback {

        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Holds the strategy chosen for deletion until the dialog answers.
     */
    class DeleteConfirmListener implements DialogFactory.DialogActionCallback {

        private HomeRecommendStrategyBean strategy;

        public DeleteConfirmListener(HomeRecommendStrategyBean strategy) {
            this.strategy = strategy;
        }

        @Override
        public void onConfirm() {

        }

        /**
         * The delete request is sent from onCancel, and onConfirm is empty. The current user's id
         * is read only at that moment.
         */
        @Override
        public void onCancel() {

            //  确认删除策略.
            deleteStrategy(ClcgApplication.getCurrentUser().getId(), strategy.getStrategy());
        }
    }

    /**
     * Both ids go out as decimal strings. DeleteStrategyCallback reloads the list and the stored
     * counts on success.
     */
    private void deleteStrategy(int userId, int strategy) {

        Map<String, String> params = getCommonParams();
        params.put("uid", userId + "");
        params.put("sid", strategy + "");

        HttpClient.request(context, params, UrlConfig.DELETE_STRATEGY_URL, new DeleteStrategyCallback(this));

    }

    /**
     * Unlike the other requests, this one sends the strategy id under "strategy" rather than "sid"
     * and adds follow set to "0". CancelFollowCallback reloads the list on success.
     */
    void cancelStrategyFollow(String userId, String strategyId) {

        Map<String, String> params = getCommonParams();
        params.put("uid", userId);
        params.put("strategy", strategyId);
        params.put("follow", "0");

        HttpClient.request(context, params, UrlConfig.FOLLOW_URL, new CancelFollowCallback(this));
    }

}
