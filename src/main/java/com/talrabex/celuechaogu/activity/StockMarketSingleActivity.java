/*
 * Shows one stock's quote header and K-line chart for the stockId intent extra. createContentView
 * wires the title bar, sliding info panel, price fields and chart, then requests a quote at once.
 * It then schedules SingleMarketRefreshRunnable at a fixed rate on a single background thread,
 * which onDestroy shuts down. Each quote arrives as a map of strings that updateQuote parses field
 * by field, writing "--" wherever a field fails and fading the header colour by the sign of the
 * change. expandPanel and collapsePanel run paired animators on the panel, the arrow and the
 * cover, and the info header and the cover share one click listener.
 */
package com.talrabex.celuechaogu.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.chartView.ChartColorUtils;
import com.talrabex.celuechaogu.chartView.CombinedChartView;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.PageNames;
import com.talrabex.celuechaogu.util.StockMarketApi;
import com.talrabex.celuechaogu.util.StringUtils;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

// 个股点击后的页面K线
public class StockMarketSingleActivity extends BaseTitleActivity {
    private static String LOG_TAG = "StockMarketActivity";
    String stockId, stockName;
    /**
     * Colour the header shows or is fading toward; animateBgColor uses it as the start of the next
     * fade.
     */
    private int currentBgColor;

    private TextView titleView, dealStatusView, dateView, timeView;
    private TextView lastPriceView, changeView, changePctView, openPriceView,
            volumeView, prevCloseView, turnoverRateView, highPriceView, lowPriceView,
            totalMarketValueView, negMarketValueView, valueView, staticPeView;
    ObjectAnimator helpRotateAnimator;
    private View rootView;
    CombinedChartView chartView;
    String volumeText;
    View headerSpacerView;
    View infoHeaderView;
    private int redColor, greenColor, blackColor, blueColor;
    private StockMarketApi stockQuoteApi;
    private ScheduledExecutorService refreshExecutor;
    private View moveablePanel;
    private View arrowView;
    /**
     * Starts false, matching the collapsed panel offset set in createContentView.
     */
    boolean isExpanded = false;
    private ObjectAnimator arrowFlipUpAnimator;
    private ObjectAnimator slideUpAnimator;
    private ObjectAnimator coverFadeOutAnimator;
    private ObjectAnimator arrowFlipDownAnimator;
    private ObjectAnimator panelSlideDownAnimator;
    private ObjectAnimator coverFadeInAnimator;
    /**
     * Delay before the first scheduled refresh and the gap between later ones. The initial load
     * runs directly in createContentView, so the first background refresh comes one full interval
     * later.
     */
    private int refreshIntervalSeconds = 60;
    private View.OnClickListener headerClickListener;
    private View helpIconView;
    /**
     * Shared duration in milliseconds for the panel, arrow, cover and header-colour animations.
     */
    private final int ANIMATION_DURATION = 300;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        statusBarView.setBackgroundColor(Color.TRANSPARENT);
        initTitleBar();
        rootView = View.inflate(this, R.layout.activity_stock_single, null);
        stockId = getIntent().getStringExtra("stockId");
        // Without a stock id nothing else is set up: the API, colours, animators and refresh
        // executor stay unset, which is why onDestroy checks the executor for null.
        if (TextUtils.isEmpty(stockId)) {
            showErrorToast("数据获取失败, 请重试");
            return rootView;
        }
        stockQuoteApi = new StockMarketApi();
        stockName = getIntent().getStringExtra("name");
        titleView.setText(String.format("%s (%s)", stockName, stockId));
        // Must run before the header and cover receive headerClickListener below, or they would be
        // given null.
        initClickListener();
        redColor = getResources().getColor(R.color.global_red_return_1_5);
        greenColor = getResources().getColor(R.color.global_green_1_5);
        blackColor = getResources().getColor(R.color.global_text_black);
        blueColor = getResources().getColor(R.color.global_blue_1_5);

        // The field must be set here, before initAnimators, because the cover fade animators bind
        // to coverView when they are created; the local declared a few lines down refers to the
        // same view.
        coverView = rootView.findViewById(R.id.cover);
        moveablePanel = rootView.findViewById(R.id.moveablePart);
        // Places the panel 115dp above its rest position, the collapsed state; slideUpAnimator and
        // panelSlideDownAnimator move it between this offset and 0.
        moveablePanel.setTranslationY(-ClcgApplication.dpToPx(115.0F));
        arrowView = rootView.findViewById(R.id.iv_arrow);
        View coverView = rootView.findViewById(R.id.cover);
        infoHeaderView = rootView.findViewById(R.id.info_header);
        infoHeaderView.setOnClickListener(headerClickListener);
        coverView.setOnClickListener(headerClickListener);
        headerSpacerView = new View(activity);

