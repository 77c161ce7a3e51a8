/*
 * Combines five chart fragments (intraday, five-day, and day, week and month candle charts) in one
 * container and lets a row of tabs pick which one is current, by chained calls on the manager
 * passed to bindFragments. Around the charts it keeps info panels for intraday and daily values, a
 * five-level ask/bid book, and indicator and format tab rows for the candle tabs. Callers build
 * the view, call bindFragments, then feed stock identity, prices and book data through the public
 * setters. The current chart, format and bottom types, the stock identity and the shared
 * stockDetails bean are all packed into an Intent for StockHorizontalChartActivity when the chart
 * area gets a short tap.
 */
package com.talrabex.celuechaogu.chartView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.activity.StockHorizontalChartActivity;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.MarketStockDetailsBean;
import com.talrabex.celuechaogu.util.StringUtils;

import java.util.Map;

public class CombinedChartView extends FrameLayout {
    /**
     * Compared against stockType. Index stocks get the book panel on the intraday tab and the
     * format row on candle tabs. Plain stocks can get unscaled volume in the info panels.
     */
    public static final int STOCK_TYPE_STOCK = 0;
    public static final int STOCK_TYPE_INDEX = 1;
    /**
     * These are the cases handled by applyChartType. The value is kept in currentChartType and
     * sent in the detail intent.
     */
    public static final int CHART_TYPE_MINUTE = 0;
    public static final int CHART_TYPE_FIVE_DAY = 1;
    public static final int CHART_TYPE_DAY = 2;
    public static final int CHART_TYPE_WEEK = 3;
    public static final int CHART_TYPE_MONTH = 4;

    private View indexPart;
    private TextView offeringNoneView;
    private TextView offeringBeforeView;
    private TextView offeringAfterView;
    private TextView volumeIndicatorView;
    private TextView macdIndicatorView;
    private TextView kdjView;
    private TextView bollIndicatorView;
    private TextView rsiView;
    private View indexFormatPart;

    private TextView showNowView;
    private TextView showFiveDaysView;
    private TextView showDayCandleLineView;
    private TextView showWeekCandleLineView;
    private TextView showMonthCandleLineView;

    private View markNow;
    private View markFiveDays;
    private View markDayCandleLine;
    private View markWeekCandleLine;
    private View markMonthCandleLine;
    private View chartContainer;

    /**
     * Height in pixels of a band at the top of the chart container. isInChartArea does not count
     * touches in this band as chart taps.
     */
    private int touchSlop;
    private int normalTextColor;
    private int selectedTextColor;
    private Context context;
    /**
     * Set only by bindFragments. It stays null until then, so applyChartType and every show method
     * need bindFragments to have run first.
     */
    private android.support.v4.app.ak fragmentManager;
    private String className = getClass().getCanonicalName();

    /**
     * All five are created in the constructor via createFragments, but they are only placed into
     * the container by bindFragments.
     */
    private MinuteChartFragment minuteFragment;
    private MinuteChartFragment fiveDayFragment;
    private CandleChartFragment dayKLineFragment;
    private CandleChartFragment weekKLineFragment;
    private CandleChartFragment monthKLineFragment;
    private View dailyPart;
    private TextView dailyOpenView;
    private TextView dailyCloseView;
    private TextView dailyHighView;
    private TextView dailyLowView;
    private TextView dailyPctChangeView;
    private TextView dailyPointChangeView;
    private TextView dailyVolumeView;
    private TextView dailyAmplitudeView;

    private View minutePart;
    private TextView minuteExchangeCdView;
    private TextView minuteCloseView;
    private TextView minutePctChangeView;
    private TextView minutePointChangeView;
    private TextView minuteTotalVolumeView;

    /**
     * These three start at the minute chart, format 0 and bottom 0. The apply methods update them,
     * the getters read them, and createDetailIntent sends them.
     */
    private int currentChartType = CHART_TYPE_MINUTE;
    private int currentFormatType = 0;
    private int currentBottomType = 0;
    /**
     * Stored only so createDetailIntent can send it. setYesterdayClose also forwards it to the two
     * minute fragments.
     */
    private double yesterdayClose;
    private String stockId;
    private String exchange;
    private int stockType;
    /**
     * Quotes are stripped by setBelongTo. It decides volume scaling in updateMinuteInfo and
     * updateDailyInfo.
     */
    private String belongTo;
    private String stockName;
    private View bookPart;
    private TextView sell5NameView;
    private TextView sell5PriceView;
    private TextView sell5CountView;
    private TextView sell4NameView;
    private TextView sell4PriceView;
    private TextView sell4CountView;
    private TextView sell3NameView;


    public CombinedChartView(Context context) {
        super(context);
        initView(context);
    }

    public CombinedChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CombinedChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setStockName(String stockName){
        this.stockName=stockName;
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_combined_chart, this);

        // 40 dp converted to pixels. At a density of 3 this gives 120 px, which becomes the dead
        // band at the top of the chart.
        touchSlop = ClcgApplication.dpToPx(40.0F);

