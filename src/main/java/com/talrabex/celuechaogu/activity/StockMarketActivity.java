/*
 * Shows a live quote page for the stock or index named by the "stockId" extra: a title bar with
 * name, trading status, date and time, a fold-down price panel, and a combined chart. loadData
 * asks StockMarketApi.indexSnapshot for a quote with a StockQuoteCallback. updateQuote takes a
 * key/value quote map, strips quotes, formats each field, writes "--" when a field fails to parse,
 * and fades the header to red or green by the sign of the change. A MarketRefreshOnRunnable is
 * posted 300 ms after the view is built, and a single-thread scheduler runs
 * MarketRefreshOffRunnable every 30 seconds until onDestroy stops it. Clicks on the header or the
 * cover slide the panel in or out, and onActivityResult restores the three chart types sent back
 * under REQUEST_CODE_CHART.
 */
package com.talrabex.celuechaogu.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.chartView.ChartColorUtils;
import com.talrabex.celuechaogu.chartView.CombinedChartView;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.PageNames;
import com.talrabex.celuechaogu.util.StringUtils;
import com.talrabex.celuechaogu.util.StockMarketApi;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 股市行情页面
 */
public class StockMarketActivity extends BaseTitleActivity {
	private static String TAG = "StockMarketActivity";
	/**
	 * onActivityResult ignores results that come back with any other request code.
	 */
	public static final int REQUEST_CODE_CHART = 0;
	String stockId;
	private StockMarketApi dataLoader;
	private int topBgColor;
	private int redColor, greenColor, blackColor, blueColor;

	View coverView;
	private View moveablePart;
	private View arrowView;
	ObjectAnimator helpRotateAnimator;
	boolean expanded = false;
	/**
	 * The panel sits shifted up by this amount while collapsed, and both slide animators move it
	 * between -moveableHeight and 0.
	 */
	private float moveableHeight;
	/**
	 * This is both the first delay and the period, so the first scheduled refresh comes 30 s after
	 * creation.
	 */
	private int refreshIntervalSeconds = 30;
	private ScheduledExecutorService scheduler;

	private ObjectAnimator arrowRotateBackAnimator;
	private ObjectAnimator arrowRotateForwardAnimator;
	private ObjectAnimator panelSlideDownAnimator;
	private ObjectAnimator panelSlideUpAnimator;
	private ObjectAnimator coverFadeOutAnimator;
	private ObjectAnimator coverFadeInAnimator;

	View headerView, spacerView;
	private final int animationDuration = 300;
	private View rootView;
	private View.OnClickListener clickListener;
	private TextView titleView;
	private TextView dealStatusView;
	private TextView dateView;
	private TextView timeView;
	private TextView lastPriceView;
	private TextView changeView;
	private TextView changePctView;
	private TextView openPriceView;
	private TextView volumeView;
	private TextView prevClosePriceView;
	private TextView amplitudeView;
	private TextView highPriceView;
	private TextView lowPriceView;
	private TextView valueView;
	private View helpIconView;
	String volumeText;

	CombinedChartView chartView;
	String stockName;

	@Override
	public View createContentView(Bundle savedInstanceState) {
		statusBarView.setBackgroundColor(Color.TRANSPARENT);
		// setupTitleBar runs before the stockId check because it assigns titleView and the date
		// and time views that the code below and updateQuote use.
		setupTitleBar();

		rootView = View.inflate(this, R.layout.activity_stock_market, null);
		stockId = getIntent().getStringExtra("stockId");

		// With no stockId only a toast is shown: no loader, animators, scheduler or chart are
		// created, and headerView stays null, which the check further down allows for.
		if (TextUtils.isEmpty(stockId)) {
			showErrorToast("数据获取失败, 请重试");
		} else {
			dataLoader = new StockMarketApi();

			// This must be read before initAnimators, because the slide animators are built from
			// it.
			moveableHeight = getResources().getDimension(R.dimen.stock_market_global_moveable_height);
			stockName = getIntent().getStringExtra("name");
			titleView.setText(String.format("%s (%s)", stockName, stockId));
			createClickListener();
			redColor = getResources().getColor(R.color.global_red_return_1_5);
			greenColor = getResources().getColor(R.color.global_green_1_5);
			blackColor = getResources().getColor(R.color.global_text_black);
			blueColor = getResources().getColor(R.color.global_blue_1_5);

			coverView = rootView.findViewById(R.id.cover);
			moveablePart = rootView.findViewById(R.id.moveablePart);
			// The panel starts hidden, which matches expanded being false and the start value of
			// panelSlideDownAnimator.
			moveablePart.setTranslationY(-moveableHeight);
			arrowView = rootView.findViewById(R.id.iv_arrow);
			// This finds the same view as coverView, so both the cover and the header send clicks
			// to the one toggle listener.
			View cover = rootView.findViewById(R.id.cover);

			headerView = rootView.findViewById(R.id.info_header);
			headerView.setOnClickListener(clickListener);
			cover.setOnClickListener(clickListener);
			spacerView = new View(activity);
			// initAnimators needs arrowView, moveablePart and coverView to be found first, since
			// they are the animation targets.
			initAnimators();

			bindPriceViews();

			setupChart();

			rootView.postDelayed(new MarketRefreshOnRunnable(this), 300);

			// 定时自动刷新页面
			scheduler = Executors.newSingleThreadScheduledExecutor();
			// These runs happen on the scheduler's worker thread, not on the UI thread.
			scheduler.scheduleAtFixedRate(new MarketRefreshOffRunnable(this), refreshIntervalSeconds,
					refreshIntervalSeconds, TimeUnit.SECONDS);
		}

		// topBgColor must match the colour actually shown, because animateTopBgColor starts its
		// fade from it.
		titleBar.setBackgroundColor(redColor);
		topBgColor = redColor;
		if (headerView != null) {
			headerView.setBackgroundColor(redColor);
			spacerView.setBackgroundColor(redColor);
		}

		return rootView;
	}

