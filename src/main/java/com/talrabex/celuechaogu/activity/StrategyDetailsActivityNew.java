/*
 * Shows the detail page for one trading strategy. createContentView reads the strategy id from the
 * intent, sends the detail and current-year chart requests, then builds the view tree. Responses
 * come back through separate callback and listener objects, which call the package-visible methods
 * here to bind data, switch tabs, follow, delete or share. The root view stays invisible until
 * bindDetails fills it and fades it in. Fields shared with those helper objects, such as followed,
 * strategyDetails and factorsTotal, are package-private. The stock list is one ArrayList shared
 * with StockListAdapter.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.f.a.b.d_2;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.ChartInfoBean;
import com.talrabex.celuechaogu.bean.FactorsTotal;
import com.talrabex.celuechaogu.bean.NaturalYearBean;
import com.talrabex.celuechaogu.bean.RankingListBean;
import com.talrabex.celuechaogu.bean.ShareBean;
import com.talrabex.celuechaogu.bean.StockBean;
import com.talrabex.celuechaogu.bean.StrategyBean;
import com.talrabex.celuechaogu.bean.StrategyDetailsBean;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.customViews.ChartLineView;
import com.talrabex.celuechaogu.customViews.ChartRadarView;
import com.talrabex.celuechaogu.customViews.FixedHeightListView;
import com.talrabex.celuechaogu.dialog.HelpTextDialog;
import com.talrabex.celuechaogu.dialog.StrategyAttributeDialog;
import com.talrabex.celuechaogu.dialog.TransactionHelpDialog;
import com.talrabex.celuechaogu.util.BitmapUtils;
import com.talrabex.celuechaogu.util.DateFormatter;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.OpenDetailsTimeTracker;
import com.talrabex.celuechaogu.util.PageNames;
import com.talrabex.celuechaogu.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Registered as the click listener only for the share button; every other control gets its own
 * listener object that holds a reference back to this activity.
 */
public class StrategyDetailsActivityNew extends BaseTitleActivity implements View.OnClickListener {

    private static final int REFRESH_DELAY_MS = 60 * 1000;
    /**
     * Values sent as the "type" parameter of loadDetails and passed on to NaturalYearCallback, so
     * each response is bound to the year that was asked for.
     */
    private static final String CUR_YEAR_TYPE = "curYear";
    private static final String LAST_YEAR_TYPE = "lastYear";
    private static final String ZERO_CODE = "0";
    private static final String ONE_CODE = "1";
    private static final String TWO_CODE = "2";
    private static final int MODE_NONE = 0;
    private static final int MODE_ONE = 1;
    /**
     * Static, so one listener is shared by every instance of this page; onActivityResult tells it
     * about a rename and skips the call while it is null.
     */
    public static StrategyUpdateListener updateListener;

    /**
     * Both flags are copied from strategyDetails in bindDetails; followed then decides how
     * updateFollowButton draws the follow control.
     */
    boolean           inDiscard;
    boolean           followed;
    /**
     * Null until the detail response is bound. bindDetails, confirmDelete, loadRanking, the share
     * branch of onClick and the rename branch of onActivityResult all dereference it without a
     * check, so they must only run after it is set.
     */
    StrategyDetailsBean strategyDetails;
    RankingListBean   rankingList;
    FactorsTotal      factorsTotal;
    NaturalYearBean   curYearData;
    NaturalYearBean   lastYearData;
    int featuredFactor = MODE_NONE;
    // 0 = this year, 1 = last year (the year tab shown in the chart)
    int selectedIndex;

    ScrollView scrollView;
    HelpTextDialog leftDialog;
    TransactionHelpDialog rightDialog;
    /**
     * Becomes true at the end of initViews, once every view field has been looked up, so data that
     * arrives earlier can wait until the views exist.
     */
    boolean initViews = false;
    /**
     * -1 is the default when the intent carries no "id" extra, and createContentView treats it as
     * an error.
     */
    int strategyId;

    private FixedHeightListView stockList;
    /**
     * The same list object is handed to StockListAdapter, so bindDetails refills it in place
     * instead of replacing it.
     */
    private List<StockBean> stocks = new ArrayList<>();
    private StockListAdapter stockListAdapter;

    // 评分
    private TextView tv_return, tv_safty, tv_stability;
    // 当前持仓
    private TextView tv_position_old, tv_position_new, tv_positionDetails_position;
    private ImageView iv_arrow;
    private View positionOwn, positionIdle;
    private View calculatorView;
    // 图表
    private ChartLineView    chartLineView;
    private ChartRadarView   chartRadarView;

    // 头像
    private CircleImageView iv_icon;
    // 年
    TextView                 tv_naturalYear_1, tv_naturalYear_2;
    private TextView         tv_position;
    private TextView         tv_rateReturn, tv_rateReturn_evaluated;
    private TextView         tv_rateDrawdown, tv_rateDrawdown_evaluated;
    private TextView         tv_rateReturnDrawdown, tv_rateReturnDrawdown_evaluated;
    private TextView         tv_rateWin, tv_rateWin_evaluated;
    private TextView         tv_alive;
    /**
     * Built on the first share tap and reused on later taps, so the images are decoded only once.
     */
    private ShareBean        shareBean;
    private TextView         tv_author, tv_date, tv_followNum;

