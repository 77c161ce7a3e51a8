/*
 * Shows a stock's price history as two stacked CombinedCharts: candles with three average lines on
 * top, and one chosen indicator panel below. loadData stores the code, period and data type, and
 * dispatchRequest sends the matching StockMarketApi request, whose result goes to dataCallback.
 * drawByPriceMode then builds every chart series from klineItems, using the raw, forward* or
 * backward* price fields. It fills the top chart and calls refreshIndicator, which draws the lower
 * chart from the same entry-list fields. setPriceMode and setIndicatorType redraw from the cached
 * klineItems without a new request, and a selected candle is copied into a KLineItem passed to the
 * callback.
 */
package com.talrabex.celuechaogu.chartView;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.customViews.ChartMarkerView;
import com.talrabex.celuechaogu.home.BaseFragment;
import com.talrabex.celuechaogu.util.StockMarketApi;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Notes:
 *   + two stacked CombinedChart components
 */
public class CandleChartFragment2 extends BaseFragment implements OnChartGestureListener,
                                                                        OnChartValueSelectedListener {

    /**
     * Log tag; the runtime class name, so a subclass logs under its own name.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Period codes handed to newInstance and loadData; dispatchRequest maps each one to a daily,
     * weekly or monthly request.
     */
    public static final int PERIOD_DAY = 0;
    public static final int PERIOD_WEEK = 1;
    public static final int PERIOD_MONTH = 2;
    /**
     * Starts as the "type" argument in onCreate and is replaced by every loadData call; 0 if no
     * arguments were given.
     */
    private int period;
    /**
     * Upper chart: candles plus the three average lines, rebuilt by each build method.
     */
    private CombinedChart candleChart;
    /**
     * Lower chart: holds whichever indicator refreshIndicator last drew, and is scrolled together
     * with candleChart.
     */
    CombinedChart barChart;

    /**
     * Price modes chosen by setPriceMode; drawByPriceMode and onValueSelected both switch on these
     * values.
     */
    public static final int PRICE_RAW = 0;
    public static final int PRICE_FORWARD = 1;
    public static final int PRICE_BACKWARD = 2;

    DecimalFormat priceFormat;

    /**
     * Lower-panel choices for setIndicatorType; refreshIndicator maps each to one draw method.
     */
    public static final int INDICATOR_VOLUME = 0;
    public static final int INDICATOR_MACD = 1;
    public static final int INDICATOR_KDJ = 2;
    public static final int INDICATOR_BOLL = 3;
    public static final int INDICATOR_ROC = 4;

    /**
     * K线可视范围设置
     */
    public static final int MIN_VISIBLE_BARS = 60;
    /**
     * Applied to both charts after each build, so between MIN_VISIBLE_BARS and MAX_VISIBLE_BARS
     * candles are on screen at once.
     */
    public static final int MAX_VISIBLE_BARS = 120;
    /**
     * Created in setupBarChart, so showLoading and hideLoadingWhenReady need onCreateView to have
     * run first.
     */
    ProgressDialog loadingDialog;
    /**
     * Every indicator call in the three build methods goes through this one object, with
     * indicatorStateA and indicatorStateB passed to each call.
     */
    private com.g.a.a.d closeIndicatorA = new com.g.a.a.d();
    private com.g.a.a.h indicatorStateA = new com.g.a.a.h();
    private com.g.a.a.h indicatorStateB = new com.g.a.a.h();
    /**
     * One of the INDICATOR_ codes; values outside them leave the lower chart untouched.
     */
    private int indicatorType = 0;
    private int axisTextSize;
    /**
     * One colour per kline item, added in item order by the build methods and shared by the
     * candles, the volume bars and the BOLL candles, so the index of a colour matches the x index
     * of its bar.
     */
    private List<Integer> upDownColors = new ArrayList<>();
    /**
     * One colour per MACD histogram bar; it grows only for items from index 33 on, keeping it as
     * long as macdHistEntries.
     */
    private List<Integer> barColors = new ArrayList<>();
    /**
     * Semi-transparent grey (alpha 85 of 255) border drawn around both charts.
     */
    private int borderColor = Color.argb(85, 128, 128, 128);
    private float borderWidth = 0.5f;
    /**
     * Entry lists that each build method replaces with new lists and the draw methods read; a draw
     * before the first build sees null.
     */
    private List<BarEntry> barEntries;
    private List<Entry> volumeLineEntries;
    private List<Entry> macdDifEntries;
    private List<Entry> macdDeaEntries;
    private List<BarEntry> macdHistEntries;
    private List<Entry> kEntries;
    private List<Entry> dEntries;
    private List<Entry> jEntries;
    private List<Entry> bollUpperEntries;
    private List<Entry> bollMidEntries;
    private List<Entry> bollLowerEntries;
    private List<Entry> roc6Entries;
    private List<Entry> roc12Entries;
    private List<Entry> roc24Entries;
    /**
     * Candle entries with x equal to the item's position in klineItems, also reused by drawBoll on
     * the lower chart.
     */
    private ArrayList<CandleEntry> candleEntries;
    /**
     * One date label per item; passed to every CombinedData so both charts share the same x
     * labels.
     */
    private ArrayList<String> dateLabels;
    /**
     * Source data for every series; this class only reads it, and onValueSelected indexes it by
     * the highlighted x index.
     */
    List<KLineItem> klineItems = new ArrayList<>();
    private ChartCallbackAdapter callback;
    private String stockCode;
    /**
     * 0 selects the index endpoints of StockMarketApi; any other value selects the symbol
     * endpoints.
     */
    private int dataType;
    private StockMarketApi klineLoader;
    /**
     * Set by showLoading and read by hideLoadingWhenReady to keep the dialog up at least 500 ms.
     */
    private long lastLoadTime;
    private int priceMode = 0;
    private int yellowLineColor;
    private int blueLineColor;
    private int pinkLineColor;
    private int redColor;
    private int greenColor;
    int highlightIndex = -1;
    int requestStep = 1;
    /**
     * Sent as a string with each request, e.g. 0 becomes "0".
     */
    int requestOffset = 0;


    /**
     * Receives onHorizontalEvent for selected candles and onAction after gestures; while it is
     * null both are skipped.
     */
    public void setCallback(ChartCallbackAdapter callback) {
        this.callback = callback;
    }

    /**
     * Reads colours through the inherited context, so context must be non-null before onCreate,
     * whether set through setContext or otherwise.
     */
    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        klineLoader = new StockMarketApi();
        axisTextSize = 12;
        // Four fixed decimals, e.g. 12.3 formats as "12.3000".
        priceFormat = new DecimalFormat("###0.0000");

        redColor = context.getResources().getColor(R.color.global_red_return_1_5);
        greenColor = context.getResources().getColor(R.color.global_green_1_5);
        yellowLineColor = context.getResources().getColor(R.color.candle_line_yellow);
        blueLineColor = context.getResources().getColor(R.color.candle_line_blue);
        pinkLineColor = context.getResources().getColor(R.color.candle_line_pink);

        // Without arguments period keeps its default of 0, i.e. PERIOD_DAY.
        Bundle bundle = getArguments();
        if (bundle != null) {
            period = bundle.getInt("type");
        }
        // Both shared state objects get field a set to 0 once here; the build methods never reset
        // them.
        indicatorStateA.a = 0;
        indicatorStateB.a = 0;
        Log.d(tag, "type: " + period);
    }

    /**
     * Stores the period under "type", which onCreate reads back into period.
     */
    public static CandleChartFragment2 newInstance(int type) {
        Bundle args = new Bundle();
        CandleChartFragment2 fragment = new CandleChartFragment2();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Defaults to PERIOD_DAY.
     */
    public static CandleChartFragment2 newInstance() {
        return newInstance(0);
    }

    /**
     * Inflates with no parent, then configures both charts; setupBarChart also creates
     * loadingDialog.
     */
    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_candle_horizontal, null);
        view.findViewById(R.id.blockView).setOnTouchListener(new NoOpTouchListenerAlt(this));
        candleChart = (CombinedChart)view.findViewById(R.id.combinedChart);
        barChart = (CombinedChart)view.findViewById(R.id.barChart);
        setupCandleChart();
        setupBarChart();
        return view;
    }

    /**
     * Redraws only when the mode really changes and data is present; the cursor passed is
     * klineItems.size(), one past the last index, so both charts move to the newest candles.
     */
    public void setPriceMode(int mode) {
        if (priceMode != mode) {
            priceMode = mode;
            if (klineItems.size() != 0) {
                drawByPriceMode(klineItems.size());
            }
        }
    }

    /**
     * onValueSelected maps the price modes to the same fields, so change both together.
     */
    final void drawByPriceMode(int lastIndex) {
        // Fresh colour lists are needed because the build methods only append to them; calling a
        // build method directly would keep adding to the old lists and misalign colours with bars.
        // An unknown priceMode clears the colours but builds nothing.
        upDownColors = new ArrayList<>();
        barColors = new ArrayList<>();
        switch (priceMode) {
            case PRICE_RAW:
                buildRawChart(lastIndex);
                break;
            case PRICE_FORWARD:
                buildForwardChart(lastIndex);
                break;
            case PRICE_BACKWARD:
                buildBackwardChart(lastIndex);
                break;
        }
    }

    /**
     * Only stores the arguments and sends a request; the charts are redrawn later from the data
     * that dataCallback receives.
     */
    public void loadData(int dataType, String code, int type) {
        period = type;
        stockCode = code;
        this.dataType = dataType;
        dispatchRequest();
    }

    /**
     * Same dataType split as the daily and weekly requests, with requestOffset sent as text.
     */
    private void requestPeriodMonth() {
        if (dataType == 0) {
            klineLoader.indexMonth(context, stockCode, "" + requestOffset, dataCallback);
        } else {
            klineLoader.symbolMonth(context, stockCode, "" + requestOffset, dataCallback);
        }
    }

    private void requestPeriodWeek() {
        if (dataType == 0) {
            klineLoader.indexWeek(context, stockCode, "" + requestOffset, dataCallback);
        } else {
            klineLoader.symbolWeek(context, stockCode, "" + requestOffset, dataCallback);
        }
    }

    private void requestPeriodDay() {
        if (dataType == 0) {
            klineLoader.indexDaily(context, stockCode, "" + requestOffset, dataCallback);
        } else {
            klineLoader.symbolDaily(context, stockCode, "" + requestOffset, dataCallback);
        }
    }

    /**
     * Created at construction with this fragment, so all six request paths share one listener.
     */
    StockMarketApi.StockMarketListener dataCallback = new PageResultHandlerWithReset(this);

    /**
     * Sets up the upper chart; Y scaling is off, so pinch zoom only stretches the time axis.
     */
    private void setupCandleChart() {
        candleChart.setOnChartGestureListener(this);
        candleChart.setOnChartValueSelectedListener(this);
        candleChart.setDescription("");
        candleChart.getLegend().setEnabled(false);
        candleChart.setScaleYEnabled(false);
        candleChart.setBorderColor(borderColor);
        candleChart.setBorderWidth(borderWidth);
        candleChart.setDrawBorders(true);
        // Replaces the chart's own touch listener with ChartTouchForwarderAlt, built with this
        // fragment.
        candleChart.setOnTouchListener(new ChartTouchForwarderAlt(this));
        candleChart.setOnDragFringeListener(new LeftFringeDragListenerAlt(this));
        XAxis xAxis = candleChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(axisTextSize);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        ChartMarkerView markerView = new ChartMarkerView(context, R.layout.custom_coordinate_view);
        markerView.setAlpha(0.9f);
        // The marker is attached to the x axis as its coordinate view and drawn at 90% opacity.
        xAxis.setCoordinateView(markerView);

        YAxis rightAxis = candleChart.getAxisRight();
        rightAxis.setTextSize(axisTextSize);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);

        // The first setDrawLabels(false) is overridden by the later setDrawLabels(true), so the
        // left axis shows four forced labels inside the plot area.
        YAxis leftAxis = candleChart.getAxisLeft();
        leftAxis.setTextSize(axisTextSize);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setFixedGrid(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawLabels(true);
        leftAxis.setLabelCount(4, true);
        leftAxis.setValueFormatter(new DefaultAxisFormatterAlt(this));
    }

    /**
     * Any period other than PERIOD_DAY, PERIOD_WEEK and PERIOD_MONTH sends no request at all.
     */
    final void dispatchRequest() {
        // Uses period as last set by onCreate or loadData.
        switch (period) {
            case PERIOD_DAY:
                requestPeriodDay();
                break;
            case PERIOD_WEEK:
                requestPeriodWeek();
                break;
            case PERIOD_MONTH:
                requestPeriodMonth();
                break;
        }
    }

    /**
     * Stores the type even without data, so the next build draws it; with data present the lower
     * chart is redrawn at once.
     */
    public void setIndicatorType(int type) {
        indicatorType = type;
        if (klineItems.size() != 0) {
            refreshIndicator();
        }
    }

    /**
     * Any other value leaves the lower chart as it was.
     */
    private void refreshIndicator() {
        // Reads the entry lists from the last build, so it must run after one of the build
        // methods.
        switch (indicatorType) {
            case INDICATOR_VOLUME:
                drawVolume();
                break;
            case INDICATOR_MACD:
                drawMacd();
                break;
            case INDICATOR_KDJ:
                drawKdj();
                break;
            case INDICATOR_BOLL:
                drawBoll();
                break;
            case INDICATOR_ROC:
                drawRoc();
                break;
        }
    }

    /**
     * Three ROC lines on the lower chart; only the first can be highlighted, so a touch selects
     * that line without a horizontal marker.
     */
    private void drawRoc() {
        // roc6Entries starts at x = 6, roc12Entries at 12 and roc24Entries at 24, so the lines
        // begin at different bars.
        LineDataSet lineData1 = new LineDataSet(roc6Entries, "");
        lineData1.setDrawValues(false);
        lineData1.setDrawCircles(false);
        lineData1.setHighlightEnabled(true);
        lineData1.setDrawHorizontalHighlightIndicator(false);
        lineData1.setColor(yellowLineColor);
        LineDataSet lineData2 = new LineDataSet(roc12Entries, "");
        lineData2.setDrawValues(false);
        lineData2.setDrawCircles(false);
        lineData2.setHighlightEnabled(false);
        lineData2.setColor(blueLineColor);
        LineDataSet lineData3 = new LineDataSet(roc24Entries, "");
        lineData3.setDrawValues(false);
        lineData3.setDrawCircles(false);
        lineData3.setHighlightEnabled(false);
        lineData3.setColor(pinkLineColor);
        LineData lines = new LineData();
        lines.addDataSet(lineData1);
        lines.addDataSet(lineData2);
        lines.addDataSet(lineData3);
        CombinedData data = new CombinedData(dateLabels);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        data.setDrawValues(false);
        data.setData(lines);
        barChart.setData(data);
        barChart.invalidate();
    }

    /**
     * Draws the three BOLL lines over the candles on the lower chart; the candles are the only
     * highlightable set here.
     */
    private void drawBoll() {
        LineDataSet lineData1 = new LineDataSet(bollUpperEntries, "");
        lineData1.setDrawValues(false);
        lineData1.setDrawCircles(false);
        lineData1.setHighlightEnabled(false);
        lineData1.setColor(yellowLineColor);
        LineDataSet lineData2 = new LineDataSet(bollMidEntries, "");
        lineData2.setDrawValues(false);
        lineData2.setDrawCircles(false);
        lineData2.setHighlightEnabled(false);
        lineData2.setColor(blueLineColor);
        LineDataSet lineData3 = new LineDataSet(bollLowerEntries, "");
        lineData3.setDrawValues(false);
        lineData3.setDrawCircles(false);
        lineData3.setHighlightEnabled(false);
        lineData3.setColor(pinkLineColor);
        LineData volumeLines = new LineData();
        volumeLines.addDataSet(lineData1);
        volumeLines.addDataSet(lineData2);
        volumeLines.addDataSet(lineData3);
        // Reuses candleEntries and upDownColors from the last build, so these candles match the
        // upper chart bar for bar.
        CandleDataSet candleDataSet = new CandleDataSet(candleEntries, "Candle DataSet");
        candleDataSet.setDrawValues(false);
        candleDataSet.setHighlightEnabled(true);
        candleDataSet.setDrawHorizontalHighlightIndicator(false);
        candleDataSet.setBarSpace(0.2f);
        candleDataSet.setColors(upDownColors);
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        CandleData candleData1 = new CandleData();
        candleData1.addDataSet(candleDataSet);
        CombinedData data = new CombinedData(dateLabels);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        data.setDrawValues(false);
        data.setData(volumeLines);
        data.setData(candleData1);
        barChart.setData(data);
        barChart.invalidate();
    }

    /**
     * The K line is the only highlightable set; D and J follow it in blue and pink.
     */
    private void drawKdj() {
        LineDataSet lineData1 = new LineDataSet(kEntries, "");
        lineData1.setDrawValues(false);
        lineData1.setDrawCircles(false);
        lineData1.setHighlightEnabled(true);
        lineData1.setDrawHorizontalHighlightIndicator(false);
        lineData1.setColor(yellowLineColor);
        LineDataSet lineData2 = new LineDataSet(dEntries, "");
        lineData2.setDrawValues(false);
        lineData2.setDrawCircles(false);
        lineData2.setHighlightEnabled(false);
        lineData2.setColor(blueLineColor);
        // jEntries already holds 3K − 2D from the build, e.g. K 80 and D 70 give J 100.
        LineDataSet lineData3 = new LineDataSet(jEntries, "");
        lineData3.setDrawValues(false);
        lineData3.setDrawCircles(false);
        lineData3.setHighlightEnabled(false);
        lineData3.setColor(pinkLineColor);
        LineData lines = new LineData();
        lines.addDataSet(lineData1);
        lines.addDataSet(lineData2);
        lines.addDataSet(lineData3);
        CombinedData data = new CombinedData(dateLabels);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        data.setDrawValues(false);
        data.setData(lines);
        barChart.setData(data);
        barChart.invalidate();
    }

    /**
     * DIF and DEA lines over the histogram bars; all three lists begin at x = 33, so fewer than 34
     * items leave this panel empty.
     */
    private void drawMacd() {
        LineDataSet lineData1 = new LineDataSet(macdDifEntries, "");
        lineData1.setDrawValues(false);
        lineData1.setDrawCircles(false);
        lineData1.setHighlightEnabled(true);
        lineData1.setDrawHorizontalHighlightIndicator(false);
        lineData1.setColor(yellowLineColor);
        LineDataSet lineData2 = new LineDataSet(macdDeaEntries, "");
        lineData2.setDrawValues(false);
        lineData2.setDrawCircles(false);
        lineData2.setHighlightEnabled(false);
        lineData2.setColor(blueLineColor);
        LineData lines = new LineData();
        lines.addDataSet(lineData1);
        lines.addDataSet(lineData2);
        BarData barData1 = new BarData();
        BarDataSet barDataSet = new BarDataSet(macdHistEntries, "Bar DataSet");
        // barColors has one colour per histogram bar: green below zero, red otherwise.
        barDataSet.setColors(barColors);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setHighlightEnabled(false);
        barDataSet.setDrawValues(false);
        barData1.addDataSet(barDataSet);
        CombinedData data = new CombinedData(dateLabels);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        data.setDrawValues(false);
        // Bar data is set before line data, but CombinedChart layers by data type, not by this
        // call order.
        data.setData(barData1);
        data.setData(lines);
        barChart.setData(data);
        barChart.invalidate();
    }

    /**
     * Volume bars share the candle colours, so each bar's colour matches its candle's.
     */
    private void drawVolume() {
        BarData barData = new BarData();
        BarDataSet barDataSet = new BarDataSet(barEntries, "Bar DataSet");
        barDataSet.setColors(upDownColors);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setHighlightEnabled(false);
        barDataSet.setDrawValues(false);
        barData.addDataSet(barDataSet);
        // This line follows the bar tops but has colour 0, which is fully transparent; it exists
        // so a touch has a highlightable set, since the bars themselves are not highlightable.
        LineDataSet volumeLineDataSet = new LineDataSet(volumeLineEntries, "");
        volumeLineDataSet.setDrawValues(false);
        volumeLineDataSet.setDrawCircles(false);
        volumeLineDataSet.setHighlightEnabled(true);
        volumeLineDataSet.setDrawHorizontalHighlightIndicator(false);
        volumeLineDataSet.setColor(0);
        LineData volumeLineData = new LineData();
        volumeLineData.addDataSet(volumeLineDataSet);
        CombinedData data = new CombinedData(dateLabels);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        data.setDrawValues(false);
        data.setData(barData);
        data.setData(volumeLineData);
        barChart.setData(data);
        barChart.invalidate();
    }

    /**
     * Lower chart with both Y axes and the x axis hidden; only the bars or lines and the border
     * are visible.
     */
    private void setupBarChart() {
        barChart.setBorderColor(borderColor);
        barChart.setBorderWidth(borderWidth);
        barChart.setDrawBorders(true);
        barChart.getLegend().setEnabled(false);
        barChart.setDescription("");
        barChart.setScaleYEnabled(false);

        // Needs context to be set, so this runs after onCreate.
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("正在加载数据...");
        loadingDialog.setCanceledOnTouchOutside(false);

        XAxis barXAxis = barChart.getXAxis();
        barXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        barXAxis.setTextSize(axisTextSize);
        barXAxis.setDrawGridLines(false);
        barXAxis.setEnabled(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setLabelCount(3, true);
        leftAxis.setTextSize(axisTextSize);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setEnabled(false);
        // No space below the lowest value, so volume bars start at the bottom border.
        leftAxis.setSpaceBottom(0f);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setLabelCount(3, true);
        rightAxis.setTextSize(axisTextSize);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        // Formatter built with this fragment, though the right axis is then disabled.
        rightAxis.setValueFormatter(new DecimalAxisFormatterAlt(this));
        rightAxis.setEnabled(false);
        rightAxis.setSpaceBottom(0f);
    }

    /**
     * Overwrites the context inherited from BaseFragment that onCreate and the setup methods use.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The highlighted x index is used directly as a klineItems position, which holds because every
     * build method gives item i the x value i. The four colours compare preClose with the raw
     * prices even in the adjusted modes; the prices copied depend on priceMode, and an unknown
     * mode leaves them at the KLineItem defaults.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (callback != null) {
            int index = h.getXIndex();
            KLineItem oneItem = klineItems.get(index);
            KLineItem newItem = new KLineItem();
            newItem.preClose = oneItem.preClose;
            newItem.date = oneItem.date;
            newItem.change = oneItem.change;
            newItem.changePercent = oneItem.changePercent;
            newItem.volume = oneItem.volume;
            newItem.amount = oneItem.amount;
            newItem.highColor = ChartColorUtils.pickColorByCompare(oneItem.preClose, oneItem.high);
            newItem.openColor = ChartColorUtils.pickColorByCompare(oneItem.preClose, oneItem.open);
            newItem.lowColor = ChartColorUtils.pickColorByCompare(oneItem.preClose, oneItem.low);
            newItem.closeColor = ChartColorUtils.pickColorByCompare(oneItem.preClose, oneItem.close);
            switch (priceMode) {
                case PRICE_RAW:
                    newItem.high = oneItem.high;
                    newItem.open = oneItem.open;
                    newItem.low = oneItem.low;
                    newItem.close = oneItem.close;
                    break;
                case PRICE_FORWARD:
                    newItem.high = oneItem.forwardHigh;
                    newItem.open = oneItem.forwardOpen;
                    newItem.low = oneItem.forwardLow;
                    newItem.close = oneItem.forwardClose;
                    break;
                case PRICE_BACKWARD:
                    newItem.high = oneItem.backwardHigh;
                    newItem.open = oneItem.backwardOpen;
                    newItem.low = oneItem.backwardLow;
                    newItem.close = oneItem.backwardClose;
                    break;
            }
            callback.onHorizontalEvent(newItem);
        }
    }

    @Override
    public void onNothingSelected() {
    }

    /////////////////////// ChartGestureListener methods /////////////////
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    /**
     * Any gesture other than a single tap, such as a drag or zoom, triggers onAction.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            if (callback != null) {
                callback.onAction();
            }
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float vX, float vY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY, float md2, float md3) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    /**
     * Rebuilds every series from the forward* prices; volume, dates and candle colours come from
     * the same fields in all three modes.
     */
    private void buildForwardChart(int cursor) {
        dateLabels = new ArrayList<>();
        candleEntries = new ArrayList<>();
        barEntries = new ArrayList<>();
        volumeLineEntries = new ArrayList<>();
        macdDifEntries = new ArrayList<>();
        macdDeaEntries = new ArrayList<>();
        macdHistEntries = new ArrayList<>();
        kEntries = new ArrayList<>();
        dEntries = new ArrayList<>();
        jEntries = new ArrayList<>();
        bollUpperEntries = new ArrayList<>();
        bollMidEntries = new ArrayList<>();
        bollLowerEntries = new ArrayList<>();
        roc6Entries = new ArrayList<>();
        roc12Entries = new ArrayList<>();
        roc24Entries = new ArrayList<>();
        // Indicator inputs, one slot per item; with an empty klineItems every array is empty and
        // the end index passed below is −1.
        double[] closePrices = new double[klineItems.size()];
        double[] highPrices = new double[klineItems.size()];
        double[] lowPrices = new double[klineItems.size()];
        for (int i=0; i<klineItems.size(); i++) {
            KLineItem item = klineItems.get(i);
            dateLabels.add("" + item.date);
            closePrices[i] = item.forwardClose;
            highPrices[i] = item.forwardHigh;
            lowPrices[i] = item.forwardLow;
            // x is the item index i, the invariant onValueSelected relies on.
            candleEntries.add(new CandleEntry(i, (float)item.forwardHigh, (float)item.forwardLow, (float)item.forwardOpen, (float)item.forwardClose));
            barEntries.add(new BarEntry((float)item.volume, i));
            volumeLineEntries.add(new Entry((float)item.volume, i));
            // Green when the raw close is below the raw open, red otherwise; a flat bar (close
            // equals open) is red.
            int upDownColor = item.close < item.open ? greenColor : redColor;
            upDownColors.add(upDownColor);
        }
        // 指标计算
        double[] ma5Data = new double[klineItems.size()];
        // Each result array is read in the loop below with a fixed offset, so slot 0 lines up with
        // the first bar that has a value; e.g. the period-5 result is read from index i − 4.
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 5, com.g.a.a.g.Sma, indicatorStateA, indicatorStateB, ma5Data);
        double[] ma10Data = new double[klineItems.size()];
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 10, com.g.a.a.g.Sma, indicatorStateA, indicatorStateB, ma10Data);
        double[] ma20Data = new double[klineItems.size()];
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 20, com.g.a.a.g.Sma, indicatorStateA, indicatorStateB, ma20Data);
        double[] macdDifData = new double[klineItems.size()];
        double[] macdDeaData = new double[klineItems.size()];
        double[] macdHistData = new double[klineItems.size()];
        // Results are read from i = 33 on with offset 33, so macdDifData[0] is drawn at bar 33.
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 12, 26, 9, indicatorStateA, indicatorStateB, macdDifData, macdDeaData, macdHistData);
        double[] kData = new double[klineItems.size()];
        double[] dData = new double[klineItems.size()];
        // kData and dData are read from i = 12 on, so K, D and J start at bar 12.
        closeIndicatorA.a(0, closePrices.length - 1, highPrices, lowPrices, closePrices, 9, 3, com.g.a.a.g.Ema, 3, com.g.a.a.g.Ema, indicatorStateA, indicatorStateB, kData, dData);
        double[] bollUpperData = new double[klineItems.size()];
        double[] bollMidData = new double[klineItems.size()];
        double[] bollLowerData = new double[klineItems.size()];
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 20, 2.0, 2.0, com.g.a.a.g.Sma, indicatorStateA, indicatorStateB, bollUpperData, bollMidData, bollLowerData);
        double[] roc6Data = new double[klineItems.size()];
        double[] roc12Data = new double[klineItems.size()];
        double[] roc24Data = new double[klineItems.size()];
        // The three calls differ only in the period argument, and each result is read with that
        // period as offset: 6, 12 and 24.
        closeIndicatorA.q(0, closePrices.length - 1, closePrices, 6, indicatorStateA, indicatorStateB, roc6Data);
        closeIndicatorA.q(0, closePrices.length - 1, closePrices, 12, indicatorStateA, indicatorStateB, roc12Data);
        closeIndicatorA.q(0, closePrices.length - 1, closePrices, 24, indicatorStateA, indicatorStateB, roc24Data);

        ArrayList<Entry> ma5Entries = new ArrayList<>();
        ArrayList<Integer> ma5Colors = new ArrayList<>();
        ArrayList<Entry> ma10Entries = new ArrayList<>();
        ArrayList<Entry> ma20Entries = new ArrayList<>();
        for (int i=0; i<closePrices.length; i++) {
            // The first four bars get a placeholder entry at the high price with colour 0
            // (transparent), so ma5Entries keeps one entry per bar and ma5Colors stays aligned;
            // from i = 4 the value is ma5Data[i − 4].
            if (i > 3) {
                double ma5 = ma5Data[i - 4];
                ma5Entries.add(new Entry((float) ma5, i));
                ma5Colors.add(yellowLineColor);
            } else {
                ma5Colors.add(0);
                ma5Entries.add(new Entry((float)highPrices[i], i));
            }
            // Only bars 9 and later get an MA10 point, so with 10 items the line has a single
            // point at x = 9.
            if (i > 8) {
                double ma10 = ma10Data[i - 9];
                ma10Entries.add(new Entry((float)ma10, i));
            }
            if (i > 18) {
                double ma20 = ma20Data[i - 19];
                ma20Entries.add(new Entry((float)ma20, i));
            }
            // Each bar from 33 on adds one histogram colour, DIF, DEA and histogram entry
            // together, keeping the four lists the same length.
            if (i > 32) {
                double macdDif = macdDifData[i - 33];
                double macdDea = macdDeaData[i - 33];
                double macdHist = macdHistData[i - 33];
                int macdBarColor = macdHist < 0 ? greenColor : redColor;
                barColors.add(macdBarColor);
                macdDifEntries.add(new Entry((float)macdDif, i));
                macdDeaEntries.add(new Entry((float)macdDea, i));
                macdHistEntries.add(new BarEntry((float)macdHist, i));
            }
            if (i > 11) {
                double kValue = kData[i - 12];
                double dValue = dData[i - 12];
                kEntries.add(new Entry((float)kValue, i));
                dEntries.add(new Entry((float)dValue, i));
                // J is derived here, not by the indicator call: 3 × K − 2 × D.
                jEntries.add(new Entry((float)(3 * kValue - 2 * dValue), i));
            }
            // Bands start at bar 19, the same offset as the 20-period average.
            if (i > 18) {
                double upper = bollUpperData[i - 19];
                double mid = bollMidData[i - 19];
                double lower = bollLowerData[i - 19];
                bollUpperEntries.add(new Entry((float)upper, i));
                bollMidEntries.add(new Entry((float)mid, i));
                bollLowerEntries.add(new Entry((float)lower, i));
            }
            // Each ROC line starts at its own period, so the 6-period line has points from x = 6.
            if (i > 5) {
                double roc6 = roc6Data[i - 6];
                roc6Entries.add(new Entry((float)roc6, i));
            }
            if (i > 11) {
                double roc12 = roc12Data[i - 12];
                roc12Entries.add(new Entry((float)roc12, i));
            }
            if (i > 23) {
                double roc24= roc24Data[i - 24];
                roc24Entries.add(new Entry((float)roc24, i));
            }
        }
        // 更新图标
        LineDataSet lineData1 = new LineDataSet(ma5Entries, "");
        lineData1.setDrawValues(false);
        lineData1.setDrawCircles(false);
        lineData1.setHighlightEnabled(false);
        // Per-point colours hide the four placeholder points, so the visible MA5 line starts at
        // bar 4.
        lineData1.setColors(ma5Colors);
        LineDataSet lineData2 = new LineDataSet(ma10Entries, "");
        lineData2.setDrawValues(false);
        lineData2.setDrawCircles(false);
        lineData2.setHighlightEnabled(false);
        lineData2.setColor(blueLineColor);
        LineDataSet lineData3 = new LineDataSet(ma20Entries, "");
        lineData3.setDrawValues(false);
        lineData3.setDrawCircles(false);
        lineData3.setHighlightEnabled(false);
        lineData3.setColor(pinkLineColor);
        LineData lines = new LineData();
        lines.addDataSet(lineData1);
        lines.addDataSet(lineData2);
        lines.addDataSet(lineData3);
        // set up candle data
        CandleDataSet candleDataSet = new CandleDataSet(candleEntries, "Candle DataSet");
        // Only the candles are highlightable on the upper chart, so a touch here always resolves
        // to a candle index.
        candleDataSet.setDrawValues(false);
        candleDataSet.setHighlightEnabled(true);
        candleDataSet.setBarSpace(0.2f);
        candleDataSet.setColors(upDownColors);
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        CandleData candleData1 = new CandleData();
        candleData1.addDataSet(candleDataSet);
        // 重置图标
        CombinedData klineCombined = new CombinedData(dateLabels);
        // Lines and candles go into one CombinedData carrying the date labels, replacing the
        // chart's previous data.
        klineCombined.setValueTextColor(Color.BLACK);
        klineCombined.setValueTextSize(9f);
        klineCombined.setDrawValues(false);
        klineCombined.setData(lines);
        klineCombined.setData(candleData1);
        candleChart.setData(klineCombined);
        candleChart.invalidate();
        // The visible range is set after setData, so it applies to the new bar count.
        candleChart.setVisibleXRangeMaximum(MAX_VISIBLE_BARS);
        candleChart.setVisibleXRangeMinimum(MIN_VISIBLE_BARS);
        // Redraws the lower chart from the lists just rebuilt, before both charts get their range
        // and scroll position.
        refreshIndicator();

        // Same limits as the top chart, so both show the same number of bars.
        barChart.setVisibleXRangeMaximum(MAX_VISIBLE_BARS);
        barChart.setVisibleXRangeMinimum(MIN_VISIBLE_BARS);
        // Both charts move to the same x, keeping the candles above their indicator bars; cursor
        // comes from drawByPriceMode's caller.
        candleChart.moveViewToX(cursor);
        barChart.moveViewToX(cursor);
        // The Y range then follows the visible bars as the user scrolls.
        candleChart.setAutoScaleMinMaxEnabled(true);
        barChart.setAutoScaleMinMaxEnabled(true);
        // Ends every build by closing the loading dialog, at once or after the 500 ms minimum.
        hideLoadingWhenReady();
    }

    /**
     * Same steps as buildForwardChart, but the candles and indicators use the backward* price
     * fields.
     */
    private void buildBackwardChart(int cursor) {
        // Every list is replaced, so entries from an earlier build never mix with this one.
        dateLabels = new ArrayList<>();
        candleEntries = new ArrayList<>();
        barEntries = new ArrayList<>();
        volumeLineEntries = new ArrayList<>();
        macdDifEntries = new ArrayList<>();
        macdDeaEntries = new ArrayList<>();
        macdHistEntries = new ArrayList<>();
        kEntries = new ArrayList<>();
        dEntries = new ArrayList<>();
        jEntries = new ArrayList<>();
        bollUpperEntries = new ArrayList<>();
        bollMidEntries = new ArrayList<>();
        bollLowerEntries = new ArrayList<>();
        roc6Entries = new ArrayList<>();
        roc12Entries = new ArrayList<>();
        roc24Entries = new ArrayList<>();
        double[] closePrices = new double[klineItems.size()];
        double[] highPrices = new double[klineItems.size()];
        double[] lowPrices = new double[klineItems.size()];
        for (int i=0; i<klineItems.size(); i++) {
            KLineItem item = klineItems.get(i);
            dateLabels.add("" + item.date);
            // Highs, lows and closes here are the backward* fields, so every average, MACD, KDJ,
            // BOLL and ROC value differs from the other modes while volume does not.
            closePrices[i] = item.backwardClose;
            highPrices[i] = item.backwardHigh;
            lowPrices[i] = item.backwardLow;
            candleEntries.add(new CandleEntry(i, (float)item.backwardHigh, (float)item.backwardLow, (float)item.backwardOpen, (float)item.backwardClose));
            barEntries.add(new BarEntry((float)item.volume, i));
            volumeLineEntries.add(new Entry((float)item.volume, i));
            // Colour still compares the raw close and open, not the backward* ones.
            int upDownColor = item.close < item.open ? greenColor : redColor;
            upDownColors.add(upDownColor);
        }
        // 指标计算
        double[] ma5Data = new double[klineItems.size()];
        // Same calls and offsets as in buildForwardChart, only fed with backward* prices.
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 5, com.g.a.a.g.Sma, indicatorStateA, indicatorStateB, ma5Data);
        double[] ma10Data = new double[klineItems.size()];
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 10, com.g.a.a.g.Sma, indicatorStateA, indicatorStateB, ma10Data);
        double[] ma20Data = new double[klineItems.size()];
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 20, com.g.a.a.g.Sma, indicatorStateA, indicatorStateB, ma20Data);
        double[] macdDifData = new double[klineItems.size()];
        double[] macdDeaData = new double[klineItems.size()];
        double[] macdHistData = new double[klineItems.size()];
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 12, 26, 9, indicatorStateA, indicatorStateB, macdDifData, macdDeaData, macdHistData);
        double[] kData = new double[klineItems.size()];
        double[] dData = new double[klineItems.size()];
        closeIndicatorA.a(0, closePrices.length - 1, highPrices, lowPrices, closePrices, 9, 3, com.g.a.a.g.Ema, 3, com.g.a.a.g.Ema, indicatorStateA, indicatorStateB, kData, dData);
        double[] bollUpperData = new double[klineItems.size()];
        double[] bollMidData = new double[klineItems.size()];
        double[] bollLowerData = new double[klineItems.size()];
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 20, 2.0, 2.0, com.g.a.a.g.Sma, indicatorStateA, indicatorStateB, bollUpperData, bollMidData, bollLowerData);
        double[] roc6Data = new double[klineItems.size()];
        double[] roc12Data = new double[klineItems.size()];
        double[] roc24Data = new double[klineItems.size()];
        closeIndicatorA.q(0, closePrices.length - 1, closePrices, 6, indicatorStateA, indicatorStateB, roc6Data);
        closeIndicatorA.q(0, closePrices.length - 1, closePrices, 12, indicatorStateA, indicatorStateB, roc12Data);
        closeIndicatorA.q(0, closePrices.length - 1, closePrices, 24, indicatorStateA, indicatorStateB, roc24Data);
        ArrayList<Entry> ma5Entries = new ArrayList<>();
        ArrayList<Integer> ma5Colors = new ArrayList<>();
        ArrayList<Entry> ma10Entries = new ArrayList<>();
        ArrayList<Entry> ma20Entries = new ArrayList<>();
        // Offsets match buildForwardChart exactly; changing one here without the other two build
        // methods would misalign the modes.
        for (int i=0; i<closePrices.length; i++) {
            if (i > 3) {
                double ma5 = ma5Data[i - 4];
                ma5Entries.add(new Entry((float) ma5, i));
                ma5Colors.add(yellowLineColor);
            } else {
                ma5Colors.add(0);
                ma5Entries.add(new Entry((float)highPrices[i], i));
            }
            if (i > 8) {
                double ma10 = ma10Data[i - 9];
                ma10Entries.add(new Entry((float)ma10, i));
            }
            if (i > 18) {
                double ma20 = ma20Data[i - 19];
                ma20Entries.add(new Entry((float)ma20, i));
            }
            if (i > 32) {
                double macdDif = macdDifData[i - 33];
                double macdDea = macdDeaData[i - 33];
                double macdHist = macdHistData[i - 33];
                int macdBarColor = macdHist < 0 ? greenColor : redColor;
                barColors.add(macdBarColor);
                macdDifEntries.add(new Entry((float)macdDif, i));
                macdDeaEntries.add(new Entry((float)macdDea, i));
                macdHistEntries.add(new BarEntry((float)macdHist, i));
            }
            if (i > 11) {
                double kValue = kData[i - 12];
                double dValue = dData[i - 12];
                kEntries.add(new Entry((float)kValue, i));
                dEntries.add(new Entry((float)dValue, i));
                jEntries.add(new Entry((float)(3 * kValue - 2 * dValue), i));
            }
            if (i > 18) {
                double upper = bollUpperData[i - 19];
                double mid = bollMidData[i - 19];
                double lower = bollLowerData[i - 19];
                bollUpperEntries.add(new Entry((float)upper, i));
                bollMidEntries.add(new Entry((float)mid, i));
                bollLowerEntries.add(new Entry((float)lower, i));
            }
            if (i > 5) {
                double roc6 = roc6Data[i - 6];
                roc6Entries.add(new Entry((float)roc6, i));
            }
            if (i > 11) {
                double roc12 = roc12Data[i - 12];
                roc12Entries.add(new Entry((float)roc12, i));
            }
            if (i > 23) {
                double roc24= roc24Data[i - 24];
                roc24Entries.add(new Entry((float)roc24, i));
            }
        }
        // 更新图标
        LineDataSet lineData1 = new LineDataSet(ma5Entries, "");
        lineData1.setDrawValues(false);
        lineData1.setDrawCircles(false);
        lineData1.setHighlightEnabled(false);
        lineData1.setColors(ma5Colors);
        LineDataSet lineData2 = new LineDataSet(ma10Entries, "");
        lineData2.setDrawValues(false);
        lineData2.setDrawCircles(false);
        lineData2.setHighlightEnabled(false);
        lineData2.setColor(blueLineColor);
        LineDataSet lineData3 = new LineDataSet(ma20Entries, "");
        lineData3.setDrawValues(false);
        lineData3.setDrawCircles(false);
        lineData3.setHighlightEnabled(false);
        lineData3.setColor(pinkLineColor);
        LineData lines = new LineData();
        lines.addDataSet(lineData1);
        lines.addDataSet(lineData2);
        lines.addDataSet(lineData3);
        // set up candle data
        CandleDataSet candleDataSet = new CandleDataSet(candleEntries, "Candle DataSet");
        candleDataSet.setDrawValues(false);
        candleDataSet.setHighlightEnabled(true);
        candleDataSet.setBarSpace(0.2f);
        candleDataSet.setColors(upDownColors);
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        CandleData candleData1 = new CandleData();
        candleData1.addDataSet(candleDataSet);
        // 重置图标
        CombinedData klineCombined = new CombinedData(dateLabels);
        klineCombined.setValueTextColor(Color.BLACK);
        klineCombined.setValueTextSize(9f);
        klineCombined.setDrawValues(false);
        klineCombined.setData(lines);
        klineCombined.setData(candleData1);
        candleChart.setData(klineCombined);
        candleChart.invalidate();
        candleChart.setVisibleXRangeMaximum(MAX_VISIBLE_BARS);
        candleChart.setVisibleXRangeMinimum(MIN_VISIBLE_BARS);
        // Rebuilds the lower chart from these backward* lists.
        refreshIndicator();

        barChart.setVisibleXRangeMaximum(MAX_VISIBLE_BARS);
        barChart.setVisibleXRangeMinimum(MIN_VISIBLE_BARS);
        candleChart.moveViewToX(cursor);
        barChart.moveViewToX(cursor);
        candleChart.setAutoScaleMinMaxEnabled(true);
        barChart.setAutoScaleMinMaxEnabled(true);
        hideLoadingWhenReady();
    }

    /**
     * Same steps as buildForwardChart, but the candles and indicators use the raw high, low, open
     * and close.
     */
    private void buildRawChart(int cursor) {
        // Fresh lists again, so switching back to raw prices drops all adjusted entries.
        dateLabels = new ArrayList<>();
        candleEntries = new ArrayList<>();
        barEntries = new ArrayList<>();
        volumeLineEntries = new ArrayList<>();
        macdDifEntries = new ArrayList<>();
        macdDeaEntries = new ArrayList<>();
        macdHistEntries = new ArrayList<>();
        kEntries = new ArrayList<>();
        dEntries = new ArrayList<>();
        jEntries = new ArrayList<>();
        bollUpperEntries = new ArrayList<>();
        bollMidEntries = new ArrayList<>();
        bollLowerEntries = new ArrayList<>();
        roc6Entries = new ArrayList<>();
        roc12Entries = new ArrayList<>();
        roc24Entries = new ArrayList<>();
        double[] closePrices = new double[klineItems.size()];
        double[] highPrices = new double[klineItems.size()];
        double[] lowPrices = new double[klineItems.size()];
        for (int i=0; i<klineItems.size(); i++) {
            KLineItem item = klineItems.get(i);
            dateLabels.add("" + item.date);
            // Raw close, high and low feed the indicators below.
            closePrices[i] = item.close;
            highPrices[i] = item.high;
            lowPrices[i] = item.low;
            // Candle bodies use the raw prices, the same values onValueSelected reports for
            // PRICE_RAW.
            candleEntries.add(new CandleEntry(i, (float)item.high, (float)item.low, (float)item.open, (float)item.close));
            barEntries.add(new BarEntry((float)item.volume, i));
            volumeLineEntries.add(new Entry((float)item.volume, i));
            int upDownColor = item.close < item.open ? greenColor : redColor;
            upDownColors.add(upDownColor);
        }
        // 指标计算
        double[] ma5Data = new double[klineItems.size()];
        // Same indicator sequence and shared state objects as the adjusted builds.
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 5, com.g.a.a.g.Sma, indicatorStateA, indicatorStateB, ma5Data);
        double[] ma10Data = new double[klineItems.size()];
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 10, com.g.a.a.g.Sma, indicatorStateA, indicatorStateB, ma10Data);
        double[] ma20Data = new double[klineItems.size()];
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 20, com.g.a.a.g.Sma, indicatorStateA, indicatorStateB, ma20Data);
        double[] macdDifData = new double[klineItems.size()];
        double[] macdDeaData = new double[klineItems.size()];
        double[] macdHistData = new double[klineItems.size()];
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 12, 26, 9, indicatorStateA, indicatorStateB, macdDifData, macdDeaData, macdHistData);
        double[] kData = new double[klineItems.size()];
        double[] dData = new double[klineItems.size()];
        closeIndicatorA.a(0, closePrices.length - 1, highPrices, lowPrices, closePrices, 9, 3, com.g.a.a.g.Ema, 3, com.g.a.a.g.Ema, indicatorStateA, indicatorStateB, kData, dData);
        double[] bollUpperData = new double[klineItems.size()];
        double[] bollMidData = new double[klineItems.size()];
        double[] bollLowerData = new double[klineItems.size()];
        closeIndicatorA.a(0, closePrices.length - 1, closePrices, 20, 2.0, 2.0, com.g.a.a.g.Sma, indicatorStateA, indicatorStateB, bollUpperData, bollMidData, bollLowerData);
        double[] roc6Data = new double[klineItems.size()];
        double[] roc12Data = new double[klineItems.size()];
        double[] roc24Data = new double[klineItems.size()];
        closeIndicatorA.q(0, closePrices.length - 1, closePrices, 6, indicatorStateA, indicatorStateB, roc6Data);
        closeIndicatorA.q(0, closePrices.length - 1, closePrices, 12, indicatorStateA, indicatorStateB, roc12Data);
        closeIndicatorA.q(0, closePrices.length - 1, closePrices, 24, indicatorStateA, indicatorStateB, roc24Data);
        ArrayList<Entry> ma5Entries = new ArrayList<>();
        ArrayList<Integer> ma5Colors = new ArrayList<>();
        ArrayList<Entry> ma10Entries = new ArrayList<>();
        ArrayList<Entry> ma20Entries = new ArrayList<>();
        // Same placeholder and offset rules as the other builds: MA5 from 4, MA10 from 9, MA20 and
        // BOLL from 19, MACD from 33, KDJ from 12.
        for (int i=0; i<closePrices.length; i++) {
            if (i > 3) {
                double ma5 = ma5Data[i - 4];
                ma5Entries.add(new Entry((float) ma5, i));
                ma5Colors.add(yellowLineColor);
            } else {
                ma5Colors.add(0);
                ma5Entries.add(new Entry((float)highPrices[i], i));
            }
            if (i > 8) {
                double ma10 = ma10Data[i - 9];
                ma10Entries.add(new Entry((float)ma10, i));
            }
            if (i > 18) {
                double ma20 = ma20Data[i - 19];
                ma20Entries.add(new Entry((float)ma20, i));
            }
            if (i > 32) {
                double macdDif = macdDifData[i - 33];
                double macdDea = macdDeaData[i - 33];
                double macdHist = macdHistData[i - 33];
                int macdBarColor = macdHist < 0 ? greenColor : redColor;
                barColors.add(macdBarColor);
                macdDifEntries.add(new Entry((float)macdDif, i));
                macdDeaEntries.add(new Entry((float)macdDea, i));
                macdHistEntries.add(new BarEntry((float)macdHist, i));
            }
            if (i > 11) {
                double kValue = kData[i - 12];
                double dValue = dData[i - 12];
                kEntries.add(new Entry((float)kValue, i));
                dEntries.add(new Entry((float)dValue, i));
                jEntries.add(new Entry((float)(3 * kValue - 2 * dValue), i));
            }
            if (i > 18) {
                double upper = bollUpperData[i - 19];
                double mid = bollMidData[i - 19];
                double lower = bollLowerData[i - 19];
                bollUpperEntries.add(new Entry((float)upper, i));
                bollMidEntries.add(new Entry((float)mid, i));
                bollLowerEntries.add(new Entry((float)lower, i));
            }
            if (i > 5) {
                double roc6 = roc6Data[i - 6];
                roc6Entries.add(new Entry((float)roc6, i));
            }
            if (i > 11) {
                double roc12 = roc12Data[i - 12];
                roc12Entries.add(new Entry((float)roc12, i));
            }
            if (i > 23) {
                double roc24= roc24Data[i - 24];
                roc24Entries.add(new Entry((float)roc24, i));
            }
        }
        // 更新图标
        LineDataSet lineData1 = new LineDataSet(ma5Entries, "");
        lineData1.setDrawValues(false);
        lineData1.setDrawCircles(false);
        lineData1.setHighlightEnabled(false);
        lineData1.setColors(ma5Colors);
        LineDataSet lineData2 = new LineDataSet(ma10Entries, "");
        lineData2.setDrawValues(false);
        lineData2.setDrawCircles(false);
        lineData2.setHighlightEnabled(false);
        lineData2.setColor(blueLineColor);
        LineDataSet lineData3 = new LineDataSet(ma20Entries, "");
        lineData3.setDrawValues(false);
        lineData3.setDrawCircles(false);
        lineData3.setHighlightEnabled(false);
        lineData3.setColor(pinkLineColor);
        LineData lines = new LineData();
        lines.addDataSet(lineData1);
        lines.addDataSet(lineData2);
        lines.addDataSet(lineData3);
        // set up candle data
        CandleDataSet candleDataSet = new CandleDataSet(candleEntries, "Candle DataSet");
        candleDataSet.setDrawValues(false);
        candleDataSet.setHighlightEnabled(true);
        candleDataSet.setBarSpace(0.2f);
        candleDataSet.setColors(upDownColors);
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        CandleData candleData1 = new CandleData();
        candleData1.addDataSet(candleDataSet);
        // 重置图标
        CombinedData klineCombined = new CombinedData(dateLabels);
        klineCombined.setValueTextColor(Color.BLACK);
        klineCombined.setValueTextSize(9f);
        klineCombined.setDrawValues(false);
        klineCombined.setData(lines);
        klineCombined.setData(candleData1);
        candleChart.setData(klineCombined);
        candleChart.invalidate();
        candleChart.setVisibleXRangeMaximum(MAX_VISIBLE_BARS);
        candleChart.setVisibleXRangeMinimum(MIN_VISIBLE_BARS);
        // Lower chart follows the raw-price lists built above.
        refreshIndicator();

        barChart.setVisibleXRangeMaximum(MAX_VISIBLE_BARS);
        barChart.setVisibleXRangeMinimum(MIN_VISIBLE_BARS);
        // Both charts move to the same cursor, as in the other builds.
        candleChart.moveViewToX(cursor);
        barChart.moveViewToX(cursor);
        candleChart.setAutoScaleMinMaxEnabled(true);
        barChart.setAutoScaleMinMaxEnabled(true);
        hideLoadingWhenReady();
    }

    /**
     * Total height that layoutChartHeights splits between the two chart boxes; it must be set
     * before that first call.
     */
    private int chartHeight;

    public void setChartHeight(int height) {
        chartHeight = height;
    }

    private boolean layoutDone = false;
    /**
     * Runs once only: later calls and later setChartHeight values change nothing. The top box gets
     * about 73% and the bottom about 36% of chartHeight, each cut down to an int and pulled up by
     * 3%; e.g. 1000 gives roughly 730, 360 and 30. getView() must be non-null, and both boxes need
     * RelativeLayout.LayoutParams or the casts fail.
     */
    public void layoutChartHeights() {
        if (!layoutDone) {
            layoutDone = true;
            float topBottomMargin = chartHeight * 0.03f;
            int bottomHeight = (int) (chartHeight * (0.3 + 2.0f * 0.03f));
            int topHeight = (int) (chartHeight * (0.7 + 0.03f));

            View topBox = ((View)getView().findViewById(R.id.topChart));
            RelativeLayout.LayoutParams ltop = (RelativeLayout.LayoutParams) topBox.getLayoutParams();
            ltop.height = topHeight;
            ltop.topMargin = (int) (-topBottomMargin);
            topBox.invalidate();
            topBox.setBackgroundColor(0x00000000);

            View bottomBox = ((View)getView().findViewById(R.id.bottomChart));
            RelativeLayout.LayoutParams lbottom = (RelativeLayout.LayoutParams) bottomBox.getLayoutParams();
            lbottom.height = bottomHeight;
            lbottom.topMargin = (int)(-topBottomMargin);
            // The bottom box also gets a negative bottom margin of the same size, so it overlaps
            // whatever lies under it.
            lbottom.bottomMargin = (int) (-topBottomMargin);
            bottomBox.invalidate();
            bottomBox.setBackgroundColor(0x00000000);
        }
    }

    /**
     * Keeps the dialog up at least 500 ms after showLoading, e.g. a build 200 ms after it posts
     * DismissDialogTaskAlt with a 300 ms delay. If showLoading never ran, lastLoadTime is 0, so
     * the difference is large and the dialog is dismissed at once.
     */
    private void hideLoadingWhenReady() {
        long diff = System.currentTimeMillis() - lastLoadTime;
        if (diff >= 500) {
            loadingDialog.dismiss();
        } else {
            candleChart.postDelayed(new DismissDialogTaskAlt(this), 500 - diff);
        }
    }

    /**
     * Records the time before showing, so hideLoadingWhenReady measures from here.
     */
    final void showLoading() {
        lastLoadTime = System.currentTimeMillis();
        loadingDialog.show();
    }
}