	@Override
	protected void onDestroy() {
		if (scheduler != null) {
			// shutdownNow also cancels the queued periodic runs and interrupts one that is
			// running.
			scheduler.shutdown();
			scheduler.shutdownNow();
		}
		super.onDestroy();
	}

	private void setupTitleBar() {
		RelativeLayout titleLayout = getRealTitleLayout();
		View left = View.inflate(activity, R.layout.activity_stock_title, null);
		titleLayout.addView(left);
		left.findViewById(R.id.rl_title_left).setOnClickListener(new MarketBackClickListener(this));
		helpIconView = left.findViewById(R.id.iv_help);
		// Spins the help icon one full turn in 600 ms, slowing toward the end.
		helpRotateAnimator = ObjectAnimator.ofFloat(helpIconView, "rotation", 0f, 360f);
		helpRotateAnimator.setDuration(600);
		helpRotateAnimator.setInterpolator(new DecelerateInterpolator());
		left.findViewById(R.id.rl_title_right).setOnClickListener(new MarketRefreshClickListener(this));
		titleView = (TextView) left.findViewById(R.id.title);
		dealStatusView = (TextView) left.findViewById(R.id.dealStatus);
		dateView = (TextView) left.findViewById(R.id.date);
		timeView = (TextView) left.findViewById(R.id.time);
	}

	private void setupChart() {
		chartView = (CombinedChartView) rootView.findViewById(R.id.chartView);
		chartView.bindFragments(getSupportFragmentManager());
	}

	private void bindPriceViews() {
		lastPriceView = (TextView) rootView.findViewById(R.id.tv_lastPrice);
		changeView = (TextView) rootView.findViewById(R.id.tv_change);
		changePctView = (TextView) rootView.findViewById(R.id.tv_changePct);
		openPriceView = (TextView) rootView.findViewById(R.id.tv_openPrice);
		volumeView = (TextView) rootView.findViewById(R.id.tv_volume);
		prevClosePriceView = (TextView) rootView.findViewById(R.id.tv_prevClosePrice);
		amplitudeView = (TextView) rootView.findViewById(R.id.tv_amplitude);
		highPriceView = (TextView) rootView.findViewById(R.id.tv_highPrice);
		lowPriceView = (TextView) rootView.findViewById(R.id.tv_lowPrice);
		valueView = (TextView) rootView.findViewById(R.id.tv_value);
	}

	private void createClickListener() {
		clickListener = new MarketToggleClickListener(this);
	}

	/**
	 * The cover is made visible so it can fade in and take clicks. collapsePanel leaves visibility
	 * alone, because coverFadeOutAnimator carries a HideAnimatorListener.
	 */
	final void expandPanel() {
		arrowRotateForwardAnimator.start();
		panelSlideDownAnimator.start();
		coverFadeInAnimator.start();
		coverView.setVisibility(View.VISIBLE);
	}

	final void collapsePanel() {
		arrowRotateBackAnimator.start();
		panelSlideUpAnimator.start();
		coverFadeOutAnimator.start();
	}