        // Runs after arrowView, moveablePanel and coverView are found, since each ObjectAnimator
        // captures its target view when constructed.
        initAnimators();

        initPriceViews();
        initChart();

        // true marks this call as the first load for LoadStockCallback; later loads are started by
        // the scheduled runnable.
        loadQuote(true);
        // periodically refresh the quote
        refreshExecutor = Executors.newSingleThreadScheduledExecutor();
        refreshExecutor.scheduleAtFixedRate(new SingleMarketRefreshRunnable(this),
                refreshIntervalSeconds, refreshIntervalSeconds, TimeUnit.SECONDS);
        // The header starts red, and currentBgColor records it so the first animateBgColor call
        // fades from red to its target.
        currentBgColor = redColor;
        titleBar.setBackgroundColor(redColor);
        infoHeaderView.setBackgroundColor(redColor);
        headerSpacerView.setBackgroundColor(redColor);
        return rootView;
    }

    @Override
    protected void onDestroy() {
        // Null when the activity returned early for a missing stockId. shutdownNow cancels the
        // pending periodic task and interrupts a running one, so the refresh stops firing once the
        // activity is destroyed.
        if (refreshExecutor != null) {
            refreshExecutor.shutdown();
            refreshExecutor.shutdownNow();
        }
        super.onDestroy();
    }


    /**
     * Inflates the custom title layout into the base title bar and keeps its text views. The left
     * area gets the back listener and the right area the refresh listener. The help icon animator
     * turns the icon one full turn over 600 ms, slowing toward the end.
     */
    private void initTitleBar() {
        RelativeLayout layout = getRealTitleLayout();
        View titleView = View.inflate(activity, R.layout.activity_stock_title, null);
        layout.addView(titleView);

        titleView.findViewById(R.id.rl_title_left).setOnClickListener(new SingleBackClickListener(this));
        helpIconView = titleView.findViewById(R.id.iv_help);
        helpRotateAnimator = ObjectAnimator.ofFloat(helpIconView, "rotation", 0f, 360f);
        helpRotateAnimator.setDuration(600);
        helpRotateAnimator.setInterpolator(new DecelerateInterpolator());
        titleView.findViewById(R.id.rl_title_right).setOnClickListener(new SingleRefreshClickListener(this));
        // Assigned through this because the local View named titleView shadows the field inside
        // this method.
        this.titleView = (TextView) titleView.findViewById(R.id.title);
        dealStatusView = (TextView) titleView.findViewById(R.id.dealStatus);
        dateView = (TextView) titleView.findViewById(R.id.date);
        timeView = (TextView) titleView.findViewById(R.id.time);
    }

    private void initChart() {
        chartView = (CombinedChartView) rootView.findViewById(R.id.chartView);
        // Hands the chart this activity's support fragment manager; this must follow the lookup of
        // the chart in rootView.
        chartView.bindFragments(getSupportFragmentManager());
    }

    private void initPriceViews() {
        lastPriceView = (TextView) rootView.findViewById(R.id.tv_lastPrice);
        changeView = (TextView) rootView.findViewById(R.id.tv_change);
        changePctView = (TextView) rootView.findViewById(R.id.tv_changePct);
        openPriceView = (TextView) rootView.findViewById(R.id.tv_openPrice);
        volumeView = (TextView) rootView.findViewById(R.id.tv_volume);
        prevCloseView = (TextView) rootView.findViewById(R.id.tv_prevClosePrice);
        turnoverRateView = (TextView) rootView.findViewById(R.id.tv_turnoverRate);
        highPriceView = (TextView) rootView.findViewById(R.id.tv_highPrice);
        lowPriceView = (TextView) rootView.findViewById(R.id.tv_lowPrice);
        totalMarketValueView = (TextView) rootView.findViewById(R.id.tv_totalMarketValue);
        negMarketValueView = (TextView) rootView.findViewById(R.id.tv_negMarketValue);
        valueView = (TextView) rootView.findViewById(R.id.tv_value);
        staticPeView = (TextView) rootView.findViewById(R.id.tv_staticPE);
    }

    private void initClickListener() {
        headerClickListener = new SingleToggleClickListener(this);
    }

    /**
     * Reverse of collapsePanel: the arrow turns from 0 to 180 on X, the panel slides from -115dp
     * to 0, and the cover fades to half opacity and is made visible here.
     */
    final void expandPanel() {
        arrowFlipDownAnimator.start();
        panelSlideDownAnimator.start();
        coverFadeInAnimator.start();
        coverView.setVisibility(View.VISIBLE);
    }

    /**
     * Arrow back to 0, panel up to -115dp, cover alpha from 0.5 to 0. The cover's visibility is
     * not changed here; coverFadeOutAnimator carries a HideOnAnimationEnd listener instead.
     */
    final void collapsePanel() {
        arrowFlipUpAnimator.start();
        slideUpAnimator.start();
        coverFadeOutAnimator.start();
    }

    /**
     * Builds three animators for each direction, each with fixed from and to values. Starting one
     * therefore resets its property to the from value, whatever the view currently shows.
     */
    private void initAnimators() {
        arrowFlipUpAnimator = ObjectAnimator.ofFloat(arrowView, "rotationX", 180, 0);
        arrowFlipUpAnimator.setDuration(ANIMATION_DURATION);

        slideUpAnimator = ObjectAnimator.ofFloat(moveablePanel, "translationY", 0, -ClcgApplication.dpToPx(115.0F));
        slideUpAnimator.setDuration(ANIMATION_DURATION);
        slideUpAnimator.setInterpolator(new DecelerateInterpolator());

        // 0.5 is the cover's opened opacity. Both fades are linear, while both panel slides
        // decelerate.
        coverFadeOutAnimator = ObjectAnimator.ofFloat(coverView, "alpha", 0.5f, 0f);
        coverFadeOutAnimator.setDuration(ANIMATION_DURATION);
        coverFadeOutAnimator.setInterpolator(new LinearInterpolator());
        coverFadeOutAnimator.addListener(new HideOnAnimationEnd(this));

        arrowFlipDownAnimator = ObjectAnimator.ofFloat(arrowView, "rotationX", 0, 180);
        arrowFlipDownAnimator.setDuration(ANIMATION_DURATION);

        panelSlideDownAnimator = ObjectAnimator.ofFloat(moveablePanel, "translationY",
                -ClcgApplication.dpToPx(115.0F), 0);
        panelSlideDownAnimator.setInterpolator(new DecelerateInterpolator());
        panelSlideDownAnimator.setDuration(ANIMATION_DURATION);

        coverFadeInAnimator = ObjectAnimator.ofFloat(coverView, "alpha", 0f, 0.5f);
        coverFadeInAnimator.setDuration(ANIMATION_DURATION);
        coverFadeInAnimator.setInterpolator(new LinearInterpolator());
    }


    /**
     * Shared evaluator that blends ARGB colour ints channel by channel for the header fades.
     */
    ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    /**
     * Fades from currentBgColor to toColor, and BackgroundColorUpdater receives each blended
     * value. currentBgColor takes the target at start, not on finish, so a call during a running
     * fade begins from the previous target rather than the colour on screen. A red-to-red call
     * runs but shows no change.
     */
    private void animateBgColor(final int toColor) {
        LogUtils.logDebug(LOG_TAG, "initTopViewBgColor");
        ValueAnimator colorAnimation = ValueAnimator.ofObject(colorEvaluator, currentBgColor, toColor);
        colorAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        colorAnimation.setDuration(ANIMATION_DURATION);
        colorAnimation.addUpdateListener(new BackgroundColorUpdater(this));
        colorAnimation.start();
        currentBgColor = toColor;
    }


    /**
     * Cover view found in createContentView; its alpha runs between 0 and 0.5 and it shares the
     * header's click listener.
     */
    View coverView;

    /**
     * Requests a snapshot for stockId and passes firstLoad through to LoadStockCallback along with
     * this activity.
     */
    void loadQuote(boolean firstLoad) {
        stockQuoteApi.symbolSnapshot(activity, stockId, new LoadStockCallback(this, firstLoad));
    }

    /**
     * Each block parses its own field and falls back to "--" by itself, so one bad field leaves
     * the others intact. A missing key reads as null from the map.
     */
    void updateQuote(Map<String, String> quote) {
        String baseDate = tempRemove(quote.get("dataDate"));
        dateView.setText(baseDate);
        String baseTime = tempRemove(quote.get("dataTime"));
        timeView.setText(baseTime);
        String dealStatus = quote.get("exchange");
        dealStatusView.setText(dealStatus);
        // Only a status equal to this literal triggers a chart refresh; any other status leaves
        // the chart as it is.
        if ("已收盘".equals(dealStatus)) {
            chartView.refreshChart();
        }

        String changeString = quote.get("change");
        double change;
        try {
            change = Double.parseDouble(changeString);
            // A negative change fades to green, and zero or positive fades to red; -0.35 picks
            // greenColor. A null or non-numeric change skips the fade and shows "--".
            animateBgColor(change < 0 ? greenColor : redColor);
            changeView.setText(formatPrice(change));
        } catch (Exception e) {
            e.printStackTrace();
            changeView.setText("--");
        }

        String lastPrice = quote.get("lastPrice");
        lastPriceView.setText(formatString(lastPrice));

        String changePct = quote.get("changePct");
        try {
            // The value is treated as a fraction: "0.0123" has its quotes stripped and is passed
            // on as 1.23.
            changePct = tempRemove(changePct);
            double changePctDouble = Double.parseDouble(changePct);
            changePctView.setText(formatPrice(changePctDouble * 100));
        } catch (Exception e) {
            e.printStackTrace();
            changePctView.setText("--");
        }

        String openPrice = quote.get("openPrice");
        openPriceView.setText(formatString(openPrice));

        String turnoverRate = quote.get("turnoverRate");
        try {
            // Also scaled by 100, so 0.045 is formatted as 4.5.
            double turnoverRateNum = Double.parseDouble(turnoverRate) * 100;
            String turnoverRateString = formatPrice(turnoverRateNum);
            turnoverRateView.setText(turnoverRateString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            turnoverRateView.setText("--");
        }

        String volumeString = quote.get("volume");
        try {
            // Volume is divided by 100 before formatting and then gets the 手 suffix; 256000
            // becomes 2560.0. The text is also kept in volumeText.
            Double turnover = Double.parseDouble(volumeString) / 100;
            volumeText = StringUtils.formatAmount(turnover) + "手";
            volumeView.setText(volumeText);
        }  catch (Exception e) {
            e.printStackTrace();
            volumeView.setText("--手");
        }

        // Previous close, high and low share one try, so if any fails to parse, all three show
        // "--", including values already written. High and low are coloured by comparing each with
        // the previous close.
        try {
            String prevClosePriceString = quote.get("prevClosePrice");
            double prevClosePrice = Double.parseDouble(prevClosePriceString);
            prevCloseView.setText(formatPrice(prevClosePrice));

            String highPriceString = quote.get("highPrice");
            double highPrice = Double.parseDouble(highPriceString);
            highPriceView.setText(formatPrice(highPrice));
            highPriceView.setTextColor(ChartColorUtils.pickColorByCompare(prevClosePrice, highPrice));

            String lowPriceString = quote.get("lowPrice");
            double lowPrice = Double.parseDouble(lowPriceString);
            lowPriceView.setText(formatPrice(lowPrice));
            lowPriceView.setTextColor(ChartColorUtils.pickColorByCompare(prevClosePrice, lowPrice));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            prevCloseView.setText("--");
            highPriceView.setText("--");
            lowPriceView.setText("--");
        }

        String valueNumString = quote.get("value");
        try {
            // The value goes through formatString before parsing, so it parses only if
            // formatNumber returns plain numeric text; otherwise it shows "--".
            double valueNum = Double.parseDouble(formatString(valueNumString));
            String val = StringUtils.formatAmountWithUnit(valueNum);
            valueView.setText(val);
        } catch (NumberFormatException e) {
            valueView.setText("--");
        }

        String negMarketValueString = quote.get("negMarketValue");
        try {
            double negMarketValue = Double.parseDouble(negMarketValueString);
            String text = StringUtils.formatAmountWithUnit(negMarketValue);
            negMarketValueView.setText(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            negMarketValueView.setText("--");
        }

        String totalshares = quote.get("totalshares");
        try {
            // Derived rather than read: totalshares × 10000 × lastPrice, using the raw lastPrice
            // string. totalshares 5000 and lastPrice 12.5 give 625,000,000.
            double totalMarketValue = Double.parseDouble(totalshares) * 10000 * Double.parseDouble(lastPrice);
            String text = StringUtils.formatAmountWithUnit(totalMarketValue);
            totalMarketValueView.setText(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            totalMarketValueView.setText("--");
        }

        String staticPE = quote.get("staticPE");
        staticPeView.setText(formatString(staticPE));
    }

    @Override
    public void onResume() {
        // The same page name is passed here and in onPause so the start and end calls pair up.
        super.onResume();
        PageNames.onPageStart("个股K线页", activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageNames.onPageEnd("个股K线页", activity);
    }

    /**
     * Strips the text with ChartColorUtils.removeQuotes, then formats it with
     * StringUtils.formatNumber.
     */
    static String formatString(String text) {
        return StringUtils.formatNumber(tempRemove(text));
    }

    /**
     * Used for every double shown here, not only prices: change, percentages, turnover rate and
     * previous close, high and low all go through StringUtils.formatDecimal.
     */
    static String formatPrice(double str) {
        return StringUtils.formatDecimal(str);
    }

    static String tempRemove(String text) {
        return ChartColorUtils.removeQuotes(text);
    }
}
