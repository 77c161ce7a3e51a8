/*
 * Builds a landscape stock chart panel. The constructors inflate custom_combined_chart_horizontal,
 * look up every child view and create five chart fragments, each wired to a callback object
 * holding this view. attachFragments must then be called with a manager before any chart switch,
 * because every show method chains calls on that manager. Listener objects on the tab rows hold
 * this view, and the indicator ones call switchBottomType, which recolours the tabs and pushes the
 * choice into the candle fragments. Chart callbacks such as MinuteChartCallback call
 * updateMinuteInfo and hideMinuteInfo, and a short tap inside the chart area starts
 * StockHorizontalChartActivity.
 */
package com.talrabex.celuechaogu.chartView;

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
import com.talrabex.celuechaogu.activity.BaseActivity;
import com.talrabex.celuechaogu.activity.StockHorizontalChartActivity;
import com.talrabex.celuechaogu.bean.MarketStockDetailsBean;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.StringUtils;

public class CombinedChartViewForHorizontal extends FrameLayout {
	
	/** 指数*/
	public static final int TYPE_INDEX = 0; 
	/** 股票*/
	public static final int TYPE_STOCK = 1; 
	
	/**
	 * Log tag from the canonical class name, used only by the debug logs in dispatchTouchEvent.
	 */
	private String tag = this.getClass().getCanonicalName();
	private String stockCode;
	private String stockName;
	/**
	 * Starts at 0, which equals TYPE_INDEX, until showStock sets it; it decides whether the order
	 * book is shown and whether the price-mode part of the index row appears.
	 */
	private int marketType;
	private String belongTo;
	
//----------图表面板部分---------------------------------------	
	View chartContainer;
	
	/**
	 * Index of the visible chart, 0 for the minute chart through 4 for the month candles as
	 * handled in switchChartType; the three current fields are read by the getters and compared by
	 * the setters to skip repeat switches.
	 */
	private int currentChartType = 0;
	private int currentFormatType = 0;
	private int currentBottomType = 0;
	
	/**
	 * Resolved once in initView; unselected tabs get blackColor and the selected one gets
	 * blueColor.
	 */
	private int blackColor;
	private int blueColor;
	
	private View markNow;
	private View markFiveDays;
	private View markDayCandleLine;
	private View markWeekCandleLine;
	private View markMonthCandleLine;
	private TextView showNowButton;
	private TextView showFiveDaysButton;
	private TextView dayCandleLineButton;
	private TextView weekCandleLineButton;
	private TextView monthCandleLineButton;
	
	private TextView offeringNoneText;
	private TextView offeringBeforeText;
	private TextView offeringAfterText;
	
	private TextView volumeTab;
	private TextView macdTab;
	private TextView kdjTab;
	private TextView bollTab;
	private TextView rsiTab;
	
//----------图表点击popup部分---------------------------------------
	private View infoPart;
	/** 时间*/
	private TextView infoDateText;
	/** 最高*/
	private TextView infoHighText;
	/** 开盘*/
	private TextView infoOpenText;
	/** 最低*/
	private TextView infoLowText;
	/** 收盘*/
	private TextView infoCloseText;
	/** 涨跌*/
	private TextView infoChangeText;
//----------右侧指标显示部分---------------------------------------	
	private View indexPart;
	private View indexFormatPart;

//----------买卖五档报价部分---------------------------------------
	private View bookPart;
	private TextView sellLabel5Text;
	private TextView sellPrice5Text;
	private TextView sellCount5Text;
	private TextView sellLabel4Text;
	private TextView sellPrice4Text;
	private TextView sellCount4Text;
	private TextView sellLabel3Text;
	private TextView sellPrice3Text;
	private TextView sellCount3Text;
	private TextView sellLabel2Text;
	private TextView sellPrice2Text;
	private TextView sellCount2Text;
	private TextView sellLabel1Text;
	private TextView sellPrice1Text;
	private TextView sellCount1Text;
	private TextView buyLabel1Text;
	private TextView buyPrice1Text;
	private TextView buyCount1Text;
	private TextView buyLabel2Text;
	private TextView buyPrice2Text;
	private TextView buyCount2Text;
	private TextView buyLabel3Text;
	private TextView buyPrice3Text;
	private TextView buyCount3Text;
	private TextView buyLabel4Text;
	private TextView buyPrice4Text;
	private TextView buyCount4Text;
	private TextView buyLabel5Text;
	private TextView buyPrice5Text;
	private TextView buyCount5Text;

//----------个股页头部元素------------------------------------------
	private TextView topStockNameText;
	private TextView topPriceText;
	private TextView topVolumeText;
	private TextView topTimeText;
	private Context context;
	/**
	 * Time of the last ACTION_DOWN that fell inside the chart; it is never reset, so an ACTION_UP
	 * is timed against the most recent qualifying press.
	 */
	long clickDownTime;
	
//----------昨收价格------------------------------------------------
	private double yesterdayClose;
//----------图表内容片段--------------------------------------------
	MinuteChartFragment2 minuteChart;
	MinuteChartFragment2 fiveDayChart;
	CandleChartFragment2 dayCandleChart;
	CandleChartFragment2 weekCandleChart;
	CandleChartFragment2 monthCandleChart;
	/**
	 * Null until attachFragments runs; every show method calls it, so switching charts before
	 * attaching throws a NullPointerException.
	 */
	private android.support.v4.app.ak fragmentManager;