    private View rootView;
    /**
     * Created in initAnimations; updateFollowButton and bindDetails assume they already exist.
     */
    private AlphaAnimation    alphaAnimBackground;
    AlphaAnimation alphaAnimShow;
    TextView followButton;
    View     followBackground;
    private StrategyAttributeDialog stockDialog;
    private StrategyAttributeDialog positionDialog;
    private Animation             revelAnimation;
    View divider;

    /**
     * Replaces any earlier listener; pass null to stop rename notifications.
     */
    public static void setUpdateListener(StrategyUpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        // 记录页面打开时间
        OpenDetailsTimeTracker.detailsOpenTime = System.currentTimeMillis();

        // Colour 0 is fully transparent ARGB, so the coloured header shows through the status bar
        // area.
        statusBarView.setBackgroundColor(0);
        rootView = View.inflate(this, R.layout.activity_strategy_details_new, null);
        // Kept hidden so half-bound content is never shown; bindDetails makes it visible and
        // starts the fade-in.
        rootView.setVisibility(View.INVISIBLE);

        // 引导界面
        showGuideImage();

        // With no id, neither request is sent and the history button gets no listener, but
        // initViews still runs so the screen has a title and styled views.
        strategyId = getIntent().getIntExtra("id", -1);
        if (strategyId == -1) {
            showErrorToast("策略信息获取错误, 请重试");
        } else {
            // Both requests go out before initViews runs, which is why initViews checks whether
            // strategyDetails has already been set.
            loadStrategy();
            rootView.findViewById(R.id.showHistory_btn).setOnClickListener(new HistoryClickListener(this));
            loadDetails(CUR_YEAR_TYPE);
        }

        initViews();

        return rootView;
    }

    /**
     * Asks for one year of chart data; mode is CUR_YEAR_TYPE or LAST_YEAR_TYPE and is passed to
     * the callback together with this activity.
     */
    void loadDetails(String mode) {
        Map<String,String> map = createStringMap();
        map.put("strategy", "" + strategyId);
        map.put("version", "v2.3");
        map.put("type", mode);

        HttpClient.request(activity, map, UrlConfig.STRATEGY_CHART_URL, new NaturalYearCallback(this,mode));
    }

    /**
     * 加载策略数据
     */
    void bindStrategy(final NaturalYearBean data) {
        // A 300 ms fade from alpha 0 to 1 on the metrics block, started every time a year's data
        // is bound.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        ((RelativeLayout)(rootView.findViewById(R.id.rl_strategy_details))).setAnimation(alphaAnimation);
        alphaAnimation.start();

        tv_naturalYear_1.setOnClickListener(new TimeRangeClickListener(this));
        tv_naturalYear_2.setOnClickListener(new StrategyYearClickListener(this));
        // Requires data.getStrategy() to be non-null and initViews to have finished, since every
        // view field below is used without a check.
        StrategyBean strategy = data.getStrategy();
        chartLineView.setData(data.getStrategyChart());

        // The left tab is labelled with the previous year and the right tab with the current year,
        // both taken from the same response.
        tv_naturalYear_1.setText(data.getLastYear() + "");//LastYear
        tv_naturalYear_2.setText(data.getCurYear() + "");//CurYear
        tv_rateReturn.setText(StringUtils.formatDecimal(strategy.getRetaReturn()));//年化收益率
        String retaReturnLevel = strategy.getReturnLevel();
        // A level string outside high, medium, pass and low hides the badge.
        setLevelBadge(tv_rateReturn_evaluated,retaReturnLevel);
        tv_rateDrawdown.setText(StringUtils.formatDecimal(strategy.getRetaDrawdown()));//年化回撤率
        String retaDrawdown = strategy.getDrawdownLevel();
        setLevelBadge(tv_rateDrawdown_evaluated, retaDrawdown);
        tv_rateReturnDrawdown.setText(StringUtils.formatDecimal(strategy.getRetaReturnDrawdown()));//收益回撤比
        String retaReturnDrawdown = strategy.getReturnDrawdownLevel();
        setLevelBadge(tv_rateReturnDrawdown_evaluated, retaReturnDrawdown);
        tv_rateWin.setText(StringUtils.formatDecimal(strategy.getWinRatio()));//胜率
        String WinRatio = strategy.getWinLevel();
        setLevelBadge(tv_rateWin_evaluated, WinRatio);
        tv_position.setText(StringUtils.formatDecimal(strategy.getAvgPosition()));//平均仓位
        // The cast drops the fraction, so an average period of 4.7 is shown as "4".
        tv_alive.setText(String.valueOf((int) strategy.getAvgPeriod()));//调仓间隔
    }