	private void initAnimators() {
		// The back and forward animators mirror each other: the arrow flips 180 degrees about X,
		// the panel slides, and the cover fades between alpha 0 and 0.5.
		arrowRotateBackAnimator = ObjectAnimator.ofFloat(arrowView, "rotationX", 180, 0);
		arrowRotateBackAnimator.setDuration(animationDuration);

		panelSlideUpAnimator = ObjectAnimator.ofFloat(moveablePart, "translationY", 0, -moveableHeight);
		panelSlideUpAnimator.setDuration(animationDuration);
		panelSlideUpAnimator.setInterpolator(new DecelerateInterpolator());

		coverFadeOutAnimator = ObjectAnimator.ofFloat(coverView, "alpha", 0.5f, 0);
		coverFadeOutAnimator.setDuration(animationDuration);
		coverFadeOutAnimator.setInterpolator(new LinearInterpolator());
		coverFadeOutAnimator.addListener(new HideAnimatorListener(this));

		arrowRotateForwardAnimator = ObjectAnimator.ofFloat(arrowView, "rotationX", 0, 180);
		arrowRotateForwardAnimator.setDuration(animationDuration);

		panelSlideDownAnimator = ObjectAnimator.ofFloat(moveablePart, "translationY", -moveableHeight, 0);
		panelSlideDownAnimator.setInterpolator(new DecelerateInterpolator());
		panelSlideDownAnimator.setDuration(animationDuration);

		coverFadeInAnimator = ObjectAnimator.ofFloat(coverView, "alpha", 0, 0.5f);
		coverFadeInAnimator.setDuration(animationDuration);
		coverFadeInAnimator.setInterpolator(new LinearInterpolator());
	}

	ArgbEvaluator argbEvaluator = new ArgbEvaluator();

	/**
	 * Fades the title bar, header and spacer from the current colour to newColor through
	 * ColorUpdateListener.
	 */
	private void animateTopBgColor(int newColor) {
		LogUtils.logDebug(TAG, "initTopViewBgColor");
		ValueAnimator colorAnimation = ValueAnimator.ofObject(argbEvaluator, topBgColor, newColor);
		colorAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		colorAnimation.setDuration(animationDuration);
		colorAnimation.addUpdateListener(new ColorUpdateListener(this));
		colorAnimation.start();
		// topBgColor is updated as soon as the fade starts, so the next call begins from this
		// target even if the fade is still running.
		topBgColor = newColor;
	}

	void loadData(boolean clickToRefresh) {
		// clickToRefresh is only passed on to the callback.
		dataLoader.indexSnapshot(activity, stockId, new StockQuoteCallback(this, clickToRefresh));
	}