	/**
	 * All three constructors end in initView, so every child view and chart fragment exists as
	 * soon as the object is built.
	 */
	public CombinedChartViewForHorizontal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public CombinedChartViewForHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public CombinedChartViewForHorizontal(Context context) {
		super(context);
		initView(context);
	}
	
	public void setStockName(String stockName) {
		this.stockName = stockName;
	}
	
	/**
	 * Inflating into this view must come first because initViews finds every child with
	 * findViewById; touchOffset comes from ClcgApplication.dpToPx(40.0F) and is used by
	 * isTouchInChart.
	 */
	private void initView(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.custom_combined_chart_horizontal, this);
		touchOffset = ClcgApplication.dpToPx(40.0F);
		blackColor = getResources().getColor(R.color.global_text_black);
		blueColor = getResources().getColor(R.color.global_blue_1_5);
		initViews();
	}
	
	/**
	 * The title is the name followed by the code in parentheses, e.g. ABC and 123456 give "ABC
	 * (123456)". The order book is revealed only for TYPE_STOCK, and a ChartRefreshTask for this
	 * market and code is queued with postDelayed to run after 500 ms.
	 */
	public void showStock(int marketType, String stockCode, String stockName) {
		this.marketType = marketType;
		this.stockCode = stockCode;
		this.stockName = stockName;
		topStockNameText.setText(stockName + " (" + stockCode + ")");
		if(marketType == TYPE_STOCK) {
			showBookPart();
		}
		postDelayed(new ChartRefreshTask(this, marketType, stockCode), 500);
	}
	
	/**
	 * Colours the price by passing yesterdayClose and the parsed price to pickColorByCompare. If
	 * price is null or not a number, parseDouble throws, the trace is printed and the getUpColor
	 * colour is used. The raw string is shown either way, so "--" still appears, in that colour.
	 */
	public void updatePrice(double yesterdayClose, String price) {
		try {
			int color = ChartColorUtils.pickColorByCompare(yesterdayClose, Double.parseDouble(price));
			topPriceText.setTextColor(color);
		} catch (Exception ex) {
			ex.printStackTrace();
			topPriceText.setTextColor(ChartColorUtils.getUpColor());
		}
		topPriceText.setText(price);
	}
	
	public void setStockVolume(String stockVolume) {
		topVolumeText.setText(stockVolume);
	}
	
	public void setStockTime(String time) {
		topTimeText.setText(time);
	}
	
	/**
	 * Each step only looks up views inside the inflated layout or creates fragments; nothing here
	 * attaches the fragments, which waits for attachFragments.
	 */
	private void initViews() {
		// Chart part
		initChartMarks();
		// Stock intro part
		initTopViews();
		initMinuteInfo();
		initChartFragments();
	}

	private View minuteInfoPart;
	private TextView minuteDateText;
	private TextView minuteLastPriceText;
	private TextView minutePctText;
	private TextView minuteVolumeText;
	private TextView minuteAvgPriceText;

	/**
	 * The lookups go through info_Part_minute, so these ids resolve inside that panel.
	 */
	private void initMinuteInfo() {
		minuteInfoPart = findViewById(R.id.info_Part_minute);
		minuteDateText = (TextView) minuteInfoPart.findViewById(R.id.tv_minute_infoTradeDate);
		minuteLastPriceText = (TextView) minuteInfoPart.findViewById(R.id.tv_minute_lastPrice);
		minutePctText = (TextView) minuteInfoPart.findViewById(R.id.tv_minute_pct);
		minuteVolumeText = (TextView) minuteInfoPart.findViewById(R.id.tv_minute_volume);
		minuteAvgPriceText = (TextView) minuteInfoPart.findViewById(R.id.tv_minute_avgPrice);
	}
	
	private void showMinuteInfo() {
		minuteInfoPart.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Package-private so chart callbacks can call it; INVISIBLE keeps the panel's layout space,
	 * unlike the GONE used for the order book.
	 */
	final void hideMinuteInfo() {
		minuteInfoPart.setVisibility(View.INVISIBLE);
	}
	
	private void initTopViews() {
		topStockNameText = (TextView) findViewById(R.id.top_stockName);
		topPriceText = (TextView) findViewById(R.id.top_price);
		topVolumeText = (TextView) findViewById(R.id.top_volume);
		topTimeText = (TextView) findViewById(R.id.top_time);
		
		chartContainer = findViewById(R.id.ll_chartContainer);
		
		// The K-line info lookups go through infoPart, which updateInfoPart later fills.
		infoPart = findViewById(R.id.info_Part);
		infoDateText = (TextView) infoPart.findViewById(R.id.tv_infoTradeDate);
		infoHighText = (TextView) infoPart.findViewById(R.id.tv_infoHigh);
		infoOpenText = (TextView) infoPart.findViewById(R.id.tv_infoOpen);
		infoLowText = (TextView) infoPart.findViewById(R.id.tv_infoLow);
		infoCloseText = (TextView) infoPart.findViewById(R.id.tv_infoClose);
		infoChangeText = (TextView) infoPart.findViewById(R.id.tv_infoPointChange);
		
	}
	
	/**
	 * Creates the five fragments, passing newInstance 0 and 1 for the minute fragments and 0, 1, 2
	 * for the candle fragments; each gets the context and its own callback object holding this
	 * view. None is shown until attachFragments.
	 */
	private void initChartFragments() {
		minuteChart = MinuteChartFragment2.newInstance(0);
		minuteChart.setContext(context);
		minuteChart.setListener(new MinuteChartCallback(this));
		
		fiveDayChart = MinuteChartFragment2.newInstance(1);
		fiveDayChart.setContext(context);
		fiveDayChart.setListener(new HorizontalChartCallbackA(this));
		
		dayCandleChart = CandleChartFragment2.newInstance(0);
		dayCandleChart.setContext(context);
		dayCandleChart.setCallback(new HorizontalChartCallbackB(this));
		
		weekCandleChart = CandleChartFragment2.newInstance(1);
		weekCandleChart.setContext(context);
		weekCandleChart.setCallback(new HorizontalChartCallbackC(this));
		
		monthCandleChart = CandleChartFragment2.newInstance(2);
		monthCandleChart.setContext(context);
		monthCandleChart.setCallback(new HorizontalChartCallbackD(this));
		
	}
	
	/**
	 * Stores the manager, then chains a(), a(...) once for each of the five fragments with
	 * ll_chartContainer, and h(); switchChartType(0) then selects the minute chart, so the first
	 * tab highlight comes from here.
	 */
	public void attachFragments(android.support.v4.app.ak fragmentManager) {
		this.fragmentManager = fragmentManager;
		fragmentManager.a()
		.a(R.id.ll_chartContainer, minuteChart)
		.a(R.id.ll_chartContainer, fiveDayChart)
		.a(R.id.ll_chartContainer, dayCandleChart)
		.a(R.id.ll_chartContainer, weekCandleChart)
		.a(R.id.ll_chartContainer, monthCandleChart)
		.h();
		
		switchChartType(0);
	}

	/**
	 * Records the type before switching; values outside 0 to 4 only update currentChartType, e.g.
	 * 7 leaves the shown chart as it was but makes getCurrentChartType return 7.
	 */
	void switchChartType(int chartType) {
		currentChartType = chartType;
		switch (chartType) {
		case 0:
			showMinuteChart();
			break;
		case 1:
			showFiveDaysChart();
			break;
		case 2:
			showDayCandleChart();
			break;
		case 3:
			showWeekCandleChart();
			break;
		case 4:
			showMonthCandleChart();
			break;
		default:
			break;
		}
	}

	/**
	 * Highlights the matching price-mode tab and passes the same mode to all three candle
	 * fragments so day, week and month stay in step; the minute fragments are not touched, and
	 * unknown values only set the field.
	 */
	void switchFormatType(int formatType) {
		currentFormatType = formatType;
		switch (formatType) {
		case 0:
			highlightFormatTab(offeringNoneText);
			dayCandleChart.setPriceMode(0);
			weekCandleChart.setPriceMode(0);
			monthCandleChart.setPriceMode(0);
			break;
		case 1:
			highlightFormatTab(offeringBeforeText);
			dayCandleChart.setPriceMode(1);
			weekCandleChart.setPriceMode(1);
			monthCandleChart.setPriceMode(1);
			break;
		case 2:
			highlightFormatTab(offeringAfterText);
			dayCandleChart.setPriceMode(2);
			weekCandleChart.setPriceMode(2);
			monthCandleChart.setPriceMode(2);
			break;
		default:
			break;
		}
	}
			
	/**
	 * Package-private because the indicator listeners call it, e.g. KdjClickListener passes 2,
	 * BollClickListener 3 and RsiClickListener 4; each case highlights one tab and sets the same
	 * indicator type on all three candle fragments.
	 */
	final void switchBottomType(int bottomType) {
		currentBottomType = bottomType;
		switch (bottomType) {
		case 0:
			highlightBottomTab(volumeTab);
			dayCandleChart.setIndicatorType(0);
			weekCandleChart.setIndicatorType(0);
			monthCandleChart.setIndicatorType(0);
			break;
		case 1:
			highlightBottomTab(macdTab);
			dayCandleChart.setIndicatorType(1);
			weekCandleChart.setIndicatorType(1);
			monthCandleChart.setIndicatorType(1);
			break;
		case 2:
			highlightBottomTab(kdjTab);
			dayCandleChart.setIndicatorType(2);
			weekCandleChart.setIndicatorType(2);
			monthCandleChart.setIndicatorType(2);
			break;
		case 3:
			highlightBottomTab(bollTab);
			dayCandleChart.setIndicatorType(3);
			weekCandleChart.setIndicatorType(3);
			monthCandleChart.setIndicatorType(3);
			break;
		case 4:
			highlightBottomTab(rsiTab);
			dayCandleChart.setIndicatorType(4);
			weekCandleChart.setIndicatorType(4);
			monthCandleChart.setIndicatorType(4);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Minute view: the showNowButton tab and mark are selected, the index row is hidden, and the
	 * order book is shown only for stocks.
	 */
	private void showMinuteChart() {
		selectChartTab(showNowButton, markNow);
		setRightMenuShown(false);
		if(marketType == TYPE_STOCK) {
			showBookPart();
		}
				
		// Every show method runs this same chain: b() on the four other fragments, c() on the
		// chosen one, then h().
		fragmentManager.a()
		.b(fiveDayChart)
		.b(dayCandleChart)
		.b(weekCandleChart)
		.b(monthCandleChart)
		.c(minuteChart)
		.h();
	}
	
	/**
	 * The five-day, day, week and month views all hide the order book; only the minute view and
	 * showStock can reveal it.
	 */
	private void showFiveDaysChart() {
		selectChartTab(showFiveDaysButton, markFiveDays);
		setRightMenuShown(false);
		hideBookPart();
		
		fragmentManager.a()
		.b(minuteChart)
		.b(dayCandleChart)
		.b(weekCandleChart)
		.b(monthCandleChart)
		.c(fiveDayChart)
		.h();
	}

	/**
	 * The three candle views pass true to setRightMenuShown, so the index row appears, with its
	 * price-mode part depending on marketType.
	 */
	private void showDayCandleChart() {
		selectChartTab(dayCandleLineButton, markDayCandleLine);
		setRightMenuShown(true);
		hideBookPart();
		
		fragmentManager.a()
		.b(fiveDayChart)
		.b(minuteChart)
		.b(weekCandleChart)
		.b(monthCandleChart)
		.c(dayCandleChart)
		.h();
	}
	
	private void showWeekCandleChart() {
		selectChartTab(weekCandleLineButton, markWeekCandleLine);
		setRightMenuShown(true);
		hideBookPart();
		
		fragmentManager.a()
		.b(fiveDayChart)
		.b(dayCandleChart)
		.b(minuteChart)
		.b(monthCandleChart)
		.c(weekCandleChart)
		.h();
	}
	
	private void showMonthCandleChart() {
		selectChartTab(monthCandleLineButton, markMonthCandleLine);
		setRightMenuShown(true);
		hideBookPart();
		
		fragmentManager.a()
		.b(fiveDayChart)
		.b(dayCandleChart)
		.b(weekCandleChart)
		.b(minuteChart)
		.c(monthCandleChart)
		.h();
	}
	
	/**
	 * Looks up every tab, mark and index-row view inside ll_chartPart and attaches one listener
	 * object per tab, each holding this view; the order book starts GONE and its rows are wired in
	 * initBookViews.
	 */
	private void initChartMarks() {
		View chartPart = findViewById(R.id.ll_chartPart);
		markNow = chartPart.findViewById(R.id.mark_now);
		markFiveDays = chartPart.findViewById(R.id.mark_fiveDays);
		markDayCandleLine = chartPart.findViewById(R.id.mark_dayCandleLine);
		markWeekCandleLine = chartPart.findViewById(R.id.mark_weekCandleLine);
		markMonthCandleLine = chartPart.findViewById(R.id.mark_monthCandleLine);
		
		showNowButton = (TextView) chartPart.findViewById(R.id.showNow);
		showNowButton.setOnClickListener(new HorizontalTabClickListenerZero(this));
		
		showFiveDaysButton = (TextView) chartPart.findViewById(R.id.showfiveDays);
		showFiveDaysButton.setOnClickListener(new HorizontalTabClickListenerOne(this));
		
		dayCandleLineButton = (TextView) chartPart.findViewById(R.id.showDayCandleLine);
		dayCandleLineButton.setOnClickListener(new HorizontalTabClickListenerTwo(this));
		
		weekCandleLineButton = (TextView) chartPart.findViewById(R.id.showWeekCandleLine);
		weekCandleLineButton.setOnClickListener(new HorizontalChartFilterClick3(this));
		
		monthCandleLineButton = (TextView) chartPart.findViewById(R.id.showMonthCandleLine);
		monthCandleLineButton.setOnClickListener(new HorizontalChartFilterClick4(this));
		
		indexPart = chartPart.findViewById(R.id.ll_indexPart);
		indexFormatPart =  chartPart.findViewById(R.id.ll_indexPart_formatPart);
		
		offeringNoneText = (TextView) (indexPart.findViewById(R.id.offering_none));
		offeringNoneText.setOnClickListener(new HorizontalChartModeClick0(this));
		offeringBeforeText = (TextView) (indexPart.findViewById(R.id.offering_before));
		offeringBeforeText.setOnClickListener(new HorizontalChartModeClick1(this));
		offeringAfterText = (TextView) (indexPart.findViewById(R.id.offering_after));
		offeringAfterText.setOnClickListener(new HorizontalChartModeClick2(this));
		
		volumeTab = (TextView) indexPart.findViewById(R.id.volume);
		volumeTab.setOnClickListener(new HorizontalChartSelectClick0(this));
		macdTab = (TextView) indexPart.findViewById(R.id.macd);
		macdTab.setOnClickListener(new HorizontalChartSelectClick1(this));
		kdjTab = (TextView) indexPart.findViewById(R.id.kdj);
		kdjTab.setOnClickListener(new KdjClickListener(this));
		bollTab = (TextView) indexPart.findViewById(R.id.boll);
		bollTab.setOnClickListener(new BollClickListener(this));
		rsiTab = (TextView) indexPart.findViewById(R.id.rsi);
		rsiTab.setOnClickListener(new RsiClickListener(this));	
		
		bookPart = chartPart.findViewById(R.id.ll_bookPart);
		// Hidden here, so it becomes visible only after showStock or showMinuteChart reveals it
		// for a stock.
		bookPart.setVisibility(View.GONE);
		initBookViews(bookPart);
	}

	public void showBookPart() {
		bookPart.setVisibility(View.VISIBLE);
	}

	public void hideBookPart() {
		bookPart.setVisibility(View.GONE);
	}
	
	/**
	 * Resets all five marks to INVISIBLE and all five tabs to blackColor, then marks the chosen
	 * pair, so exactly one chart tab is highlighted afterwards.
	 */
	private void selectChartTab(TextView tab, View mark) {
		markNow.setVisibility(View.INVISIBLE);
		markFiveDays.setVisibility(View.INVISIBLE);
		markDayCandleLine.setVisibility(View.INVISIBLE);
		markWeekCandleLine.setVisibility(View.INVISIBLE);
		markMonthCandleLine.setVisibility(View.INVISIBLE);

		showNowButton.setTextColor(blackColor);
		showFiveDaysButton.setTextColor(blackColor);
		dayCandleLineButton.setTextColor(blackColor);
		weekCandleLineButton.setTextColor(blackColor);
		monthCandleLineButton.setTextColor(blackColor);
		
		tab.setTextColor(blueColor);
		mark.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Same reset-then-highlight pattern for the five indicator tabs; highlightFormatTab does the
	 * same for the three price-mode tabs.
	 */
	private void highlightBottomTab(TextView tab) {
		volumeTab.setTextColor(blackColor);
		macdTab.setTextColor(blackColor);
		kdjTab.setTextColor(blackColor);
		bollTab.setTextColor(blackColor);
		rsiTab.setTextColor(blackColor);
		tab.setTextColor(blueColor);
	}
	
	private void highlightFormatTab(TextView tab) {
		offeringAfterText.setTextColor(blackColor);
		offeringBeforeText.setTextColor(blackColor);
		offeringNoneText.setTextColor(blackColor);
		tab.setTextColor(blueColor);
	}

	/**
	 * Prices are shown as given. Counts pass through formatScaledString with factor 100. The labels are
	 * set once in initBookViews.
	 */
	public void setBookData(MarketStockDetailsBean bean) {
		// bean must be non-null, since a null bean throws on the first field read.
		sellPrice5Text.setText(bean.sellPrice5);
		sellCount5Text.setText(ChartColorUtils.formatScaledString(bean.sellCount5, 100.0F));
		sellPrice4Text.setText(bean.sellPrice4);
		sellCount4Text.setText(ChartColorUtils.formatScaledString(bean.sellCount4, 100.0F));
		sellPrice3Text.setText(bean.sellPrice3);
		sellCount3Text.setText(ChartColorUtils.formatScaledString(bean.sellCount3, 100.0F));
		sellPrice2Text.setText(bean.sellPrice2);
		sellCount2Text.setText(ChartColorUtils.formatScaledString(bean.sellCount2, 100.0F));
		sellPrice1Text.setText(bean.sellPrice1);
		sellCount1Text.setText(ChartColorUtils.formatScaledString(bean.sellCount1, 100.0F));

		buyPrice1Text.setText(bean.buyPrice1);
		buyCount1Text.setText(ChartColorUtils.formatScaledString(bean.buyCount1, 100.0F));
		buyPrice2Text.setText(bean.buyPrice2);
		buyCount2Text.setText(ChartColorUtils.formatScaledString(bean.buyCount2, 100.0F));
		buyPrice3Text.setText(bean.buyPrice3);
		buyCount3Text.setText(ChartColorUtils.formatScaledString(bean.buyCount3, 100.0F));
		buyPrice4Text.setText(bean.buyPrice4);
		buyCount4Text.setText(ChartColorUtils.formatScaledString(bean.buyCount4, 100.0F));
		buyPrice5Text.setText(bean.buyPrice5);
		buyCount5Text.setText(ChartColorUtils.formatScaledString(bean.buyCount5, 100.0F));
	}

	/**
	 * Each row layout repeats the ids tv_book_name, tv_book_price and tv_book_count, so the
	 * lookups go through the row view; searching bookPart directly would find only the first row's
	 * views.
	 */
	private void initBookViews(View bookPart) {
		View sell5 = bookPart.findViewById(R.id.sell_5);
		sellLabel5Text = (TextView) sell5.findViewById(R.id.tv_book_name);
		sellPrice5Text = (TextView) sell5.findViewById(R.id.tv_book_price);
		sellCount5Text = (TextView) sell5.findViewById(R.id.tv_book_count);

		View sell4 = bookPart.findViewById(R.id.sell_4);
		sellLabel4Text = (TextView) sell4.findViewById(R.id.tv_book_name);
		sellPrice4Text = (TextView) sell4.findViewById(R.id.tv_book_price);
		sellCount4Text = (TextView) sell4.findViewById(R.id.tv_book_count);

		View sell3 = bookPart.findViewById(R.id.sell_3);
		sellLabel3Text = (TextView) sell3.findViewById(R.id.tv_book_name);
		sellPrice3Text = (TextView) sell3.findViewById(R.id.tv_book_price);
		sellCount3Text = (TextView) sell3.findViewById(R.id.tv_book_count);

		View sell2 = bookPart.findViewById(R.id.sell_2);
		sellLabel2Text = (TextView) sell2.findViewById(R.id.tv_book_name);
		sellPrice2Text = (TextView) sell2.findViewById(R.id.tv_book_price);
		sellCount2Text = (TextView) sell2.findViewById(R.id.tv_book_count);

		View sell1 = bookPart.findViewById(R.id.sell_1);
		sellLabel1Text = (TextView) sell1.findViewById(R.id.tv_book_name);
		sellPrice1Text = (TextView) sell1.findViewById(R.id.tv_book_price);
		sellCount1Text = (TextView) sell1.findViewById(R.id.tv_book_count);

		View buy1 = bookPart.findViewById(R.id.buy_1);
		buyLabel1Text = (TextView) buy1.findViewById(R.id.tv_book_name);
		buyPrice1Text = (TextView) buy1.findViewById(R.id.tv_book_price);
		buyCount1Text = (TextView) buy1.findViewById(R.id.tv_book_count);

		View buy2 = bookPart.findViewById(R.id.buy_2);
		buyLabel2Text = (TextView) buy2.findViewById(R.id.tv_book_name);
		buyPrice2Text = (TextView) buy2.findViewById(R.id.tv_book_price);
		buyCount2Text = (TextView) buy2.findViewById(R.id.tv_book_count);

		View buy3 = bookPart.findViewById(R.id.buy_3);
		buyLabel3Text = (TextView) buy3.findViewById(R.id.tv_book_name);
		buyPrice3Text = (TextView) buy3.findViewById(R.id.tv_book_price);
		buyCount3Text = (TextView) buy3.findViewById(R.id.tv_book_count);

		View buy4 = bookPart.findViewById(R.id.buy_4);
		buyLabel4Text = (TextView) buy4.findViewById(R.id.tv_book_name);
		buyPrice4Text = (TextView) buy4.findViewById(R.id.tv_book_price);
		buyCount4Text = (TextView) buy4.findViewById(R.id.tv_book_count);

		View buy5 = bookPart.findViewById(R.id.buy_5);
		buyLabel5Text = (TextView) buy5.findViewById(R.id.tv_book_name);
		buyPrice5Text = (TextView) buy5.findViewById(R.id.tv_book_price);
		buyCount5Text = (TextView) buy5.findViewById(R.id.tv_book_count);

		// Sell rows are labelled 5 down to 1, then buy rows 1 up to 5.
		sellLabel5Text.setText("卖5");
		sellLabel4Text.setText("卖4");
		sellLabel3Text.setText("卖3");
		sellLabel2Text.setText("卖2");
		sellLabel1Text.setText("卖1");
		buyLabel1Text.setText("买1");
		buyLabel2Text.setText("买2");
		buyLabel3Text.setText("买3");
		buyLabel4Text.setText("买4");
		buyLabel5Text.setText("买5");
	}

	/**
	 * Reveals the minute overlay and fills it from one ChartItem: the date as given, two price
	 * fields formatted by StringUtils.formatDecimal and coloured by comparison with item.open, the
	 * percent, and the volume through formatAmountWithUnit.
	 */
	void updateMinuteInfo(ChartItem item) {
		showMinuteInfo();

		minuteDateText.setText(item.tradeDate);

		String closeString = StringUtils.formatDecimal(item.high);
		minuteLastPriceText.setText(closeString);
		int closeColor = ChartColorUtils.pickColorByCompare(item.open, item.high);
		minuteLastPriceText.setTextColor(closeColor);

		// changeRate is scaled by 100 before formatting, e.g. 0.0123 becomes formatDecimal(1.23)
		// followed by %, and its colour depends only on its sign.
		String pctString = StringUtils.formatDecimal(item.changeRate * 100.0) + "%";
		minutePctText.setText(pctString);
		int pctColor = ChartColorUtils.pickColorBySign(item.changeRate);
		minutePctText.setTextColor(pctColor);
		
		minuteVolumeText.setText(StringUtils.formatAmountWithUnit(item.volume));

		String avgPriceString = StringUtils.formatDecimal(item.change);
		minuteAvgPriceText.setText(avgPriceString);
		int avgPriceColor = ChartColorUtils.pickColorByCompare(item.open, item.change);
		minuteAvgPriceText.setTextColor(avgPriceColor);
	}

	private void showInfoPart() {
		infoPart.setVisibility(View.VISIBLE);
	}
	
	final void hideInfoPart() {
		infoPart.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Reveals the K-line overlay; open, high, low and close take ready-made colours from the item,
	 * while the change colour comes from the sign of changePercent.
	 */
	void updateInfoPart(KLineItem item) {
		showInfoPart();

		// Concatenating with an empty string turns item.date into text whatever its type.
		infoDateText.setText(item.date + "");

		infoHighText.setText(StringUtils.formatDecimal(item.high));
		infoHighText.setTextColor(item.highColor);

		infoOpenText.setText(StringUtils.formatDecimal(item.open));
		infoOpenText.setTextColor(item.openColor);

		infoLowText.setText(StringUtils.formatDecimal(item.low));
		infoLowText.setTextColor(item.lowColor);


		infoCloseText.setText(StringUtils.formatDecimal(item.close));
		infoCloseText.setTextColor(item.closeColor);

		// changePercent is not scaled, unlike changeRate in updateMinuteInfo, e.g. 1.23 gives
		// formatDecimal(1.23) followed by %.
		String changeString = StringUtils.formatDecimal(item.changePercent) + "%";
		infoChangeText.setText(changeString);
		int changeColor = ChartColorUtils.pickColorBySign(item.changePercent);
		infoChangeText.setTextColor(changeColor);
	}

	/**
	 * Pushes the value to the minute and five-day fragments only; the candle fragments do not
	 * receive it.
	 */
	public void setYesterdayClose(double yesterdayClose) {
		this.yesterdayClose = yesterdayClose;
		minuteChart.setPreClose(yesterdayClose);
		fiveDayChart.setPreClose(yesterdayClose);
	}
	
	public void setBelongTo(String belongTo) {
		this.belongTo = ChartColorUtils.removeQuotes(belongTo);
	}
	
	/**
	 * The candle views call this with true: the index row is shown, and its price-mode part is
	 * hidden for TYPE_INDEX and shown otherwise; false hides the whole row with GONE.
	 */
	public void setRightMenuShown(boolean isShown) {
		 if(isShown) {
			if(marketType == TYPE_INDEX) {
				 hideRightMenu();
			} else {
				 showRightMenu();
			}
			indexPart.setVisibility(View.VISIBLE);
			
		} else {
			indexPart.setVisibility(View.GONE);
		}
	 }
	
	private void showRightMenu() {
		indexFormatPart.setVisibility(View.VISIBLE);
	}

	private void hideRightMenu() {
		indexFormatPart.setVisibility(View.GONE);
	}
	
	/**
	 * Pixels below the container's top edge that tap detection ignores; set in initView.
	 */
	private int touchOffset;
	/**
	 * When false, dispatchTouchEvent neither times presses nor starts the activity.
	 */
	private boolean openActivityEnable = true;
	
	/**
	 * Watches touches without consuming them: the event always goes on to super, so the child
	 * charts still get it. A press and release both inside the chart and less than 100 ms apart
	 * start the activity, e.g. down at 1000 ms and up at 1080 ms gives 80 and launches, while up
	 * at 1150 ms gives 150 and does not.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		long clickUpTime;
		long disTime;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (openActivityEnable && isTouchInChart(ev)) {
				clickDownTime = System.currentTimeMillis();
				LogUtils.logDebug(tag, "chartBtn_downTime: " + clickDownTime);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (openActivityEnable && isTouchInChart(ev)) {
				clickUpTime = System.currentTimeMillis();
				LogUtils.logDebug(tag, "chartBtn_upTime: " + clickUpTime);
				disTime = clickUpTime - clickDownTime;
				LogUtils.logDebug(tag, "chartBtn_disTime: " + disTime);
				// Strictly under 100 ms; the launch casts the constructor's context to
				// BaseActivity, so any other Context type throws ClassCastException here.
				if (disTime < 100) {
					LogUtils.logDebug(tag, "chartBtn_disTime: disTime < 100");
					((BaseActivity) context).startActivity(createChartIntent());
				}
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * Uses strict comparisons on all four sides, with the top moved down by touchOffset, e.g. top
	 * 100 px and touchOffset 120 px need y above 220; a point exactly on an edge counts as
	 * outside.
	 */
	public boolean isTouchInChart(MotionEvent event) {
		if (event.getX() > chartContainer.getLeft()
				&& event.getX() < chartContainer.getRight()
				&& event.getY() > chartContainer.getTop() + touchOffset 
				&& event.getY() < chartContainer.getBottom()) {
			return true;
		}
		return false;
	}
	
	/**
	 * The intent carries no extras, so the new screen receives no stock code through it.
	 */
	private Intent createChartIntent() {
		return new Intent(context, StockHorizontalChartActivity.class);
	}
	
	public void setOpenActivityEnable(boolean openActivityEnable) {
		this.openActivityEnable = openActivityEnable;
	}
	
	String formatText(String text) {
		return StringUtils.formatNumber(text);
	}
	
	public int getCurrentChartType() {
		return currentChartType;
	}

	/**
	 * Switches only when the value differs, so passing the current type does nothing; like every
	 * chart switch it needs attachFragments to have run.
	 */
	public void setCurrentChartType(int currentChartType) {
		if(currentChartType != this.currentChartType) {
			switchChartType(currentChartType);
		}
	}

	public int getCurrentFormatType() {
		return currentFormatType;
	}

	/**
	 * currentFormatType starts at 0 without switchFormatType having run, so asking for 0 first
	 * applies no highlight and no setPriceMode call.
	 */
	public void setCurrentFormatType(int currentFormatType) {
		if(currentFormatType != this.currentFormatType) {
			switchFormatType(currentFormatType);
		}
	}

	public int getCurrentBottomType() {
		return currentBottomType;
	}

	/**
	 * Same rule as setCurrentFormatType: a first request for 0 leaves the volume tab unhighlighted
	 * and sets no indicator type.
	 */
	public void setCurrentBottomType(int currentBottomType) {
		if(currentBottomType != this.currentBottomType) {
			switchBottomType(currentBottomType);
		}
	}
	
	/**
	 * Only calls hideEndPoint on the minute chart; the other four fragments are untouched.
	 */
	public void refreshChart() {
		minuteChart.hideEndPoint();
	}
}