    /**
     * Highlights the left year tab and resets the right one; selectRightTab below is its mirror,
     * and each sets colours and backgrounds on both tabs so only one ever looks selected.
     */
    final void selectLeftTab(){
        tv_naturalYear_1.setTextColor(getResources().getColor(R.color.strategy_datails_text_black));
        tv_naturalYear_1.setBackgroundResource(R.drawable.shape_selected_gray_left);
        tv_naturalYear_2.setTextColor(getResources().getColor(R.color.global_text_color_black_deep));
        tv_naturalYear_2.setBackgroundResource(R.drawable.shape_uncheck_right_factor);
    }
    final void selectRightTab(){
        tv_naturalYear_1.setTextColor(getResources().getColor(R.color.global_text_color_black_deep));
        tv_naturalYear_1.setBackgroundResource(R.drawable.shape_uncheck_left_factor);
        tv_naturalYear_2.setTextColor(getResources().getColor(R.color.strategy_datails_text_black));
        tv_naturalYear_2.setBackgroundResource(R.drawable.shape_selected_gray_right);

    }
    /**
     * Looks up the year tabs and the metric value and badge views, giving the numeric views the
     * app-wide typeface; the badge views keep the default one. Must run after rootView is inflated
     * and before bindStrategy.
     */
    private void initTextViews(){
        //年度条
        tv_naturalYear_1 = (TextView) rootView.findViewById(R.id.tv_naturalYear_1);
        tv_naturalYear_1.setTypeface(ClcgApplication.typeface);
        tv_naturalYear_2 = (TextView) rootView.findViewById(R.id.tv_naturalYear_2);
        tv_naturalYear_2.setTypeface(ClcgApplication.typeface);
        //指标
        tv_rateReturn = (TextView) rootView.findViewById(R.id.tv_rateReturn);
        tv_rateReturn.setTypeface(ClcgApplication.typeface);
        tv_rateReturn_evaluated = (TextView) rootView.findViewById(R.id.tv_rateReturn_evaluated);

        tv_rateDrawdown = (TextView) rootView.findViewById(R.id.tv_rateDrawdown);
        tv_rateDrawdown.setTypeface(ClcgApplication.typeface);
        tv_rateDrawdown_evaluated = (TextView) rootView.findViewById(R.id.tv_rateDrawdown_evaluated);
        tv_rateReturnDrawdown = (TextView) rootView.findViewById(R.id.tv_rateReturnDrawdown);
        tv_rateReturnDrawdown.setTypeface(ClcgApplication.typeface);
        tv_rateReturnDrawdown_evaluated = (TextView) rootView.findViewById(R.id.tv_rateReturnDrawdown_evaluated);
        tv_rateWin = (TextView) rootView.findViewById(R.id.tv_rateWin);
        tv_rateWin.setTypeface(ClcgApplication.typeface);
        tv_rateWin_evaluated = (TextView) rootView.findViewById(R.id.tv_rateWin_evaluated);
        tv_position = (TextView) rootView.findViewById(R.id.tv_position);
        tv_position.setTypeface(ClcgApplication.typeface);
        tv_alive = (TextView) rootView.findViewById(R.id.tv_alive);
        tv_alive.setTypeface(ClcgApplication.typeface);
    }
    /**
     * 显示引导图片
     */
    private void showGuideImage() {
        // Passes the detail page key and the guide image to the base class, which decides how the
        // guide is shown.
        super.showTypedToast(UrlConfig.DETAILS_PAGE_KEY,
                R.mipmap.guide_strategy_details);
    }

    /**
     * 初始化基本界面
     */
    private void initViews() {


        View backgroundLayout = rootView.findViewById(R.id.info_header);
        // The header colour comes from the "color" intent extra, falling back to the red return
        // colour, and is reused for the title bar and the pull-to-refresh header so the top area
        // reads as one block.
        int color = getIntent().getIntExtra("color", getResources().getColor(R.color.global_red_return_1_5));
        backgroundLayout.setBackgroundColor(color);
        titleBar.setBackgroundColor(color);
        // The "name" extra is shown at first; bindDetails later replaces it with the name from the
        // server.
        setTitleText(getIntent().getStringExtra("name"));
        setTitleColor(getResources().getColor(R.color.global_white));

        setBackIcon(R.mipmap.global_back_1_2);
        // initAnimations must run here, before any bind method, because bindDetails and
        // updateFollowButton start the animation objects it creates.
        onPostLoad();
        // 初始化动画对象
        initAnimations();
        setLeftClickListener(new StrategyCloseClickListener(this));

        scrollView = (ScrollView)rootView.findViewById(R.id.scrollView);
        final PtrClassicFrameLayout ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.reflushView);
        // A plain view in the header colour stands in as the pull-down header, so pulling shows a
        // strip of the same colour instead of a text header.
        View header = new View(activity);
        header.setBackgroundColor(color);
        ptrFrame.setHeaderView(header);
        ptrFrame.setKeepHeaderWhenRefresh(false);
        ptrFrame.setPtrHandler(new StrategyRefreshHandler(this));