        normalTextColor = getResources().getColor(R.color.global_text_black);
        selectedTextColor = getResources().getColor(R.color.global_blue_1_5);

        // Created once and reused. setBookData fills its book fields, and createDetailIntent later
        // adds identity fields to the same object, so the intent carries the latest book too.
        stockDetails = new MarketStockDetailsBean();

        initAllViews();
    }

    /**
     * Needs bindFragments and a finished layout first. Before the first layout pass
     * chartContainer.getHeight returns 0, and each fragment would be sized with 0.
     */
    public void setStockData(int type, String id) {
        stockType = type;
        stockId = id;

        // For an index the book panel is only shown here when the intraday fragment is already
        // visible. showMinuteChart shows it again on later tab switches.
        if (type == STOCK_TYPE_INDEX) {
            if (minuteFragment.isVisible()) {
                showBookPart();
            }
        }

        int height = chartContainer.getHeight();
        minuteFragment.applyTotalHeight(height);
        // The third argument matches newInstance: 0 for the intraday fragment, 1 for five-day.
        minuteFragment.configure(type, id, 0);
        fiveDayFragment.applyTotalHeight(height);
        fiveDayFragment.configure(type, id, 1);
        dayKLineFragment.adjustChartHeights(height);
        // Candle fragments get 0, 1 and 2 in the same day, week, month order used by newInstance
        // in createFragments.
        dayKLineFragment.loadData(type, id, 0);
        weekKLineFragment.adjustChartHeights(height);
        weekKLineFragment.loadData(type, id, 1);
        monthKLineFragment.adjustChartHeights(height);
        monthKLineFragment.loadData(type, id, 2);
    }

    /**
     * findMarkViews also looks up the book rows through findBookViews. createFragments touches no
     * views, so it could run at any point after inflation.
     */
    private void initAllViews() {
        findMarkViews();
        findHintViews();
        createFragments();
    }

    private void findHintViews() {
        // Looked up here and used for sizing in setStockData and for hit testing in isInChartArea.
        chartContainer = findViewById(R.id.ll_chartContainer);
        View hintPart = findViewById(R.id.chartHintPart);
        // 分时部分
        minutePart = hintPart.findViewById(R.id.info_minutePart);
        // The intraday panel's TextViews, filled by updateMinuteInfo.
        minuteExchangeCdView = (TextView) minutePart.findViewById(R.id.tv_minuteExchangeCD);
        minuteCloseView = (TextView) minutePart.findViewById(R.id.tv_minuteClose);
        minutePctChangeView = (TextView) minutePart.findViewById(R.id.tv_minutePctChange);
        minutePointChangeView = (TextView) minutePart.findViewById(R.id.tv_minutePointChange);
        minuteTotalVolumeView = (TextView) minutePart.findViewById(R.id.tv_minuteTotalVolume);

        // 日以上部分
        dailyPart = hintPart.findViewById(R.id.info_dailyPart);
        // The daily panel's TextViews, filled by updateDailyInfo.
        dailyOpenView = (TextView) dailyPart.findViewById(R.id.tv_dailyOpen);
        dailyCloseView = (TextView) dailyPart.findViewById(R.id.tv_dailyClose);
        dailyHighView = (TextView) dailyPart.findViewById(R.id.tv_dailyHigh);
        dailyLowView = (TextView) dailyPart.findViewById(R.id.tv_dailyLow);
        dailyPctChangeView = (TextView) dailyPart.findViewById(R.id.tv_dailyPctChange);
        dailyPointChangeView = (TextView) dailyPart.findViewById(R.id.tv_dailyPointChange);
        dailyVolumeView = (TextView) dailyPart.findViewById(R.id.tv_dailyVolume);
        dailyAmplitudeView = (TextView) dailyPart.findViewById(R.id.tv_dailyAmplitude);
    }

    /**
     * Each fragment gets the view's context and its own listener object built around this view.
     * The two minute charts and the three candle charts use different setter names.
     */
    private void createFragments() {
        // 0: 实例化mininteFragment
        minuteFragment = MinuteChartFragment.newInstance(0);
        minuteFragment.setContext(context);
        minuteFragment.setSelectionListener(new CombinedChartViewCallback(this));
        // 1: 实例化fiveDayFragment
        fiveDayFragment = MinuteChartFragment.newInstance(1);
        fiveDayFragment.setContext(context);
        fiveDayFragment.setSelectionListener(new CombinedChartDataListener(this));
        // 2: 实例化dayKLineFragment
        dayKLineFragment = CandleChartFragment.newInstance(0);
        dayKLineFragment.setContext(context);
        dayKLineFragment.setListener(new CombinedChartLayoutListener(this));
        // 3: 实例化weekKLineFragment
        weekKLineFragment = CandleChartFragment.newInstance(1);
        weekKLineFragment.setContext(context);
        weekKLineFragment.setListener(new CombinedChartLayoutListener2(this));
        // 4: 实例化monthKLineFragment
        monthKLineFragment = CandleChartFragment.newInstance(2);
        monthKLineFragment.setContext(context);
        monthKLineFragment.setListener(new CombinedChartLayoutListener3(this));
    }

    /**
     * Keeps the manager for later tab switches. It then adds all five fragments to
     * R.id.ll_chartContainer in one chain, ended by h. Calling it twice would add the same
     * fragment objects again.
     */
    public void bindFragments(android.support.v4.app.ak fragmentManager) {

        this.fragmentManager = fragmentManager;

        fragmentManager.a()
                .a(R.id.ll_chartContainer, minuteFragment)
                .a(R.id.ll_chartContainer, fiveDayFragment)
                .a(R.id.ll_chartContainer, dayKLineFragment)
                .a(R.id.ll_chartContainer, weekKLineFragment)
                .a(R.id.ll_chartContainer, monthKLineFragment)
                .h();

        // Selects the intraday tab at once. This styles its tab and runs the chain that makes
        // minuteFragment the current chart.
        applyChartType(CHART_TYPE_MINUTE);
    }

    /**
     * The type is stored before the switch. An unknown value is still kept in currentChartType and
     * sent in the intent, but no tab or fragment changes.
     */
    void applyChartType(int type) {

        currentChartType = type;

        switch (type) {
            case CHART_TYPE_MINUTE:
                showMinuteChart();
                break;
            case CHART_TYPE_FIVE_DAY:
                showFiveDayChart();
                break;
            case CHART_TYPE_DAY:
                showDayKChart();
                break;
            case CHART_TYPE_WEEK:
                showWeekKChart();
                break;
            case CHART_TYPE_MONTH:
                showMonthKChart();
                break;
        }
    }

    /**
     * Highlights the chosen format tab and passes the same index to all three candle fragments as
     * their main indicator. Values outside 0 to 2 are stored but change nothing else.
     */
    void applyFormatType(int type) {
        currentFormatType = type;
        switch (type) {
            case 0: // 不复权按钮
                selectFormatTab(offeringNoneView);
                dayKLineFragment.setMainIndicator(0);
                weekKLineFragment.setMainIndicator(0);
                monthKLineFragment.setMainIndicator(0);
                break;
            case 1: // 前复权按钮
                selectFormatTab(offeringBeforeView);
                dayKLineFragment.setMainIndicator(1);
                weekKLineFragment.setMainIndicator(1);
                monthKLineFragment.setMainIndicator(1);
                break;
            case 2: // 后复权按钮
                selectFormatTab(offeringAfterView);
                dayKLineFragment.setMainIndicator(2);
                weekKLineFragment.setMainIndicator(2);
                monthKLineFragment.setMainIndicator(2);
                break;
        }
    }

    /**
     * Highlights one of five indicator tabs and passes its index 0 to 4 to all three candle
     * fragments as the sub indicator, so switching between day, week and month keeps the same
     * choice.
     */
    final void applyBottomType(int type) {
        currentBottomType = type;
        switch (type) {
            case 0:
                selectIndicator(volumeIndicatorView);
                dayKLineFragment.setSubIndicator(0);
                weekKLineFragment.setSubIndicator(0);
                monthKLineFragment.setSubIndicator(0);
                break;
            case 1:
                selectIndicator(macdIndicatorView);
                dayKLineFragment.setSubIndicator(1);
                weekKLineFragment.setSubIndicator(1);
                monthKLineFragment.setSubIndicator(1);
                break;
            case 2:
                selectIndicator(kdjView);
                dayKLineFragment.setSubIndicator(2);
                weekKLineFragment.setSubIndicator(2);
                monthKLineFragment.setSubIndicator(2);
                break;
            case 3:
                selectIndicator(bollIndicatorView);
                dayKLineFragment.setSubIndicator(3);
                weekKLineFragment.setSubIndicator(3);
                monthKLineFragment.setSubIndicator(3);
                break;
            case 4:
                selectIndicator(rsiView);
                dayKLineFragment.setSubIndicator(4);
                weekKLineFragment.setSubIndicator(4);
                monthKLineFragment.setSubIndicator(4);
                break;
        }
    }

    /**
     * Hides the candle-only indicator row. Unlike the other tabs it does not hide the book panel;
     * it only shows it for an index.
     */
    private void showMinuteChart() {
        selectTimeTab(showNowView, markNow);
        setRightMenuShown(false);
        if (stockType == STOCK_TYPE_INDEX) {
            showBookPart();
        }
        // Calls b on the four other fragments and c on minuteFragment, then h. Each show method
        // uses this same pattern, with c on its own fragment.
        fragmentManager.a()
                .b(fiveDayFragment)
                .b(dayKLineFragment)
                .b(weekKLineFragment)
                .b(monthKLineFragment)
                .c(minuteFragment).h();
    }

    /**
     * Five-day and candle tabs always hide the book panel, so it can appear only on the intraday
     * tab.
     */
    private void showFiveDayChart() {
        selectTimeTab(showFiveDaysView, markFiveDays);
        setRightMenuShown(false);
        hideBookPart();

        fragmentManager.a()
                .b(minuteFragment)
                .b(dayKLineFragment)
                .b(weekKLineFragment)
                .b(monthKLineFragment)
                .c(fiveDayFragment)
                .h();
    }

    private void showDayKChart() {
        selectTimeTab(showDayCandleLineView, markDayCandleLine);
        // Candle tabs show the indicator row. setRightMenuShown decides whether the format row
        // inside it appears.
        setRightMenuShown(true);
        hideBookPart();

        fragmentManager.a()
                .b(fiveDayFragment)
                .b(minuteFragment)
                .b(weekKLineFragment)
                .b(monthKLineFragment)
                .c(dayKLineFragment)
                .h();
    }

    private void showWeekKChart() {
        selectTimeTab(showWeekCandleLineView, markWeekCandleLine);
        setRightMenuShown(true);
        hideBookPart();

        fragmentManager.a()
                .b(fiveDayFragment)
                .b(dayKLineFragment)
                .b(minuteFragment)
                .b(monthKLineFragment)
                .c(weekKLineFragment)
                .h();
    }

    private void showMonthKChart() {
        selectTimeTab(showMonthCandleLineView, markMonthCandleLine);
        setRightMenuShown(true);
        hideBookPart();

        fragmentManager.a()
                .b(fiveDayFragment)
                .b(dayKLineFragment)
                .b(weekKLineFragment)
                .b(minuteFragment)
                .c(monthKLineFragment)
                .h();
    }

    /**
     * Wires each time tab and each format and indicator tab to its own click listener built around
     * this view. The book panel starts GONE.
     */
    private void findMarkViews() {
        View timeTabPart = findViewById(R.id.ll_chartPart);

        markNow = timeTabPart.findViewById(R.id.mark_now);
        markFiveDays = timeTabPart.findViewById(R.id.mark_fiveDays);
        markDayCandleLine = timeTabPart.findViewById(R.id.mark_dayCandleLine);
        markWeekCandleLine = timeTabPart.findViewById(R.id.mark_weekCandleLine);
        markMonthCandleLine = timeTabPart.findViewById(R.id.mark_monthCandleLine);

        showNowView = (TextView) timeTabPart.findViewById(R.id.showNow);
        showNowView.setOnClickListener(new CombinedChartFilterClick0(this));
        showFiveDaysView = (TextView) timeTabPart.findViewById(R.id.showfiveDays);
        showFiveDaysView.setOnClickListener(new CombinedChartFilterClick1(this));
        showDayCandleLineView = (TextView) timeTabPart.findViewById(R.id.showDayCandleLine);
        showDayCandleLineView.setOnClickListener(new CombinedChartFilterClick2(this));
        showWeekCandleLineView = (TextView) timeTabPart.findViewById(R.id.showWeekCandleLine);
        showWeekCandleLineView.setOnClickListener(new CombinedChartFilterClick3(this));
        showMonthCandleLineView = (TextView) timeTabPart.findViewById(R.id.showMonthCandleLine);
        showMonthCandleLineView.setOnClickListener(new CombinedChartClickListener(this));

        // indexPart holds both the format tabs and the indicator tabs. indexFormatPart is the part
        // that setRightMenuShown can hide on its own.
        indexPart = timeTabPart.findViewById(R.id.ll_indexPart);
        indexFormatPart = timeTabPart.findViewById(R.id.ll_indexPart_formatPart);
        offeringNoneView = (TextView) indexPart.findViewById(R.id.offering_none);
        offeringNoneView.setOnClickListener(new CombinedChartModeClick0(this));

        offeringBeforeView = (TextView) indexPart.findViewById(R.id.offering_before);
        offeringBeforeView.setOnClickListener(new CombinedChartModeClick1(this));

        offeringAfterView = (TextView) indexPart.findViewById(R.id.offering_after);
        offeringAfterView.setOnClickListener(new CombinedChartModeClick2(this));

        volumeIndicatorView = (TextView) indexPart.findViewById(R.id.volume);
        volumeIndicatorView.setOnClickListener(new CombinedChartSelectClick0(this));

        macdIndicatorView = (TextView) indexPart.findViewById(R.id.macd);
        macdIndicatorView.setOnClickListener(new CombinedChartSelectClick1(this));

        kdjView = (TextView) indexPart.findViewById(R.id.kdj);
        kdjView.setOnClickListener(new CombinedChartSelectClick2(this));

        bollIndicatorView = (TextView) indexPart.findViewById(R.id.boll);
        bollIndicatorView.setOnClickListener(new CombinedChartSelectClick3(this));

        rsiView = (TextView) indexPart.findViewById(R.id.rsi);
        rsiView.setOnClickListener(new CombinedChartSelectClick4(this));

        // Found inside the time-tab area. Only showBookPart and hideBookPart change its visibility
        // after this.
        bookPart = timeTabPart.findViewById(R.id.ll_bookPart);
        bookPart.setVisibility(View.GONE);

        findBookViews(bookPart);
    }

    public void showBookPart() {
        bookPart.setVisibility(View.VISIBLE);
    }

    public void hideBookPart() {
        bookPart.setVisibility(View.GONE);
    }

    /**
     * First resets all five marks and tab colors, then highlights the chosen pair. INVISIBLE keeps
     * each mark's space, so the tab row does not shift.
     */
    private void selectTimeTab(TextView tv, View markView) {
        markNow.setVisibility(View.INVISIBLE);
        markFiveDays.setVisibility(View.INVISIBLE);
        markDayCandleLine.setVisibility(View.INVISIBLE);
        markWeekCandleLine.setVisibility(View.INVISIBLE);
        markMonthCandleLine.setVisibility(View.INVISIBLE);

        showNowView.setTextColor(normalTextColor);
        showFiveDaysView.setTextColor(normalTextColor);
        showDayCandleLineView.setTextColor(normalTextColor);
        showWeekCandleLineView.setTextColor(normalTextColor);
        showMonthCandleLineView.setTextColor(normalTextColor);
        tv.setTextColor(selectedTextColor);
        markView.setVisibility(View.VISIBLE);
    }

    /**
     * Same reset-then-highlight pattern as selectTimeTab, for the indicator row.
     */
    private void selectIndicator(TextView tv) {

        volumeIndicatorView.setTextColor(normalTextColor);
        macdIndicatorView.setTextColor(normalTextColor);
        kdjView.setTextColor(normalTextColor);
        bollIndicatorView.setTextColor(normalTextColor);
        rsiView.setTextColor(normalTextColor);
        tv.setTextColor(selectedTextColor);
    }

    /**
     * Same reset-then-highlight pattern for the three format tabs.
     */
    private void selectFormatTab(TextView tv) {
        offeringAfterView.setTextColor(normalTextColor);
        offeringBeforeView.setTextColor(normalTextColor);
        offeringNoneView.setTextColor(normalTextColor);
        tv.setTextColor(selectedTextColor);
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    /**
     * Public entry point for fresh ask/bid data.
     */
    public void updateBookData(Map<String, String> result) {
        setBookData(result);
    }

    private MarketStockDetailsBean stockDetails;

    /**
     * Reads twenty keys, a price and a volume for each of five ask levels and five bid levels. A
     * missing key gives null from Map.get, and that null is passed on as is.
     */
    private void setBookData(Map<String, String> result) {
        stockDetails.sellPrice5 = formatValue(result.get("askBook_price5"));
        stockDetails.sellCount5 = result.get("askBook_volume5");
        stockDetails.sellPrice4 = formatValue(result.get("askBook_price4"));
        stockDetails.sellCount4 = result.get("askBook_volume4");
        stockDetails.sellPrice3 = formatValue(result.get("askBook_price3"));
        stockDetails.sellCount3 = result.get("askBook_volume3");
        stockDetails.sellPrice2 = formatValue(result.get("askBook_price2"));
        stockDetails.sellCount2 = result.get("askBook_volume2");
        stockDetails.sellPrice1 = formatValue(result.get("askBook_price1"));
        stockDetails.sellCount1 = result.get("askBook_volume1");
        stockDetails.buyPrice1 = formatValue(result.get("bidBook_price1"));
        stockDetails.buyCount1 = result.get("bidBook_volume1");
        stockDetails.buyPrice2 = formatValue(result.get("bidBook_price2"));
        stockDetails.buyCount2 = result.get("bidBook_volume2");
        stockDetails.buyPrice3 = formatValue(result.get("bidBook_price3"));
        stockDetails.buyCount3 = result.get("bidBook_volume3");
        stockDetails.buyPrice4 = formatValue(result.get("bidBook_price4"));
        stockDetails.buyCount4 = result.get("bidBook_volume4");
        stockDetails.buyPrice5 = formatValue(result.get("bidBook_price5"));
        stockDetails.buyCount5 = result.get("bidBook_volume5");

        // Prices are shown as formatted by formatValue. Counts go through
        // ChartColorUtils.formatScaledString with 100F as the scale.
        sell5PriceView.setText(stockDetails.sellPrice5);
        sell5CountView.setText(ChartColorUtils.formatScaledString(stockDetails.sellCount5, 100F));
        sell4PriceView.setText(stockDetails.sellPrice4);
        sell4CountView.setText(ChartColorUtils.formatScaledString(stockDetails.sellCount4, 100F));
        sell3PriceView.setText(stockDetails.sellPrice3);
        sell3Count.setText(ChartColorUtils.formatScaledString(stockDetails.sellCount3, 100F));
        sell2Price.setText(stockDetails.sellPrice2);
        sell2Count.setText(ChartColorUtils.formatScaledString(stockDetails.sellCount2, 100F));
        sell1Price.setText(stockDetails.sellPrice1);
        sell1Count.setText(ChartColorUtils.formatScaledString(stockDetails.sellCount1, 100F));
        buy1Price.setText(stockDetails.buyPrice1);
        buy1Count.setText(ChartColorUtils.formatScaledString(stockDetails.buyCount1, 100F));
        buy2Price.setText(stockDetails.buyPrice2);
        buy2Count.setText(ChartColorUtils.formatScaledString(stockDetails.buyCount2, 100F));
        buy3Price.setText(stockDetails.buyPrice3);
        buy3Count.setText(ChartColorUtils.formatScaledString(stockDetails.buyCount3, 100F));
        buy4Price.setText(stockDetails.buyPrice4);
        buy4Count.setText(ChartColorUtils.formatScaledString(stockDetails.buyCount4, 100F));
        buy5Price.setText(stockDetails.buyPrice5);
        buy5Count.setText(ChartColorUtils.formatScaledString(stockDetails.buyCount5, 100F));
    }

    private TextView buy5Name;
    private TextView buy5Price;
    private TextView buy5Count;
    private TextView buy4Name;
    private TextView buy4Price;
    private TextView buy4Count;
    private TextView buy3Name;
    private TextView buy3Price;
    private TextView buy3Count;
    private TextView buy2Name;
    private TextView buy2Price;
    private TextView buy2Count;
    private TextView buy1Name;
    private TextView buy1Price;
    private TextView buy1Count;
    private TextView sell1Count;
    private TextView sell1Price;
    private TextView sell1Name;
    private TextView sell2Count;
    private TextView sell2Price;
    private TextView sell2Name;
    private TextView sell3Count;
    private TextView sell3PriceView;


    /**
     * Each of the ten rows is an included layout with the same three child ids, so the row's own
     * container is looked up first to tell them apart.
     */
    private void findBookViews(View partView) {
        View sell5Part = partView.findViewById(R.id.sell_5);
        sell5NameView = (TextView) sell5Part.findViewById(R.id.tv_book_name);
        sell5PriceView = (TextView) sell5Part.findViewById(R.id.tv_book_price);
        sell5CountView = (TextView) sell5Part.findViewById(R.id.tv_book_count);

        View sell4Part = partView.findViewById(R.id.sell_4);
        sell4NameView = (TextView) sell4Part.findViewById(R.id.tv_book_name);
        sell4PriceView = (TextView) sell4Part.findViewById(R.id.tv_book_price);
        sell4CountView = (TextView) sell4Part.findViewById(R.id.tv_book_count);

        View sell3Part = partView.findViewById(R.id.sell_3);
        sell3NameView = (TextView) sell3Part.findViewById(R.id.tv_book_name);
        sell3PriceView = (TextView) sell3Part.findViewById(R.id.tv_book_price);
        sell3Count = (TextView) sell3Part.findViewById(R.id.tv_book_count);

        View sell2Part = partView.findViewById(R.id.sell_2);
        sell2Name = (TextView) sell2Part.findViewById(R.id.tv_book_name);
        sell2Price = (TextView) sell2Part.findViewById(R.id.tv_book_price);
        sell2Count = (TextView) sell2Part.findViewById(R.id.tv_book_count);

        View sell1Part = partView.findViewById(R.id.sell_1);
        sell1Name = (TextView) sell1Part.findViewById(R.id.tv_book_name);
        sell1Price = (TextView) sell1Part.findViewById(R.id.tv_book_price);
        sell1Count = (TextView) sell1Part.findViewById(R.id.tv_book_count);

        View buy1Part = partView.findViewById(R.id.buy_1);
        buy1Name = (TextView) buy1Part.findViewById(R.id.tv_book_name);
        buy1Price = (TextView) buy1Part.findViewById(R.id.tv_book_price);
        buy1Count = (TextView) buy1Part.findViewById(R.id.tv_book_count);

        View buy2Part = partView.findViewById(R.id.buy_2);
        buy2Name = (TextView) buy2Part.findViewById(R.id.tv_book_name);
        buy2Price = (TextView) buy2Part.findViewById(R.id.tv_book_price);
        buy2Count = (TextView) buy2Part.findViewById(R.id.tv_book_count);

        View buy3Part = partView.findViewById(R.id.buy_3);
        buy3Name = (TextView) buy3Part.findViewById(R.id.tv_book_name);
        buy3Price = (TextView) buy3Part.findViewById(R.id.tv_book_price);
        buy3Count = (TextView) buy3Part.findViewById(R.id.tv_book_count);

        View buy4Part = partView.findViewById(R.id.buy_4);
        buy4Name = (TextView) buy4Part.findViewById(R.id.tv_book_name);
        buy4Price = (TextView) buy4Part.findViewById(R.id.tv_book_price);
        buy4Count = (TextView) buy4Part.findViewById(R.id.tv_book_count);

        View buy5Part = partView.findViewById(R.id.buy_5);
        buy5Name = (TextView) buy5Part.findViewById(R.id.tv_book_name);
        buy5Price = (TextView) buy5Part.findViewById(R.id.tv_book_price);
        buy5Count = (TextView) buy5Part.findViewById(R.id.tv_book_count);

        // Labels run from 卖5 down to 卖1, then 买1 to 买5, matching the top-to-bottom row order.
        sell5NameView.setText("卖5");
        sell4NameView.setText("卖4");
        sell3NameView.setText("卖3");
        sell2Name.setText("卖2");
        sell1Name.setText("卖1");
        buy1Name.setText("买1");
        buy2Name.setText("买2");
        buy3Name.setText("买3");
        buy4Name.setText("买4");
        buy5Name.setText("买5");
    }

    /**
     * Makes the intraday panel visible and fills it from one ChartItem. The rate is multiplied by
     * 100 before formatting, so 0.0123 shows as the formatted 1.23 plus a percent sign.
     */
    void updateMinuteInfo(ChartItem item) {
        showMinuteInfo();
        minuteExchangeCdView.setText(item.time);
        minuteCloseView.setText(StringUtils.formatDecimal(item.high));
        minuteCloseView.setTextColor(ChartColorUtils.pickColorByCompare(item.open, item.high));
        minutePctChangeView.setText(StringUtils.formatDecimal(item.changeRate * 100.0) + "%");
        minutePctChangeView.setTextColor(ChartColorUtils.pickColorBySign(item.changeRate));
        minutePointChangeView.setText(StringUtils.formatDecimal(item.average));
        minutePointChangeView.setTextColor(ChartColorUtils.pickColorBySign(item.changeRate));
        String volume;
        // For a plain stock, String.startsWith throws on a null argument, so setBelongTo must have
        // given a non-null value first. The amount is shown as is when belongTo is a prefix of
        // UrlConfig.EXCHANGE_SH; otherwise 12345 becomes 123.45 before formatAmount.
        if (stockType == STOCK_TYPE_STOCK && UrlConfig.EXCHANGE_SH.startsWith(belongTo)) {
            volume = StringUtils.formatAmount(item.amount);
        } else {
            volume = StringUtils.formatAmount(item.amount / 100.0);
        }
        minuteTotalVolumeView.setText(volume + "手");
    }

    private void showMinuteInfo() {
        minutePart.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE, so the panel keeps its space and the layout does not jump.
     */
    final void hideMinuteInfo() {
        minutePart.setVisibility(View.INVISIBLE);
    }

    /**
     * The open, close, high and low colors come from the item. Change and percent colors come from
     * their sign. changePercent is shown without scaling, unlike the intraday rate.
     */
    void updateDailyInfo(KLineItem item) {
        showDailyInfo();
        dailyOpenView.setText(StringUtils.formatDecimal(item.open));
        dailyOpenView.setTextColor(item.openColor);
        dailyCloseView.setText(StringUtils.formatDecimal(item.close));
        dailyCloseView.setTextColor(item.closeColor);
        dailyHighView.setText(StringUtils.formatDecimal(item.high));
        dailyHighView.setTextColor(item.highColor);
        dailyLowView.setText(StringUtils.formatDecimal(item.low));
        dailyLowView.setTextColor(item.lowColor);
        dailyPctChangeView.setText(StringUtils.formatDecimal(item.changePercent) + "%");
        dailyPctChangeView.setTextColor(ChartColorUtils.pickColorBySign(item.changePercent));
        dailyPointChangeView.setText(StringUtils.formatDecimal(item.change));
        dailyPointChangeView.setTextColor(ChartColorUtils.pickColorBySign(item.change));
        String volume;
        // Same belongTo rule as the intraday panel, so it needs a non-null belongTo for plain
        // stocks. For example, a volume of 50000 outside that rule is formatted as 500.0.
        if (stockType == STOCK_TYPE_STOCK && UrlConfig.EXCHANGE_SH.startsWith(belongTo)) {
            volume = StringUtils.formatAmount(item.volume);
        } else {
            volume = StringUtils.formatAmount(item.volume / 100.0);
        }
        dailyVolumeView.setText(volume + "手");
        dailyAmplitudeView.setText(StringUtils.formatDecimal(item.amplitude) + "%");

    }

    private void showDailyInfo() {
        dailyPart.setVisibility(View.VISIBLE);
    }

    final void hideDailyInfo() {
        dailyPart.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the two minute fragments receive it. The candle fragments are not told.
     */
    public void setYesterdayClose(double yesterdayClose) {
        this.yesterdayClose = yesterdayClose;
        minuteFragment.setPreClose(yesterdayClose);
        fiveDayFragment.setPreClose(yesterdayClose);
    }

    /**
     * The cleaned value is used for volume scaling and in the detail intent.
     */
    public void setBelongTo(String s) {
        belongTo = ChartColorUtils.removeQuotes(s);
    }

    /**
     * When shown, the format row is hidden for plain stocks and visible for indexes. Hiding the
     * whole indicatorPart also hides the format row, whatever its own state.
     */
    public void setRightMenuShown(boolean shown) {
        if (shown) {
            if (stockType == STOCK_TYPE_STOCK) {
                hideIndexFormat();
            } else {
                showIndexFormat();
            }
            indexPart.setVisibility(View.VISIBLE);
        } else {
            indexPart.setVisibility(View.GONE);
        }
    }

    private void showIndexFormat() {
        indexFormatPart.setVisibility(View.VISIBLE);
    }

    private void hideIndexFormat() {
        indexFormatPart.setVisibility(View.GONE);
    }

    /**
     * Always calls super, so child views and fragments still get every event. This method only
     * watches for a short tap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // setOpenActivityEnable(false) turns off both the timing and the launch.
                if (!openActivityEnabled) {
                    break;
                }
                // The timestamp is only taken for a DOWN inside the chart area. After a DOWN
                // outside it, lastTouchTime keeps an older value, and the elapsed time is then
                // normally far over 200 ms.
                if (isInChartArea(event)) {
                    lastTouchTime = System.currentTimeMillis();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!openActivityEnabled) {
                    break;
                }
                // a short tap on the chart opens the landscape chart
                if (isInChartArea(event) && (System.currentTimeMillis() - lastTouchTime) < 200) {
                    // The cast needs the view to be created with an Activity context; any other
                    // Context throws ClassCastException here. For example, a DOWN at 1000 ms and
                    // an UP at 1150 ms, both inside, launch with request code 0.
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(createDetailIntent(), 0);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Strict bounds against chartContainer's edges, with its top raised by touchSlop. With a top
     * of 100 px and a slop of 120 px, y must be above 220.
     */
    public boolean isInChartArea(MotionEvent ev) {
        return ev.getX() > chartContainer.getLeft() && ev.getX() < chartContainer.getRight() &&
                ev.getY() > chartContainer.getTop() + touchSlop && ev.getY() < chartContainer.getBottom();
    }

    /**
     * These three values are only stored so createDetailIntent can send them.
     */
    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    private String currentTime;
    private String currentPrice;
    private String currentVolume;


    public void setCurrentVolume(String currentVolume) {
        this.currentVolume = currentVolume;
    }

    /**
     * Adds identity and price fields to the shared stockDetails, which already holds the last book
     * data. It sends the bean and the three current type values under fixed keys.
     */
    private Intent createDetailIntent() {
        Intent intent = new Intent(context, StockHorizontalChartActivity.class);
        stockDetails.stockId = stockId;
        stockDetails.exchange = exchange;
        stockDetails.stockName = stockName;
        stockDetails.prevClosePrice = yesterdayClose;
        stockDetails.belongTo = belongTo;
        stockDetails.stockType = stockType;
        stockDetails.currentPrice = currentPrice;
        stockDetails.currentTime = currentTime;
        stockDetails.volume = currentVolume;

        intent.putExtra("marketStockDetailsBean", stockDetails);
        intent.putExtra("currentChartType", currentChartType);
        intent.putExtra("currentFormatType", currentFormatType);
        intent.putExtra("currentBottomType", currentBottomType);
        return intent;
    }

    /**
     * Set on an in-area DOWN and read on UP. It starts at 0.
     */
    long lastTouchTime;
    /**
     * Starts true, so taps launch the detail activity unless a caller turns this off.
     */
    private boolean openActivityEnabled = true;

    public void setOpenActivityEnable(boolean b) {
        openActivityEnabled = b;
    }

    /**
     * Passes the value to StringUtils.formatNumber. Used for every price in setBookData.
     */
    String formatValue(String value) {
        return StringUtils.formatNumber(value);
    }

    public int getCurrentChartType() {
        return currentChartType;
    }

    /**
     * Does nothing when the type is unchanged. The field starts at the minute type, so passing it
     * before bindFragments has no effect, and passing another type before then throws.
     */
    public void setCurrentChartType(int currentChartType) {
        if (currentChartType != this.currentChartType) {
            applyChartType(currentChartType);
        }
    }

    public int getCurrentFormatType() {
        return currentFormatType;
    }

    /**
     * The field starts at 0, so a first call with 0 skips applyFormatType and leaves the tab
     * colors as the layout sets them.
     */
    public void setCurrentFormatType(int currentFormatType) {
        if (currentFormatType != this.currentFormatType) {
            applyFormatType(currentFormatType);
        }
    }

    public int getCurrentBottomType() {
        return currentBottomType;
    }

    /**
     * Same equality guard as the other setters. Bottom type 0 is the starting value and is skipped
     * the same way.
     */
    public void setCurrentBottomType(int currentBottomType) {
        if (currentBottomType != this.currentBottomType) {
            applyBottomType(currentBottomType);
        }
    }

    /**
     * Only the intraday fragment is touched. The five-day and candle fragments are left as they
     * are.
     */
    public void refreshChart() {
        minuteFragment.hideEndPoint();
    }

}