	void updateQuote(Map<String, String> marketInfo) {
		String date = marketInfo.get("dataDate");
		date = cleanValue(date);
		dateView.setText(date);
		String time = marketInfo.get("dataTime");
		time = cleanValue(time);
		timeView.setText(time);

		String exchangeStatus = marketInfo.get("exchange");
		dealStatusView.setText(exchangeStatus);
		// While the status stays closed, the chart is refreshed on every quote update.
		if ("已收盘".equals(exchangeStatus)) {
			chartView.refreshChart();
		}

		String change = marketInfo.get("change");
		try {
			double doubleValue = Double.parseDouble(change);
			// Zero or positive turns the header red and negative turns it green: a change of -0.5
			// gives green, and 0 gives red.
			int newColor = doubleValue < 0 ? greenColor : redColor;
			animateTopBgColor(newColor);
			String changePrice = formatPrice(doubleValue);
			changeView.setText(changePrice);
		} catch (Exception e) {
			e.printStackTrace();
			changeView.setText("--");
		}

		String lastPrice = marketInfo.get("lastPrice");
		try {
			double lastPriceDou = Double.parseDouble(lastPrice);
			lastPrice = formatPrice(lastPriceDou);
			lastPriceView.setText(lastPrice);
		} catch (Exception e) {
			e.printStackTrace();
			lastPriceView.setText("--");
		}

		String changePct = marketInfo.get("changePct");
		try {
			changePct = cleanValue(changePct);
			// The percent value comes as a fraction and is scaled first, so "0.0123" becomes 1.23
			// before it reaches formatPrice.
			changePctView.setText(formatPrice(Double.parseDouble(changePct) * 100));
		} catch (Exception e) {
			e.printStackTrace();
			changePctView.setText("--");
		}

		String openPrice = marketInfo.get("openPrice");
		openPrice = formatVolume(openPrice);
		openPriceView.setText(openPrice);

		String exchangeCD = marketInfo.get("exchangeCD");
		String belongTo = cleanValue(exchangeCD);
		LogUtils.logDebug(TAG, "exchangeCD: " + belongTo);
		String volume = marketInfo.get("volume");
		try {
			Double volumeDou = Double.parseDouble(volume);
			// Volume is divided by 100 unless the exchange code equals UrlConfig.EXCHANGE_SH. For
			// example, 250000 from another exchange becomes 2500 before formatAmount and the "手"
			// suffix.
			if (UrlConfig.EXCHANGE_SH.equals(belongTo)) {
				volumeText = StringUtils.formatAmount(volumeDou) + "手";
			} else {
				volumeText = StringUtils.formatAmount(volumeDou / 100) + "手";
			}
			LogUtils.logDebug(TAG, "volume: " + volumeText);
			volumeView.setText(volumeText);
		} catch (Exception e) {
			e.printStackTrace();
			volumeView.setText("--手");
		}

		// These four fields share one try, so if any parse fails all four show "--", even those
		// already written earlier in the block.
		try {
			String prevClosePrice = marketInfo.get("prevClosePrice");
			double prevClosePriceDou = Double.parseDouble(prevClosePrice);
			prevClosePrice = formatPrice(prevClosePriceDou);
			prevClosePriceView.setText(prevClosePrice);

			String highPrice = marketInfo.get("highPrice");
			double highPriceDou = Double.parseDouble(highPrice);
			highPrice = formatPrice(highPriceDou);
			highPriceView.setText(highPrice);
			// The high and low prices are coloured by comparing them with the previous close.
			highPriceView.setTextColor(ChartColorUtils.pickColorByCompare(prevClosePriceDou, highPriceDou));

			String lowPrice = marketInfo.get("lowPrice");
			double lowPriceDou = Double.parseDouble(lowPrice);
			lowPrice = formatPrice(lowPriceDou);
			lowPriceView.setText(lowPrice);
			lowPriceView.setTextColor(ChartColorUtils.pickColorByCompare(prevClosePriceDou, lowPriceDou));

			LogUtils.logDebug(TAG, "popupTheRightColor_prevClosePriceDou: " + prevClosePriceDou);
			LogUtils.logDebug(TAG, "popupTheRightColor_lowPriceDou: " + lowPriceDou);
			// Amplitude is the day's range as a percent of the previous close: high 10.5, low 9.8
			// and previous close 10 give 0.7 / 10 * 100 = 7.0.
			double amplitudeDecimal = (highPriceDou - lowPriceDou) / prevClosePriceDou;
			double amplitudePercent = amplitudeDecimal * 100;
			String amplitude = formatPrice(amplitudePercent);
			amplitudeView.setText(amplitude);
		} catch (Exception e) {
			e.printStackTrace();
			prevClosePriceView.setText("--");
			highPriceView.setText("--");
			lowPriceView.setText("--");
			amplitudeView.setText("--");
		}

		String value = marketInfo.get("value");
		value = formatVolume(value);
		double valueDou = Double.parseDouble(value);
		String valueText = "";
		// Turnover below 10000 is shown as it is, below 100000000 in units of 万, and otherwise in
		// units of 亿. For example, 123456789 becomes formatPrice(1.23456789) followed by "亿".
		if (valueDou < 10000) {
			valueText = "" + formatPrice(valueDou);
		} else if (valueDou < 100000000) {
			valueText = formatPrice(valueDou / 10000) + "万";
		} else {
			valueText = formatPrice(valueDou / 100000000) + "亿";
		}
		valueView.setText(valueText);
	}

	@Override
	public void onResume() {
		super.onResume();
		PageNames.onPageStart("指数K线页", activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		PageNames.onPageEnd("指数K线页", activity);
	}

	/**
	 * Strips quotes, then formats with StringUtils.formatNumber. It is used for the open price and
	 * the turnover value, not for volume.
	 */
	static String formatVolume(String volume) {
		volume = cleanValue(volume);
		return StringUtils.formatNumber(volume);
	}


	static String formatPrice(double price) {
		return StringUtils.formatDecimal(price);
	}

	/**
	 * Applied to date, time, changePct, the exchange code and, through formatVolume, the open
	 * price and turnover.
	 */
	static String cleanValue(String value) {
		return ChartColorUtils.removeQuotes(value);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK result with data counts, and each type falls back to the chart's
		// current value. StockHorizontalChartActivity sets no result when it exits before building
		// its chart, so data is null and nothing changes.
		if (requestCode == REQUEST_CODE_CHART && resultCode == RESULT_OK && data != null) {
			int currentChartType = data.getIntExtra("currentChartType", chartView.getCurrentChartType());
			chartView.setCurrentChartType(currentChartType);

			int currentFormatType = data.getIntExtra("currentFormatType", chartView.getCurrentFormatType());
			chartView.setCurrentFormatType(currentFormatType);

			int currentBottomType = data.getIntExtra("currentBottomType", chartView.getCurrentBottomType());
			chartView.setCurrentBottomType(currentBottomType);
		}
	}

}