        rootView.findViewById(R.id.iv_help).setOnClickListener(new FirstDialogClickListener(this));//策略简介左帮助
        rootView.findViewById(R.id.tv_strategy_rule).setOnClickListener(new SecondDialogClickListener(this));//策略规则右帮助

        chartLineView = (ChartLineView)rootView.findViewById(R.id.chartView);
        chartLineView.setLineWidth(1);
        chartLineView.setHintTextSizes(12, 12, 12);
        chartLineView.setAxisLineVisible(false, false);
        // The line chart is drawn compact: thin line, both axis lines hidden and the info area
        // gone.
        chartLineView.setInfoVisibility(View.GONE);

        // 年化
        initTextViews();
        initTabButtons();


        rootView.findViewById(R.id.blockView).setOnClickListener(new StrategyChartClickListener(this));//跳到详细图表

        tv_return = (TextView) rootView.findViewById(R.id.tv_return);
        tv_return.setTypeface(ClcgApplication.typeface);
        tv_safty = (TextView) rootView.findViewById(R.id.tv_safety);
        tv_safty.setTypeface(ClcgApplication.typeface);
        tv_stability = (TextView) rootView.findViewById(R.id.tv_stability);
        tv_stability.setTypeface(ClcgApplication.typeface);

        iv_icon = (CircleImageView) rootView.findViewById(R.id.profile_image);
        tv_author = (TextView) rootView.findViewById(R.id.tv_author);
        tv_followNum = (TextView) rootView.findViewById(R.id.tv_followNum);
        tv_followNum.setTypeface(ClcgApplication.typeface);
        tv_date = (TextView) rootView.findViewById(R.id.tv_date);
        tv_position_old = (TextView) rootView.findViewById(R.id.tv_position_old);
        tv_position_old.setTypeface(ClcgApplication.typeface);
        tv_position_new = (TextView) rootView.findViewById(R.id.tv_position_new);
        tv_position_new.setTypeface(ClcgApplication.typeface);
        tv_positionDetails_position = (TextView) rootView.findViewById(R.id.tv_positionDetails_position);
        tv_positionDetails_position.setTypeface(ClcgApplication.typeface);
        iv_arrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        positionOwn = rootView.findViewById(R.id.positionOwn);
        positionIdle = rootView.findViewById(R.id.positionIdle);
        stockList = (FixedHeightListView) rootView.findViewById(R.id.fhListView);
        // The adapter wraps the stocks field itself, so later changes to that list show up after
        // notifyDataSetChanged.
        stockListAdapter = new StockListAdapter(activity, stocks);
        stockList.setAdapter(stockListAdapter);

        calculatorView = rootView.findViewById(R.id.stockPositionCalculator);

        // The flag is set before the check below, so a detail response bound after this point can
        // render directly.
        initViews = true;

