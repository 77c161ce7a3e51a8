/*
 * Shows one ranking board of strategies in a list whose first row is a styled header, with
 * pull-to-refresh and load-more around it. The ranking type comes from the arguments set by
 * newInstance and is read in onCreate. It picks the header text and colors, and it is sent as the
 * "order" parameter of every request. loadData posts the current page and type to the board list
 * URL, and the StrategyListRequestCallback then fills the shared strategies list and redraws the
 * adapter. The load-more handler advances page before loading, the callback steps it back when a
 * later page fails, and the scroll listener uses describeView to show or hide the host activity's
 * title.
 */
package com.talrabex.celuechaogu.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.BaseTitleActivity;
import com.talrabex.celuechaogu.adapter.RankingListAdapter;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.customViews.LoadMoreFooterNormal;
import com.talrabex.celuechaogu.customViews.LoadRefreshHeadNormal;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.LogUtils;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StrategyListFragment extends BaseFragment {
    private String tag = StrategyListFragment.class.getSimpleName();
    /**
     * Ranking type read from the arguments in onCreate; initHeaderStyle replaces any value it has
     * no case for with 0.
     */
    private int type;
    private View rootView;
    PtrFrameLayout refreshLayout;// 下拉刷新
    /**
     * Shared with the adapter and the request callback, which mutate this same list object, so
     * redrawing only needs notifyDataSetChanged. Because it is a fragment field, it outlives a
     * rebuilt view.
     */
    List<HomeRecommendStrategyBean> strategies = new ArrayList<>();
    RankingListAdapter adapter;
    int page = 1;// 当前页号码
    ListView listView;
    LoadMoreListViewContainer loadMoreContainer;// 加载更多布局
    View noNetworkView;// 无网络提示布局
    private LoadRefreshHeadNormal refreshHeadView;
    private View rankingHeaderView;
    LoadMoreFooterNormal footerView;
    /**
     * Set in initViews by casting getActivity(), so the host must be a BaseTitleActivity or the
     * cast throws.
     */
    BaseTitleActivity hostActivity;// 宿主Activity
    private View ptrHeaderView;
    private String title;
    private TextView titleView;
    TextView describeView;
    private RelativeLayout backgroundLayout;

    /**
     * Builds every view again each time it runs, then requests data only when the list is empty.
     * When items remain from an earlier view, the new adapter is simply redrawn from them and no
     * request is sent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_strategy_list, null);
        initViews();
        if(strategies.size()==0) {
            loadData();
        }else {
            adapter.notifyDataSetChanged();
        }
         return rootView;
    }

    private void initViews() {
        // 下拉刷新头部
        refreshHeadView = new LoadRefreshHeadNormal(getActivity());
        hostActivity = (BaseTitleActivity) getActivity();
        // Plain view used as the pull-to-refresh header. It must exist before initHeaderStyle
        // runs, because that method sets its background color.
        ptrHeaderView = new View(context);

        // 无网络提示布局
        noNetworkView = rootView.findViewById(R.id.rl_no_network);
        adapter = new RankingListAdapter(context, type, strategies);

        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        // The ranking header becomes list position 0, which is why StrategyItemClickListener
        // ignores that position. It is added before setAdapter, as older platform versions
        // require.
        listView.addHeaderView(createHeaderView());
        // Has to follow createHeaderView, since it looks up its text and background views inside
        // rankingHeaderView.
        initHeaderStyle();
        listView.setOnScrollListener(new StrategyListScrollListener(this));
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.load_more_list_view_ptr_frame);
        refreshLayout.b(true);
        refreshLayout.setKeepHeaderWhenRefresh(false);
        // 设置显示的头部
        refreshLayout.setHeaderView(ptrHeaderView);
        // Keeps the refresh state shown for at least 500 milliseconds, even when the response
        // arrives sooner.
        refreshLayout.setLoadingMinTime(500);
        refreshLayout.setPtrHandler(new StrategyListRefreshHandler(this));
        // 设置适配器并填充数据
        listView.setAdapter(adapter);

        // 加载更多
        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
        // The same footer object is both the load-more view and its UI handler, so the callback's
        // showText on it is what appears at the end of the list.
        footerView = new LoadMoreFooterNormal(getActivity());
        footerView.hideBlankView();
        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreUIHandler(footerView);
        // 设置加载更多监听器
        loadMoreContainer.setLoadMoreHandler(new StrategyListLoadMoreHandler(this));

        // 点击推荐策略条目监听器
        listView.setOnItemClickListener(new StrategyItemClickListener(this));
    }

    private View createHeaderView() {
        rankingHeaderView = View.inflate(context, R.layout.fragment_ranking_header, null);
        return rankingHeaderView;
    }

    @Override
    public void onAttach(Activity activity) {
        LogUtils.logDebug(getClass().getSimpleName(), "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogUtils.logDebug(getClass().getSimpleName(), "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Factory that stores the type in the arguments for onCreate to read back. A fragment created
     * any other way has no arguments, and getArguments() returns null there.
     */
    public static StrategyListFragment newInstance(int type) {
        StrategyListFragment ranking = new StrategyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ranking.setArguments(bundle);
        return ranking;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        LogUtils.logDebug(tag, "StrategyListFragment_type: "+ type);
        super.onCreate(savedInstanceState);
    }

    public void refreshComplete() {
        refreshLayout.e();
    }

    /**
     * 查询数据
     */
    final void loadData() {
        ((BaseTitleActivity) context).onPostLoad();
        // The host's onPostLoad runs before each request, and every callback path later calls
        // onPreLoad. The common parameters get the page and type added; for example, type 4 on
        // page 2 sends page "2" and order "4". The request is asynchronous and page is not changed
        // here.
        Map<String, String> map = getCommonParams();
        map.put("page", "" + page);
        map.put("order", "" + type);
        HttpClient.request(context, map, UrlConfig.BOARD_LIST_URL,
                new StrategyListRequestCallback(this));
    }

    /**
     * 利用反射调用私有方法
     */
    public Object invokeMethod(Object owner, String methodName, Object[] args,
                               Class[] argsClass) throws InvocationTargetException, IllegalAccessException {

        // Returns null when owner is null, or when no method with that name and those exact
        // parameter types is declared in the owner's class or any superclass below Object. The
        // match in the most derived class wins.
        Class ownerClass = null;
        Object ret = null;
        Method method = null;
        if (owner != null) {
            ownerClass = owner.getClass();
        } else {
            return ret;
        }

        for (Class<?> cls = ownerClass; cls != Object.class; cls = cls
                .getSuperclass()) {
            try {
                // getDeclaredMethod sees non-public methods but only of that one class, so the
                // loop climbs superclasses until a method declared on an ancestor of ListView is
                // found.
                method = cls.getDeclaredMethod(methodName, argsClass);
                break;
            } catch (NoSuchMethodException e) {
                continue;
            } catch (SecurityException e) {
                continue;
            }
        }

        if (method != null) {
            // setAccessible allows calling a non-public method. Primitive parameters take boxed
            // arguments, such as Integer for int.class, and an exception thrown inside the target
            // reaches the caller wrapped in InvocationTargetException.
            method.setAccessible(true);
            ret = method.invoke(owner, args);
        }
        return ret;
    }


    /**
     * 初始化不同样式的头部
     */
    private void initHeaderStyle() {
        // Needs rankingHeaderView and ptrHeaderView to exist first. Each case gives both views the
        // same color, so the pulled refresh header matches the ranking header.
        titleView = (TextView) rankingHeaderView.findViewById(R.id.headerTitle);
        describeView = (TextView) rankingHeaderView.findViewById(R.id.headerDescribe);
        backgroundLayout = (RelativeLayout) rankingHeaderView.findViewById(R.id.headerBackground);
        describeView.setAlpha(0.68f);
        // A type with no case takes the default branch and is set to 0, so later
        // requests use order 0.
        switch (type) {

            // Cases 0, 1, 3, 4 and 5 each set a title, description and color. A type of 2 has no
            // case, so it becomes 0 and shows the 收益榜 header.
            case 0:
                title = "收益榜";
                titleView.setText(title);
                describeView.setText("收益榜用于展示收益得分前100的策略。收益表示一个策略的盈利能力，是收益率、收益回撤比等数据的综合评分，得分越高在相同时间内盈利能力越强。");
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.global_red_return_1_5));
                ptrHeaderView.setBackgroundColor(getResources().getColor(R.color.global_red_return_1_5));
                break;
            case 1:
                title = "安全榜";
                titleView.setText(title);
                describeView.setText("安全榜用于展示安全得分前100的策略。安全表示一个策略的抵抗风险能力，是回撤率、平稳度等数据的综合评分，得分越高亏损幅度越小，从低谷恢复的能力越强。");
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.global_blue_safety_1_5));
                ptrHeaderView.setBackgroundColor(getResources().getColor(R.color.global_blue_safety_1_5));
                break;

            case 3:
                title = "稳定榜";
                titleView.setText(title);
                describeView.setText("稳定榜用于展示稳定得分前100的策略。稳定表示一个策略的资金曲线平滑程度，是平稳度、平均仓位等数据的综合评分，得分越高资金曲线波动越小。");
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.global_purple_stability_1_5));
                ptrHeaderView.setBackgroundColor(getResources().getColor(R.color.global_purple_stability_1_5));
                break;

            case 4:
                title = "胜率榜";
                titleView.setText(title);
                describeView.setText("胜率榜用于展示过去一年胜率排名前100的策略。胜率是指回测期间内盈利的交易次数占总交易次数的百分比。该数值越大代表策略历史交易成功率越高。");
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.global_orange_convenience_1_5));
                ptrHeaderView.setBackgroundColor(getResources().getColor(R.color.global_orange_convenience_1_5));
                break;

            case 5:
                title = "收益回撤比榜";
                titleView.setText(title);
                describeView.setText("收益回撤比排行榜用于展示过去一年该数值排名前100的策略。收益回撤比是指收益率与回撤率的比值。该数值越大代表策略获取利润的效率越高。");
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.global_retracement));
                ptrHeaderView.setBackgroundColor(getResources().getColor(R.color.global_retracement));
                break;
            default:
                type = 0;
                title = "收益榜";
                titleView.setText(title);
                describeView.setText("收益榜用于展示收益得分前100的策略。收益表示一个策略的盈利能力，是收益率、收益回撤比等数据的综合评分，得分越高在相同时间内盈利能力越强。");
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.global_red_return_1_5));
                ptrHeaderView.setBackgroundColor(getResources().getColor(R.color.global_red_return_1_5));
                break;
        }
    }

}
