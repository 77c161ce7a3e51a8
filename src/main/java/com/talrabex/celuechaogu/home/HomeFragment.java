/*
 * Builds the home screen as a list. Its header holds banners, three market-index tiles and a
 * position gauge, and its rows are recommended strategies shown in pages of seven. onCreateView
 * builds every view and starts the banner, position and recommendation requests; separate callback
 * classes write the results into the package-visible fields and then call the bind or refresh
 * methods here. A single-thread scheduler started in onResume and shut down in onPause reloads the
 * index figures every minute. Pull-to-refresh, the round button and the no-network view advance
 * pageIndex or call loadData to rotate or refetch the recommendations.
 */
package com.talrabex.celuechaogu.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.BaseTitleActivity;
import com.talrabex.celuechaogu.activity.HomeActivity;
import com.talrabex.celuechaogu.activity.StockMarketActivity;
import com.talrabex.celuechaogu.adapter.StrategyListAdapter;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.BannerBean;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.bean.MagicPositionBean;
import com.talrabex.celuechaogu.customViews.Banner;
import com.talrabex.celuechaogu.customViews.LoadRefreshHeadNormal;
import com.talrabex.celuechaogu.util.DensityUtils;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.PageNames;
import com.talrabex.celuechaogu.util.StockMarketApi;
import com.talrabex.celuechaogu.util.StringUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment {
    private String TAG = HomeFragment.class.getSimpleName();
    private View rootView;
    private View headerView;
    private View footerView;
    StrategyListAdapter adapter;
    ListView listView;
    PtrClassicFrameLayout refreshLayout;
    TextView magicPositionText;
    TextView magicPositionDateText;

    ArrayList<BannerBean> bannerList;
    MagicPositionBean magicPosition;
    Banner bannerView;
    private View noNetworkView;
    /**
     * Number of full pages of PAGE_SIZE items. It starts at 5 and is recomputed by
     * groupRecommends: for example, 23 items give 23 / 7 = 3 pages, and the 2 leftover items fall
     * into no group.
     */
    private int groupSize = 5;
    private static final int PAGE_SIZE = 7;
    /**
     * Counts page turns and only grows. The shown group is pageIndex % groupSize, so it wraps:
     * index 7 with 3 groups shows group 1.
     */
    int pageIndex = 0;
    /**
     * One subList view of recommendList per page, so each group is backed by the list the last
     * response produced.
     */
    private List<List<HomeRecommendStrategyBean>> groupedRecommendList;
    private ScheduledExecutorService scheduler;
    private static final int REFRESH_INTERVAL_MS = 60 * 1000;
    private StockMarketApi marketDataLoader;
    /**
     * Comma-joined codes, so all three index tiles are fetched in a single request.
     */
    private String indexCodes = UrlConfig.INDEX_CODE_SH + ","
            + UrlConfig.INDEX_CODE_SZ + ","
            + UrlConfig.INDEX_CODE_CHINEXT;

    private TextView shortNameText1;
    private TextView shortNameText2;
    private TextView shortNameText3;
    private TextView priceText1;
    private TextView priceText2;
    private TextView priceText3;
    private TextView changeText1;
    private TextView changeText2;
    private TextView changeText3;
    private TextView changePctText1;
    private TextView changePctText2;
    private TextView changePctText3;
    View positionOwnView;
    View positionIdleView;
    int greenColor;
    int redColor;

    /**
     * The list the adapter was built on; refreshRecommendPage refills it in place, so the same
     * adapter instance shows each new page.
     */
    private List<HomeRecommendStrategyBean> recommendItems = new ArrayList<>();
    List<HomeRecommendStrategyBean> recommendList;

    /**
     * Latest index snapshot keyed by index code, each value holding the fields the bind methods
     * read. It starts empty, so the first bind in setUpHeader draws nothing.
     */
    Map<String, Map<String, String>> marketData = new HashMap<>();


    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, null);
        // Must run before the root view is returned. It also fires the first network requests.
        setUpViews();
        return rootView;
    }


    private void setUpViews() {
        // Red marks a last price strictly above the previous close; green covers all other cases,
        // as the bind methods apply it.
        greenColor = context.getResources().getColor(R.color.global_green_1_5);
        redColor = context.getResources().getColor(R.color.global_red_return_1_5);
        marketDataLoader = new StockMarketApi();
        LoadRefreshHeadNormal header = new LoadRefreshHeadNormal(getActivity());
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.reflushView);
        noNetworkView = rootView.findViewById(R.id.rl_no_network);
        noNetworkView.setOnClickListener(new NoNetworkClickListener(this));
        // The header must exist before addHeaderView below. Building it also sends the position
        // request.
        setUpHeader();
        refreshLayout.setLoadingMinTime(500);
        refreshLayout.setHeaderView(header);
        refreshLayout.a(header);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1F);
        refreshLayout.b(true);
        refreshLayout.setPtrHandler(new PullRefreshHandler2(this));
        setUpFooter();
        adapter = new StrategyListAdapter(context, 0, recommendItems);
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        // The header takes list position 0, which shifts every strategy down by one; the item
        // click listener accounts for this offset.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);

        // A second footer built by getFrameLayout(49) follows the inflated one. This local
        // variable shadows the footerView field.
        FrameLayout footerView = getFrameLayout(49);
        listView.addFooterView(footerView);
        listView.setOnItemClickListener(new StrategyItemClickListener3(this));

        com.nhaarman.listviewanimations.a.a.a_2 scaleInAnimationAdapter = new com.nhaarman.listviewanimations.a.a.a_2(adapter);
        scaleInAnimationAdapter.a(listView);

        listView.setAdapter(scaleInAnimationAdapter);

        // Banners and recommendations are requested here; the position gauge was already requested
        // from setUpHeader.
        loadBanners();
        loadRecommendList();
    }

    private void setUpFooter() {
        footerView = View.inflate(context, R.layout.fragment_home_footer, null);
    }

    private void setUpHeader() {
        headerView = View.inflate(context, R.layout.fragment_home_header, null);
        bannerView = (Banner) headerView.findViewById(R.id.banner);
        bannerView.setTypeStatistic("首页焦点图详情页(HTML)");
        shortNameText1 = (TextView) headerView.findViewById(R.id.shortNM_1);
        shortNameText2 = (TextView) headerView.findViewById(R.id.shortNM_2);
        shortNameText3 = (TextView) headerView.findViewById(R.id.shortNM_3);
        priceText1 = (TextView) headerView.findViewById(R.id.tv_openPrice_1);
        priceText2 = (TextView) headerView.findViewById(R.id.tv_openPrice_2);
        priceText3 = (TextView) headerView.findViewById(R.id.tv_openPrice_3);
        changeText1 = (TextView) headerView.findViewById(R.id.tv_change_1);
        changeText2 = (TextView) headerView.findViewById(R.id.tv_change_2);
        changeText3 = (TextView) headerView.findViewById(R.id.tv_change_3);
        changePctText1 = (TextView) headerView.findViewById(R.id.tv_changePct_1);
        changePctText2 = (TextView) headerView.findViewById(R.id.tv_changePct_2);
        changePctText3 = (TextView) headerView.findViewById(R.id.tv_changePct_3);
        magicPositionDateText = (TextView) headerView.findViewById(R.id.tv_magicPosition_date);
        magicPositionText = (TextView) headerView.findViewById(R.id.tv_magicPosition);
        positionOwnView = headerView.findViewById(R.id.positionOwn);
        positionIdleView = headerView.findViewById(R.id.positionIdle);
        headerView.findViewById(R.id.ll_magicPositionBtn).setOnClickListener(new MagicPositionClickListener(this));
        headerView.findViewById(R.id.tv_change_round).setOnClickListener(new RefreshClickListener(this));
        headerView.findViewById(R.id.ll_market_1).setOnClickListener(new ShanghaiIndexClickListener(this));
        headerView.findViewById(R.id.ll_market_2).setOnClickListener(new ShenzhenIndexClickListener(this));
        headerView.findViewById(R.id.ll_market_3).setOnClickListener(new ChiNextIndexClickListener(this));
        loadMagicPosition();
        // marketData lives on the fragment instance, so a rebuilt view shows the last snapshot at
        // once; on first creation the map is empty and nothing is bound.
        if (marketData != null) {
            bindMarketIndexes();
        }
    }

    /**
     * Shared by the three index tile listeners. The extras carry the index code as "stockId" and
     * the display name as "name".
     */
    Intent createStockIntent(String stockId, String name) {
        Intent intent = new Intent(getContext(), StockMarketActivity.class);
        intent.putExtra("stockId", stockId);
        intent.putExtra("name", name);
        return intent;
    }

    /**
     * The no-network retry passes true and also reloads banners; pull-to-refresh passes false and
     * reloads only the position gauge and the recommendations. Without a network connection,
     * nothing is requested: a toast is shown and refreshLayout.d() is called instead.
     */
    void loadData(boolean onShow) {
        if (HttpClient.isNetworkAvailable(context)) {
            if (onShow) {          // onShow 加载广告图
                loadBanners();
            }
            loadMagicPosition();
            loadRecommendList();

        } else {
            showToast("网络异常, 请重试");
            refreshLayout.d();
        }
    }

    private void startAutoRefresh() {
        // A new executor is created on every resume, so onPause has to shut down the previous one
        // to keep ticks from piling up.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The initial delay of 0 loads the indexes as soon as the fragment resumes, then again
        // every 60 000 ms.
        scheduler.scheduleAtFixedRate(new AutoRefreshTask(this), 0, REFRESH_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * Copies the current page's group into recommendItems and reattaches a fresh wrapper around
     * the same adapter. It saves and restores the scroll offset around the reattach. The early
     * return when no groups exist also keeps the modulo below from dividing by a zero groupSize.
     */
    final void refreshRecommendPage() {
        if (groupedRecommendList == null || groupedRecommendList.size() == 0) {
            return;
        }
        com.nhaarman.listviewanimations.a.a.a_2 scaleInAnimationAdapter = new com.nhaarman.listviewanimations.a.a.a_2(adapter);
        recommendItems.clear();
        try {
            // For example, pageIndex 4 with 3 groups picks group 1. If groupSize and the grouped
            // list ever disagree, the catch falls back to group 0.
            recommendItems.addAll(groupedRecommendList.get(pageIndex % groupSize));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            recommendItems.addAll(groupedRecommendList.get(0));
        }
        // The first visible row and its pixel offset are read before setAdapter, because replacing
        // the adapter sends the ListView back to the top.
        final int position = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        final int top = (v == null) ? 0 : v.getTop();
        scaleInAnimationAdapter.a(listView);
        listView.setAdapter(scaleInAnimationAdapter);
        // Restored only when a row was on screen; an empty list keeps the default position.
        if (v != null) {
            listView.setSelectionFromTop(position, top);
        }
    }

    private void loadRecommendList() {
        ((BaseTitleActivity) context).onPostLoad();
        Map<String, String> params = getCommonParams();
        params.put("version", "v2.4");
        HttpClient.request(context, params, UrlConfig.RECOMMEND_URL, new HomeRecommendCallback(this));
    }

    /**
     * Splits the list into consecutive groups of PAGE_SIZE with subList. For example, 15 items
     * give groupSize 2, covering items 0–6 and 7–13; item 14 joins no group, and fewer than 7
     * items give zero groups. Because subList views share the source list, that list must not be
     * structurally changed afterwards.
     */
    void groupRecommends(List<HomeRecommendStrategyBean> recommendList2) {
        groupedRecommendList = new ArrayList<>();
        groupSize = recommendList2.size() / PAGE_SIZE;
        for (int i = 0; i < groupSize; i++) {
            int fromIndex = i * PAGE_SIZE;
            int toExclusive = (i + 1) * PAGE_SIZE;
            List<HomeRecommendStrategyBean> sublist;
            try {
                sublist = recommendList2.subList(fromIndex, toExclusive);
                groupedRecommendList.add(sublist);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    public void loadMagicPosition() {
        Map<String, String> params = getCommonParams();
        params.put("key", "123");
        HttpClient.request(context, params, UrlConfig.MAGIC_POSITION_URL, new MagicPositionCallback(this));
    }

    public void loadBanners() {
        Map<String, String> params = getCommonParams();
        HttpClient.request(context, params, "https://www.app.example/banner", new BannerCallback(this));
    }

    void showBanners(ArrayList<BannerBean> bannerList) {
        bannerView.setBanner(bannerList);
        bannerView.setVisibility(View.VISIBLE);
    }

    public void scrollToTop(Context context) {
        // Position 1 is the first row after the header, so this scrolls the header away and leaves
        // the first strategy 45 dp below the top.
        listView.smoothScrollToPositionFromTop(1, DensityUtils.dpToPx(context, 45F));
    }

    /**
     * ========================刷新部分 START=======================
     */
    private void switchPage(int pageIndex) {
        this.pageIndex = pageIndex;
        refreshRecommendPage();
        adapter.notifyDataSetChanged();
    }

    public void onRefreshTick() {
        // Runs on the scheduler's worker thread once per tick, not on the main thread.
        loadMarketIndexes();
    }

    /**
     * 上证指数，深圳成指，创业板指数
     */
    private void loadMarketIndexes() {
        marketDataLoader.indexList(context, indexCodes, new MarketDataCallback(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            PageNames.onPageEnd("首页", context);
        } else {
            // Scrolls down to the first strategy only the first time the fragment becomes visible,
            // then sets the activity flag so later shows keep their scroll position. The context
            // must be a HomeActivity for this cast.
            if (!((HomeActivity) context).helpGuideShown) {
                scrollToTop(getActivity());
                ((HomeActivity) context).helpGuideShown = true;
            }
            PageNames.onPageStart("首页", context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startAutoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null if onPause arrives before any onResume. By default, shutdown cancels further
        // periodic ticks but lets a running one finish.
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }


    /**
     * ========================刷新部分 END=======================
     */

    final void bindMarketIndexes() {
        for (Map.Entry<String, Map<String, String>> entry : marketData.entrySet()) {
            String code = entry.getKey();
            if (UrlConfig.INDEX_CODE_SH.equals(code)) {
                bindShanghaiIndex(entry.getValue());
            } else if (UrlConfig.INDEX_CODE_SZ.equals(code)) {
                bindShenzhenIndex(entry.getValue());
            } else if (UrlConfig.INDEX_CODE_CHINEXT.equals(code)) {
                bindChiNextIndex(entry.getValue());
            }
        }
    }

    /**
     * The three bind methods differ only in which tile they write. Each parses the last and
     * previous close prices to choose the colour, strips quote characters from the name, and shows
     * the change as received. Every field must be present and numeric, or parsing throws.
     */
    private void bindChiNextIndex(Map<String, String> chinext) {
        double lastPrice = Double.parseDouble(chinext.get("lastPrice"));
        double prevClose = Double.parseDouble(chinext.get("prevClosePrice"));
        priceText3.setTextColor(lastPrice > prevClose ? redColor : greenColor);
        priceText3.setText(StringUtils.formatNumber("" + lastPrice));
        shortNameText3.setText(chinext.get("shortNM").replace("\"", ""));
        changeText3.setText(StringUtils.formatNumber(chinext.get("change")));
        // changePct arrives as a fraction and is scaled to percent: "0.0123" becomes about 1.23
        // before formatting and the "%" suffix.
        String changePct = (((Double.parseDouble(chinext.get("changePct"))) * 100) + "");
        changePctText3.setText(StringUtils.formatNumber(changePct) + "%");
    }

    /**
     * Same steps as the ChiNext binding, written to the second tile.
     */
    private void bindShenzhenIndex(Map<String, String> shenZen) {
        double lastPrice = Double.parseDouble(shenZen.get("lastPrice"));
        double prevClose = Double.parseDouble(shenZen.get("prevClosePrice"));
        priceText2.setTextColor(lastPrice > prevClose ? redColor : greenColor);
        priceText2.setText(StringUtils.formatNumber("" + lastPrice));
        shortNameText2.setText(shenZen.get("shortNM").replace("\"", ""));
        changeText2.setText(StringUtils.formatNumber(shenZen.get("change")));
        String changePct = (((Double.parseDouble(shenZen.get("changePct"))) * 100) + "");
        changePctText2.setText(StringUtils.formatNumber(changePct) + "%");
    }

    /**
     * Same steps as the ChiNext binding, written to the first tile.
     */
    private void bindShanghaiIndex(Map<String, String> shanghai) {
        double lastPrice = Double.parseDouble(shanghai.get("lastPrice"));
        double prevClose = Double.parseDouble(shanghai.get("prevClosePrice"));
        priceText1.setTextColor(lastPrice > prevClose ? redColor : greenColor);
        priceText1.setText(StringUtils.formatNumber("" + lastPrice));
        shortNameText1.setText(shanghai.get("shortNM").replace("\"", ""));
        changeText1.setText(StringUtils.formatNumber(shanghai.get("change")));
        String changePct = (((Double.parseDouble(shanghai.get("changePct"))) * 100) + "");
        changePctText1.setText(StringUtils.formatNumber(changePct) + "%");
    }
}