        // Covers the case where the detail response arrived before the views were ready.
        if (strategyDetails != null) {
            bindDetails();
        }

    }

    /**
     * Gives each of the six metric cells (return, drawdown, return-to-drawdown, win rate,
     * position, period) its own listener class, in that order.
     */
    private void initTabButtons(){
        rootView.findViewById(R.id.rl_btn_return).setOnClickListener(new Tab0ClickListener(this));
        rootView.findViewById(R.id.rl_btn_Drawdown).setOnClickListener(new Tab1ClickListener(this));
        rootView.findViewById(R.id.rl_btn_returnDrawdown).setOnClickListener(new Tab2ClickListener(this));
        rootView.findViewById(R.id.rl_btn_win).setOnClickListener(new Tab3ClickListener(this));
        rootView.findViewById(R.id.rl_btn_position).setOnClickListener(new Tab4ClickListener(this));
        rootView.findViewById(R.id.rl_btn_alive).setOnClickListener(new Tab5ClickListener(this));
    }
    /**
     * The first call creates the dialog through DialogFactory; later calls reshow the cached one.
     * Either way setPage then opens the requested page.
     */
    void showStockDialog(int selected) {
        if (stockDialog == null) {
            stockDialog = DialogFactory.showAttributeDialog(activity, StrategyAttributeDialog.TYPE_THREE);
        } else {
            stockDialog.show();
        }
        stockDialog.setPage(selected);
    }

    /**
     * Same lazy create-or-reshow pattern as showStockDialog, for the TYPE_SIX attribute dialog.
     */
    final void showPositionDialog(int selected) {
        if (positionDialog == null) {
            positionDialog = DialogFactory.showAttributeDialog(activity, StrategyAttributeDialog.TYPE_SIX);
        } else {
            positionDialog.show();
        }
        positionDialog.setPage(selected);
    }

    /**
     * 加载策略详情数据
     */
    final void bindDetails() {

        // 计算器
        if (!TextUtils.isEmpty(strategyDetails.getCalculator())) {
            // The calculator entry is shown only when the calculator string is neither null nor
            // empty.
            calculatorView.setVisibility(View.VISIBLE);
            calculatorView.setOnClickListener(new CalculatorHelpClickListener(this));
        } else {
            calculatorView.setVisibility(View.GONE);
        }

        findViewById(R.id.ll_btn_share).setOnClickListener(this);
        // 收益排名
        rootView.findViewById(R.id.tv_ranking).setOnClickListener(new RankingClickListener(this));

        UserBean userBean = ClcgApplication.getCurrentUser();
        // Only a logged-in user whose id equals the strategy's uid gets the more-options icon;
        // guests and other users see no right-hand action.
        if (null == userBean || userBean.getId() != strategyDetails.getStrategy().getUid()) {
            // 他人策略
        } else {
            // 自己策略
            setHelpIcon(R.mipmap.strategy_details_more);
            setRightClickListener(new MoreOptionsClickListener(this));


        }
        setTitleText(strategyDetails.getStrategy().getName());

        // 评分
        StrategyDetailsBean.StrategyAttr attr = strategyDetails.getStrategyAttr();
        tv_return.setText(attr.getReturnScore() + "");
        tv_safty.setText(attr.getSafeScore() + "");
        tv_stability.setText(attr.getStableScore() + "");

        rootView.findViewById(R.id.ll_returnBtn).setOnClickListener(new Period0ClickListener(this));//收益
        rootView.findViewById(R.id.ll_stabilityBtn).setOnClickListener(new Period1ClickListener(this));//稳定
        rootView.findViewById(R.id.ll_safetyBtn).setOnClickListener(new Period2ClickListener(this));//安全

        // 关注
        divider = rootView.findViewById(R.id.divider);
        followed = strategyDetails.isFollowed();
        inDiscard = strategyDetails.isInDiscard();
        followBackground = rootView.findViewById(R.id.fl_follow_bg);
        followButton = (TextView) rootView.findViewById(R.id.tv_follow);
        followButton.setOnClickListener(new FollowButtonClickListener(this));
        // false applies the final look at once without the fade, as fits the first paint of the
        // page.
        updateFollowButton(false);

        // 用户信息
        d_2.a().a(strategyDetails.getImg(), iv_icon, ClcgApplication.placeholderImageOptions);
        iv_icon.setOnClickListener(new OwnerInfoClickListener(this));

        tv_author.setText(strategyDetails.getStrategy().getCreator());
        tv_followNum.setAlpha(0.8f);
        tv_followNum.setText("订阅数：" + strategyDetails.getStrategy().getFollowNum());

        // 调仓
        stockList.setFocusable(false);

        // A review flag of 0 means the next signal is still being computed. Otherwise the server
        // time and the operation day are formatted to month-day: if both give the same string the
        // label reads as today, else as the next day.
        if (strategyDetails.getDetails().getReviewFlag() == 0) {
            tv_date.setText("(正在计算次日操作信号...)");
        } else {
            String today = DateFormatter.formatMonthDayFromMillis(strategyDetails.getCurrentTime());
            String tomorrow = DateFormatter.formatMonthDayFromMillis(strategyDetails.getDetails().getOpDay());
            if (today.equals(tomorrow)) {
                tv_date.setText("(今日 " + tomorrow + ")");
            } else {
                tv_date.setText("(次日 " + tomorrow + ")");
            }
        }
        int oldPosition = strategyDetails.getDetails().getLastPosition();
        int newPosition = strategyDetails.getDetails().getNextPosition();
        // The changed-position look is set up first and every view is made visible, so a rebind
        // after a no-change state restores the arrow and numbers; the branch below then adjusts
        // it.
        tv_position_old.setText(oldPosition + "%");
        tv_position_new.setText(newPosition + "%");
        iv_arrow.setImageResource(R.mipmap.strategy_details_arrow_up);
        tv_positionDetails_position.setText(newPosition + "%");
        // The two weights split the bar by the new position: 30 gives the held part weight 0.3 and
        // the idle part 0.7, so the held part fills 30% of the width.
        positionOwn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, newPosition / 100f));
        positionIdle.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1 - newPosition / 100f));
        iv_arrow.setVisibility(View.VISIBLE);
        tv_position_new.setVisibility(View.VISIBLE);
        tv_position_old.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tv_positionNoChange).setVisibility(View.GONE);
        // Equal positions hide the arrow and both numbers and show the no-change label; a rise
        // shows the up arrow and a fall the down arrow.
        if (newPosition == oldPosition) {
            iv_arrow.setImageResource(R.mipmap.strategy_details_arrow_equals);
            iv_arrow.setVisibility(View.GONE);
            tv_position_new.setVisibility(View.GONE);
            tv_position_old.setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_positionNoChange).setVisibility(View.VISIBLE);
        } else if (newPosition > oldPosition) {
            iv_arrow.setImageResource(R.mipmap.strategy_details_arrow_up);
        } else {
            iv_arrow.setImageResource(R.mipmap.strategy_details_arrow_down);
        }

        // Refilled in place so the adapter keeps the same list; its notifyDataSetChanged sorts it
        // before the rows are redrawn.
        stocks.clear();
        stocks.addAll(strategyDetails.getDetails().getStockPool());
        stockListAdapter.notifyDataSetChanged();

        rootView.setVisibility(View.VISIBLE);
        // The 600 ms reveal fade from initAnimations; fillAfter keeps the view at full alpha
        // afterwards.
        rootView.startAnimation(revelAnimation);
    }


    /**
     * Passes the chart info as a serialized extra for LineChartActivity to read.
     */
    void openLineChart(ChartInfoBean info) {
        Intent intent = new Intent(activity, LineChartActivity.class);
        intent.putExtra("asoidhsajk", info);
        startActivity(intent);
    }

    /**
     * Maps a level string to a badge: high gives a red 优, medium a yellow 良, pass a blue 中 and low
     * a gray 差; any other value hides the badge. factor must not be null, since a null would throw
     * at the first equals.
     */
    private void setLevelBadge(TextView badgeView, String factor) {//背景
        badgeView.setVisibility(View.VISIBLE);
        if (factor.equals("high")) {
            badgeView.setBackgroundResource(R.drawable.shape_circle_red_1_5_10dp);
            badgeView.setText("优");
        } else if (factor.equals("medium")) {
            badgeView.setBackgroundResource(R.drawable.shape_circle_yellow_1_5_10dp);
            badgeView.setText("良");
        } else if (factor.equals("pass")) {
            badgeView.setBackgroundResource(R.drawable.shape_circle_blue_1_5_10dp);
            badgeView.setText("中");
        } else if (factor.equals("low")) {
            badgeView.setBackgroundResource(R.drawable.shape_circle_gray_strategy_details_for_estimation_cha);
            badgeView.setText("差");
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * 删除策略前确认, 已被其他用户订阅时不能删除
     */
    final void confirmDelete() {
        // Deletion is offered only when the follow count is exactly 1; with a count of 3, for
        // example, the dialog only explains that the strategy cannot be deleted.
        if (strategyDetails.getStrategy().getFollowNum() == 1) {
            DialogFactory.showConfirmDialog(activity, "", "策略一旦删除无法复原, 是否进行删除?",
                    "取消", "确定", new SubscribeDialogCallback(this))
                    .setConfirmTextColor(getResources().getColor(R.color.dialog_red));
        } else {
            DialogFactory.showConfirmDialog(activity, "", "该策略已被其他用户订阅, 不能删除",
                    "取消", "确定", new EmptyDialogCallback(this)).setButtonLayout(false, true);
        }
    }

    void deleteStrategy(int uid, int sid) {
        // onPostLoad runs before the request is sent; DeleteStrategyCallback handles the server's
        // answer.
        onPostLoad();
        Map<String, String> params = createStringMap();
        params.put("uid", "" + uid);
        params.put("sid", "" + sid);
        HttpClient.request(activity, params, UrlConfig.DELETE_STRATEGY_URL, new DeleteStrategyCallback(this));
    }

    final void finishWithResult(int updateType) {
        // The result must be set before finish so that the calling activity receives it.
        setUpdateResult(updateType);
        finish();
    }

    final void setUpdateResult(int updateType) {
        Intent intent = new Intent();
        intent.putExtra("updateType", updateType);
        // -1 is Activity.RESULT_OK; the caller reads "updateType" to learn what changed.
        setResult(-1, intent);
    }

    void loadRanking() {
        Map<String, String> params = createStringMap();
        // Sends the strategy's annual return so the ranking request is made relative to it; needs
        // strategyDetails to be set.
        params.put("rateReturn", "" + strategyDetails.getStrategy().getRetaReturn());
        HttpClient.request(activity, params, UrlConfig.RANK_LIST_URL, new RankingCallback(this));
    }

    void initAnimations() {
        // The background animation fades out and the other two fade in; fillAfter keeps each at
        // its end alpha instead of snapping back.
        alphaAnimBackground = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimBackground.setDuration(400);
        alphaAnimBackground.setFillAfter(true);
        alphaAnimShow = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimShow.setDuration(400);
        alphaAnimShow.setFillAfter(true);
        revelAnimation = new AlphaAnimation(0.0f, 1.0f);
        revelAnimation.setDuration(600);
        revelAnimation.setFillAfter(true);
    }

    /**
     * 更新订阅按钮, animate 为 true 时先执行淡出动画
     */
    void updateFollowButton(boolean animate) {
        if (!animate) {
            if (followed) {
                followBackground.setBackgroundColor(0);
                followButton.setText("已订阅");
                followButton.setTextColor(getResources().getColor(R.color.global_text_color_black_deep));
                divider.setVisibility(View.VISIBLE);
            } else {
                followBackground.setBackgroundColor(getResources().getColor(R.color.global_blue_1_5));
                followButton.setText("订阅");
                followButton.setTextColor(getResources().getColor(R.color.global_white));
                divider.setVisibility(View.GONE);
            }
        } else if (followed) {
            alphaAnimBackground.setAnimationListener(new SubscribedAnimationListener(this));
            followBackground.startAnimation(alphaAnimBackground);
        } else {
            alphaAnimBackground.setAnimationListener(new UnsubscribedAnimationListener(this));
            // When unfollowing, the divider is hidden right away, before the fade starts.
            divider.setVisibility(View.GONE);
            followBackground.startAnimation(alphaAnimBackground);
        }
    }

    private void loadStrategy() {
        // Records when the request was sent, alongside the page-open time stored in
        // createContentView.
        OpenDetailsTimeTracker.requestSentTime = System.currentTimeMillis();
        Map<String, String> params = createStringMap();
        params.put("strategy", "" + strategyId);
        params.put("version", "v2.3");
        // The uid is added only for a logged-in user; guests send just the strategy and version.
        if (ClcgApplication.getCurrentUser() != null) {
            params.put("uid", "" + ClcgApplication.getCurrentUser().getId());
        }
        HttpClient.request(activity, params, UrlConfig.STRATEGY_DETAIL_URL, new StrategyDetailCallback(this));
    }

    final void reloadStrategy() {
        // Sends the detail request again; its callback binds the new data.
        loadStrategy();
    }

    final void scheduleRefresh() {
        // Runs RefreshRunnable once after 60000 ms, which is one minute; each call posts another
        // delayed run.
        rootView.postDelayed(new RefreshRunnable(this), 60000L);
    }

    final void loadFactors() {
        // FactorsCallback handles the response; showFactors expects factorsTotal to be set
        // beforehand.
        Map<String, String> params = createStringMap();
        params.put("sid", "" + strategyId);
        HttpClient.request(activity, params, UrlConfig.STRATEGY_FACTORS_URL, new FactorsCallback(this));
    }

    final void showFactors() {
        Intent intent = new Intent(activity, ShowFactorActivity.class);
        intent.putExtra("bean", factorsTotal);
        startActivityOptionalAnim(intent, false);
        // The factor page slides up from the bottom while this page stays still.
        overridePendingTransition(R.anim.anim_bottom_to_top, R.anim.anim_stay);
    }

    @Override
    public void onClick(View v) {
        // Only the share button is handled; other ids fall through to default.
        switch (v.getId()) {
            case R.id.ll_btn_share:
                if (null == shareBean) {
                    shareBean = new ShareBean();
                    // 公共数据
                    shareBean.setTitleToIMGroup(strategyDetails.getStrategy().getName());
                    // With name "A" and creator "B" the shared title becomes "A--B".
                    String titleAndAuthor = String.format("%s--%s", strategyDetails.getStrategy().getName(),
                            strategyDetails.getStrategy().getCreator());
                    shareBean.setTitle(titleAndAuthor);
                    shareBean.setContentToQQSingle("我发现了一个赚钱策略，赶紧来看看！");
                    shareBean.setContentToWeiXinSingle("我发现了一个赚钱策略，赶紧来看看！");
                    String content = String.format("【%s--%s】高分炒股策略在此，不服来战！",
                            strategyDetails.getStrategy().getName(),
                            strategyDetails.getStrategy().getCreator());
                    shareBean.setContentToWeiXinCircle(content);
                    shareBean.setContentToSinaBlog(content);

                    // 分享网址
                    shareBean.setTargetUrl(strategyDetails.getShareUrl());
                    shareBean.setSid(strategyDetails.getStrategy().getId());
                    // 评分
                    shareBean.setSafeScore(strategyDetails.getStrategyAttr().getSafeScore());
                    shareBean.setStableScore(strategyDetails.getStrategyAttr().getStableScore());
                    shareBean.setHandyScore(strategyDetails.getStrategyAttr().getHandyScore());
                    shareBean.setReturnScore(strategyDetails.getStrategyAttr().getReturnScore());
                    // 作者
                    shareBean.setCreator(strategyDetails.getStrategy().getCreator());
                    // 分享图片
                    Bitmap logo = BitmapFactory.decodeResource(activity.getResources(),
                            R.mipmap.ic_launcher);
                    // Only the bytes are kept in the share bean, so each bitmap is recycled right
                    // after it is converted.
                    shareBean.setPicBytes(BitmapUtils.bitmapToBytes(logo));
                    logo.recycle();

                    Bitmap bitmapForWXSNS = BitmapFactory.decodeResource(activity.getResources(),
                            R.mipmap.share_for_wx_sns);
                    shareBean.setPicBytesForWXSNS(BitmapUtils.bitmapToBytes(bitmapForWXSNS));
                    bitmapForWXSNS.recycle();
                }
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtra("shareBean", shareBean);
                intent.putExtra("type", 0);
                startActivityOptionalAnim(intent, false);
                // Zero resources mean no enter or exit transition for the share screen.
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }


    void followStrategy(String followMode) {
        // Assumes a logged-in user; a null user would throw at getId. followMode is sent unchanged
        // as the "follow" parameter.
        UserBean self = ClcgApplication.getCurrentUser();
        Map<String, String> params = createStringMap();
        params.put("uid", self.getId() + "");
        params.put("strategy", strategyId + "");
        params.put("follow", followMode);
        HttpClient.request(activity, params, UrlConfig.FOLLOW_URL, new StrategyFollowCallback(this));

    }

    private void loadUserFollowStatus() {
        Map<String, String> params = createStringMap();
        // Also assumes a logged-in user, which onResume checks before calling it.
        params.put("uid", ClcgApplication.getCurrentUser().getId() + "");
        params.put("strategy", strategyId + "");
        HttpClient.request(activity, params, UrlConfig.IS_FOLLOWED_URL, new FollowStatusCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Follow status is queried again on every resume, but only for a logged-in user once
        // details have been bound.
        if (ClcgApplication.getCurrentUser() != null && strategyDetails != null) {
            loadUserFollowStatus();
        }
        // Page tracking starts here and ends in onPause under the same page name, so the two calls
        // stay paired.
        PageNames.onPageStart("策略详情页", activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageNames.onPageEnd("策略详情页", activity);
    }


    void openStockMarket(String symbol, String name) {
        // Opens the single-stock screen with the stock symbol as "stockId" plus its display name.
        Intent intent = buildStockMarketIntent(symbol, name);
        startActivity(intent);
    }

    private Intent buildStockMarketIntent(String symbol, String name) {
        Intent intent = new Intent(activity, StockMarketSingleActivity.class);
        intent.putExtra("stockId", symbol);
        intent.putExtra("name", name);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logDebug(className, "requestCode =" + requestCode);
        LogUtils.logDebug(className, "resultCode =" + resultCode);
        LogUtils.logDebug(className, "data =" + (data == null));
        LogUtils.logDebug(className, "resultCode =" + resultCode);
        // Only request code 998 with result data is handled; a non-empty name updates the title,
        // the name kept in strategyDetails and the static listener, in that order.
        if (requestCode == 998 && data != null) {
            String name = data.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                setTitleText(name);
                strategyDetails.getStrategy().setName(name);
                if (null != updateListener) {
                    updateListener.onNameChanged(name);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Adapter for the stock pool. It keeps a reference to the activity's own list and sorts it
     * when built and on every notifyDataSetChanged, so rows always follow StockBean's natural
     * order.
     */
    public class StockListAdapter extends BaseAdapter {

        private Context context;
        private List<StockBean> stocks;
        final StrategyDetailsActivityNew activity = StrategyDetailsActivityNew.this;

        public StockListAdapter(Context context, List<StockBean> stocks) {
            this.context = context;
            this.stocks = stocks;
            Collections.sort(this.stocks);
        }

        @Override
        public int getCount() {
            return stocks.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated for every position; convertView is not reused.
            View view = View.inflate(context, R.layout.activity_strategy_details_new_item, null);
            TextView tv_stockName = (TextView) view.findViewById(R.id.tv_stockName);
            TextView tv_stockNumber = (TextView) view.findViewById(R.id.tv_stockNumber);
            tv_stockNumber.setTypeface(ClcgApplication.typeface);
            TextView tv_stockPercentage = (TextView) view.findViewById(R.id.tv_stockPercentage);
            tv_stockPercentage.setTypeface(ClcgApplication.typeface);
            TextView tv_op = (TextView) view.findViewById(R.id.tv_op);
            view.findViewById(R.id.divider);
            TextView tv_stock_position = (TextView) view.findViewById(R.id.tv_precent);
            tv_stock_position.setTypeface(ClcgApplication.typeface);

            StockBean stockBean = stocks.get(position);
            tv_stockName.setText(stockBean.getName());
            tv_stockNumber.setText(stockBean.getSymbol());
            tv_op.setText(stockBean.getOpText());
            tv_op.setBackgroundResource(stockBean.getColor());

            // "--" is shown as-is without a colour. Any other text containing '-' counts as a loss
            // and is green, anything else is red: "-1.2" turns green and "0.8" turns red.
            String percentage = stockBean.getRise();
            if (percentage.equals("--")) {
                tv_stockPercentage.setText("--");
            } else {
                tv_stockPercentage.setTextColor(percentage.contains("-") ? context.getResources().getColor(R.color.global_green_1_5) : context.getResources().getColor(R.color.global_red_return_1_5));
                tv_stockPercentage.setText(StringUtils.formatNumber(percentage) + "%");
            }

            int adjust_position = stockBean.getPosition();
            // The position is shown only when both the position and the adjust flag are non-zero;
            // a position of 20 with adjust 0 shows "--".
            if (adjust_position == 0 || stockBean.getAdjust() == 0) {
                tv_stock_position.setText("--");
            } else {
                tv_stock_position.setText(adjust_position + "%");
            }


            // Each row gets a listener built from this adapter and its own StockBean.
            view.setOnClickListener(new StockClickListener(this,stockBean));

            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            // Sorting before the base call means every refresh, including the one in bindDetails,
            // redraws the rows in sorted order.
            Collections.sort(stocks);
            super.notifyDataSetChanged();
        }
    }

    /**
     * Callback for screens that list strategies; onNameChanged receives the new name after a
     * rename result arrives.
     */
    public interface StrategyUpdateListener {
        public void onStrategyChanged();

        public void onNameChanged(String name);

    }
}
