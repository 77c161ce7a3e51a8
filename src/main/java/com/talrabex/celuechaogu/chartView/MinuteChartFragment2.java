/*
 * Draws an intraday price line chart above a volume chart, either for one day or for several days
 * side by side. load stores the stock code and modes, then either polls fetchData every 30 seconds
 * on one background thread or calls fetchSnapshot once; each picks a StockMarketApi request by
 * queryMode and passes a callback that carries the result back, as SingleDayLoadCallback does into
 * renderSingleDay. Both render paths append ChartItems to dataList at their chart x positions, so
 * onValueSelected can turn a highlighted index back into an item. setAxisRange builds the price
 * and change-rate axes around preClose, and setupVolumeAxes styles the volume chart. onCreate must
 * run before rendering, because it builds the loader, number format and colours.
 */
package com.talrabex.celuechaogu.chartView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.home.BaseFragment;
import com.talrabex.celuechaogu.customViews.ChartMarkerView;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.StockMarketApi;
import com.talrabex.celuechaogu.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MinuteChartFragment2 extends BaseFragment implements OnChartGestureListener,
        OnChartValueSelectedListener {

    /**
     * Values for the "type" argument; only TYPE_REALTIME lets onCreateView show the animated
     * end-point marker.
     */
    public static final int TYPE_REALTIME = 0;
    public static final int TYPE_HISTORY = 1;

    private String TAG = getClass().getSimpleName();

    /**
     * Marker view that EndPointListener keeps on the last price point; it is visible only for
     * realtime charts while showEndPoint holds.
     */
    View endPoint;
    /**
     * Four-decimal format read by DecimalAxisFormatter2 for volume labels.
     */
    DecimalFormat priceFormat;

    /**
     * Price chart; ChartTouchForwarder3 copies its touches to barChart, the volume chart below it.
     */
    LineChart lineChart;
    CombinedChart barChart;

    /**
     * Single-thread poller, replaced on every load in refresh mode 0 and stopped in onDestroy.
     */
    private ScheduledExecutorService scheduler;
    private String stockCode;

    /**
     * 0 selects the index requests and any other value the symbol requests, in both fetchData and
     * fetchSnapshot.
     */
    private int queryMode;
    /**
     * 0 polls every 30 seconds, 1 fetches once, and any other value fetches nothing.
     */
    private int refreshMode;
    private int chartType;

    private int textSize;

    /**
     * Time of the last item drawn by renderSingleDay, sent with each polling request; it is null
     * on the first poll.
     */
    private String lastDate;
    private ChartCallbackAdapter listener;
    private int volumeColor;
    private int fillColor;
    private int lineColor;
    private int maColor;

    private int dashLength = ClcgApplication.dpToPx(4.0F);
    private int dashGap = ClcgApplication.dpToPx(3.0F);
    private int borderColor = Color.argb(85, 128, 128, 128);
    private float borderWidth = 0.5f;

    /**
     * Indexed by chart x position, so h.getXIndex() in onValueSelected reads it directly.
     * SingleDayLoadCallback and renderMultiDay only append to it.
     */
    public List<ChartItem> dataList = new ArrayList<>();
    private StockMarketApi dataLoader;
    /**
     * Only the first renderSingleDay animates; later polls redraw without animation.
     */
    private boolean needAnimate = true;
    private boolean showEndPoint = true;
    /**
     * Minimum number of x slots per day in renderMultiDay; day i starts at x = 49 * i, so the
     * third day (i = 2) starts at 98.
     */
    private int pointsPerDay = 49;

    /**
     * Last end-circle position in chart coordinates, kept so EndPointListener can skip repeats.
     */
    float endX;
    float endY;
    /**
     * Makes adjustLayout resize the charts only once.
     */
    private boolean layoutAdjusted = false;
    private int height;
    /**
     * Reference price for the axes and change ratios; setPreClose sets it, and renderMultiDay
     * overwrites it with each item's open.
     */
    private double preClose;

    public void setPreClose(double preClose) {
        this.preClose = preClose;
    }

    public void setListener(ChartCallbackAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataLoader = new StockMarketApi();
        textSize = 12;
        priceFormat = new DecimalFormat("###0.0000");
        // Reads the inherited context's resources, so context must already be set here.
        volumeColor = context.getResources().getColor(R.color.candle_line_minute_volume);
        lineColor = context.getResources().getColor(R.color.candle_line_minute_line);
        fillColor = context.getResources().getColor(R.color.candle_line_minute_fill);
        maColor = context.getResources().getColor(R.color.candle_line_minute_ma);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing argument leaves chartType at 0, which is TYPE_REALTIME.
            chartType = arguments.getInt("type");
        }

        Log.d(TAG, "type: " + chartType);
    }

    /**
     * Stores the type in the arguments Bundle, where onCreate reads it back.
     */
    public static MinuteChartFragment2 newInstance(int chartType) {
        MinuteChartFragment2 fragment = new MinuteChartFragment2();
        Bundle args = new Bundle();
        args.putInt("type", chartType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_line_horizontal, null);
        View blockView = view.findViewById(R.id.blockView);
        // This overlay view swallows all touches that land on it.
        blockView.setOnTouchListener(new ConsumeTouchListener(this));

        lineChart = (LineChart) view.findViewById(R.id.combinedChart);
        lineChart.setOnChartGestureListener(MinuteChartFragment2.this);
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setDescription("");
        lineChart.getLegend().setEnabled(false);
        // Each touch on the price chart is also fed to barChart, so both charts track the same
        // gesture.
        lineChart.setOnTouchListener(new ChartTouchForwarder3(this));
        lineChart.setBorderColor(borderColor);
        lineChart.setBorderWidth(borderWidth);
        lineChart.setDrawBorders(true);


        barChart = (CombinedChart) view.findViewById(R.id.barChart);
        barChart.setDescription("");
        barChart.getLegend().setEnabled(false);
        barChart.setBorderColor(borderColor);
        barChart.setBorderWidth(borderWidth);
        barChart.setDrawBorders(true);

        endPoint = view.findViewById(R.id.endPoint);
        // hideEndPoint only affects views created after it is called, besides hiding an existing
        // marker.
        if (chartType == TYPE_REALTIME && showEndPoint) {
            LogUtils.logDebug(TAG, "showEndPoint_显示呼吸点");
            endPoint.setVisibility(View.VISIBLE);
            // Fades the marker from 0 to 1 and back to 0 over 2 seconds, repeating for as long as
            // the view lives.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(endPoint, "alpha", 0, 1, 0);
            alpha.setDuration(2000);
            alpha.setRepeatMode(ValueAnimator.RESTART);
            alpha.setRepeatCount(ValueAnimator.INFINITE);
            alpha.start();

            // The chart reports its end-circle position through this listener, which moves the
            // marker.
            lineChart.setOnCalculate(new EndPointListener(this));
        } else {
            endPoint.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public void load(int queryMode, String stockCode, int refreshMode) {
        this.stockCode = stockCode;
        this.queryMode = queryMode;
        this.refreshMode = refreshMode;

        switch (this.refreshMode) {
            case 0:
                // Stops any earlier poller, so repeated load calls do not stack up periodic
                // fetches.
                if (scheduler != null) {
                    scheduler.shutdownNow();
                }
                scheduler = Executors.newSingleThreadScheduledExecutor();
                RefreshTask2 task = new RefreshTask2(this);
                // Runs at once and then every 30 seconds on the scheduler thread, so fetchData
                // starts its requests off the main thread.
                scheduler.scheduleAtFixedRate(task, 0L, 30, TimeUnit.SECONDS);
                break;
            case 1:
                // One-off five-day request instead of polling.
                fetchSnapshot();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.logDebug(TAG, "onDestroy");
        if (scheduler != null) {
            // shutdownNow also cancels the queued periodic run and interrupts a run in progress.
            scheduler.shutdown();
            scheduler.shutdownNow();
        }
        super.onDestroy();
    }

    /**
     * Called by RefreshTask2 on the scheduler thread; both requests start from lastDate.
     */
    final void fetchData() {
        if (queryMode == 0) {
            requestDailyData();
        } else {
            requestRangeData();
        }
    }

    /**
     * Five-day request, index or symbol by queryMode, made once by load in refresh mode 1.
     */
    private void fetchSnapshot() {
        if (queryMode == 0) {
            requestMinuteData();
        } else {
            requestMinuteRangeData();
        }
    }

    private void requestDailyData() {
        dataLoader.indexMinutes(context, stockCode, lastDate, new SingleDayLoadCallback(this));
    }

    private void requestRangeData() {
        dataLoader.symbolMinutes(context, stockCode, lastDate, new PageDataCallback(this));
    }

    private void requestMinuteData() {
        dataLoader.indexFiveDays(context, stockCode, "", new ChartReloadCallback(this));
    }

    private void requestMinuteRangeData() {
        dataLoader.symbolFiveDays(context, stockCode, "", new ChartRefreshCallback(this));
    }

    final void renderSingleDay() {
        // dataList must not be empty here, or get(-1) throws.
        lastDate = dataList.get(dataList.size() - 1).time;

        // Starting from the integer extremes lets the first real price replace both bounds.
        float minPrice = Integer.MAX_VALUE;
        float maxPrice = Integer.MIN_VALUE;

        ArrayList<String> times = new ArrayList<String>();

        ArrayList<Entry> execEntries = new ArrayList<Entry>();
        ArrayList<Entry> averageEntries = new ArrayList<Entry>();

        ArrayList<Entry> volumeLineEntries = new ArrayList<Entry>();

        List<BarEntry> volumeEntries = new ArrayList<BarEntry>();
        // Pads the day to at least 241 x slots, so a partial day fills only the left part; for
        // example, 120 items give 241 labels, 121 of them blank.
        int length = dataList.size() > 241 ? dataList.size() : 241;
        for (int i = 0; i < length; i++) {
            if (i < dataList.size()) {
                ChartItem item = dataList.get(i);
                // Each item's open is overwritten with preClose before its change ratio is
                // computed.
                item.open = preClose;
                computeChangeRatio(item);

                times.add(item.time);

                // The price line plots each item's high value.
                float y1 = (float) item.high;
                execEntries.add(new Entry(y1, i));
                volumeEntries.add(new BarEntry((float) item.amount, i));
                volumeLineEntries.add(new Entry((float) item.amount, i));

                // Running mean of high over items 0 to i; highs 10, 11 and 12 give 10, 10.5 and
                // 11. The mean is also stored in item.change for the selection callback.
                float y2 = averageClose(i + 1);
                item.change = y2;
                averageEntries.add(new Entry(y2, i));

                maxPrice = y1 > maxPrice ? y1 : maxPrice;
                minPrice = y1 < minPrice ? y1 : minPrice;
            } else {
                times.add("");
            }
        }

        // Both axes are scaled from the plotted highs and preClose.
        setAxisRange(minPrice, maxPrice);

        LineDataSet execSet = new LineDataSet(execEntries, "分时线");
        execSet.setDrawValues(false);
        execSet.setDrawCircles(false);
        execSet.setHighlightEnabled(true);
        execSet.setDrawFilled(true);
        execSet.setFillColor(fillColor);
        execSet.setFillAlpha(117);
        execSet.setColor(lineColor);

        LineDataSet averageSet = new LineDataSet(averageEntries, "分时均线");
        averageSet.setDrawValues(false);
        averageSet.setDrawCircles(false);
        averageSet.setHighlightEnabled(false);
        averageSet.setDrawFilled(false);
        averageSet.setColor(maColor);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(execSet);
        dataSets.add(averageSet);

        LineData priceChartData = new LineData(times, dataSets);

        lineChart.setData(priceChartData);
        lineChart.setScaleEnabled(false);

        lineChart.invalidate();
        // needAnimate is cleared before animating, so later polls redraw without animation.
        if (needAnimate) {
            needAnimate = false;
            lineChart.animateX(400);
        }

        setupVolumeAxes();

        BarData bardata = new BarData();
        BarDataSet barDataSet1 = new BarDataSet(volumeEntries, "Bar DataSet");
        barDataSet1.setColor(volumeColor);
        barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet1.setHighlightEnabled(true);
        barDataSet1.setDrawValues(false);
        bardata.addDataSet(barDataSet1);

        // Transparent line over the same volumes, highlightable with only a vertical indicator, so
        // touches on the volume chart mark an x position.
        LineDataSet volumeLineSet = new LineDataSet(volumeLineEntries, "隐藏折线图");
        volumeLineSet.setColor(Color.TRANSPARENT);
        volumeLineSet.setDrawValues(false);
        volumeLineSet.setDrawCircles(false);
        volumeLineSet.setHighlightEnabled(true);
        volumeLineSet.setDrawHorizontalHighlightIndicator(false);

        LineData lineData = new LineData();
        lineData.addDataSet(volumeLineSet);

        // Both charts share the same times list, so their x indices line up.
        CombinedData combinedData = new CombinedData(times);
        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        combinedData.setDrawValues(false);
        combinedData.setData(bardata);
        combinedData.setData(lineData);

        barChart.setData(combinedData);
        barChart.setScaleEnabled(false);

        barChart.invalidate();
    }

    /**
     * Sets the price axis and the change-rate axis so that preClose sits in the middle, plus a
     * dashed preClose line.
     */
    private void setAxisRange(float lowPrice, float highPrice) {
        String lowPrice2 = StringUtils.formatDecimal(lowPrice);
        String highPrice2 = StringUtils.formatDecimal(highPrice);
        String preCloseS = StringUtils.formatDecimal(preClose);

        float maxPrice, minPrice;
        float maxChangeRate, minChangeRate;
        //基准价为最高最低时，界限是基准点上，下2%.
        if (lowPrice2.equals(highPrice2) && highPrice2.equals(preCloseS)) {
            maxPrice = (float) (preClose + preClose * 0.02);
            minPrice = (float) (preClose - preClose * 0.02);
            maxChangeRate = 0.02f;
            minChangeRate = -0.02f;
        } else {
            // Symmetric around preClose by the larger distance plus 5%: with preClose 10, low 9.8
            // and high 10.3, range = 0.3 * 1.05 = 0.315, so the axis runs from 9.685 to 10.315.
            double range = Math.max(Math.abs(highPrice - preClose), Math.abs(lowPrice - preClose)) * 1.05;
            maxPrice = (float) (preClose + range);
            minPrice = (float) (preClose - range);

            // preClose must be non-zero; otherwise these rates are infinite or NaN.
            maxChangeRate = (float) (maxPrice / preClose - 1);
            minChangeRate = (float) (minPrice / preClose - 1);
        }

        XAxis timeAxis = lineChart.getXAxis();
        timeAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        timeAxis.setTextSize(textSize);
        timeAxis.setDrawGridLines(false);

        ChartMarkerView mvRight = new ChartMarkerView(context, R.layout.custom_coordinate_view);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setTextSize(textSize);
        // The right axis holds the change rate times 10000, so 0.0315 becomes 315;
        // PercentAxisFormatter2 turns it into label text.
        rightAxis.setAxisMinValue(minChangeRate * 10000);
        rightAxis.setAxisMaxValue(maxChangeRate * 10000);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setShowOnlyMinMax(true);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setValueFormatter(new PercentAxisFormatter2(this));
        rightAxis.setCoordinateView(mvRight);

        ChartMarkerView mvLeft = new ChartMarkerView(context, R.layout.custom_coordinate_view);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextSize(textSize);
        leftAxis.setAxisMinValue(minPrice);
        leftAxis.setAxisMaxValue(maxPrice);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setShowOnlyMinMax(true);

        // Removes the previous preClose line, so repeated renders keep only one.
        leftAxis.removeAllLimitLines();
        LimitLine ll = new LimitLine((float) preClose);
        ll.enableDashedLine(dashLength, dashGap, 0);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll.setTextColor(Color.BLACK);
        ll.setTextSize(12.0f);
        // The label uses the same formatDecimal as the left axis values, so the two read alike.
        ll.setLabel(StringUtils.formatDecimal(preClose));
        leftAxis.addLimitLine(ll);
        leftAxis.setCoordinateView(mvLeft);
        leftAxis.setValueFormatter(new PriceAxisFormatter(this));
    }

    /**
     * Stores the distance from preClose in average and the ratio in changeRate; for example, high
     * 10.2 with preClose 10 gives 0.2 and 0.02.
     */
    private void computeChangeRatio(ChartItem item) {
        item.average = item.high - preClose;
        item.changeRate = item.average / preClose;
    }

    /**
     * Mean of high over the first count items of the field dataList; count must be between 1 and
     * its size.
     */
    private float averageClose(int count) {
        double result = 0;
        for (int j = 0; j < count; j++) {
            result += dataList.get(j).high;
        }
        return (float) (result / count);
    }

    /**
     * Same mean, but over the passed list, whose name hides the field.
     */
    private float averageOf(int total, List<ChartItem> dataList) {
        double result = 0;
        for (int j = 0; j < total; j++) {
            result += dataList.get(j).high;
        }
        return (float) (result / total);
    }

    /**
     * Days come in ascending key order from the TreeMap; each day gets its own line and mean line,
     * and one fill spans all days.
     */
    void renderMultiDay(TreeMap<Integer, ArrayList<ChartItem>> data) {
        ArrayList<String> times = new ArrayList<String>();
        ArrayList<String> dates = new ArrayList<String>();

        ArrayList<ILineDataSet> priceSets = new ArrayList<ILineDataSet>();
        ArrayList<Entry> totalEntries = new ArrayList<Entry>();
        BarData volumeSets = new BarData();
        LineData totalLineEntries = new LineData();

        List<BarEntry> volumeEntries = new ArrayList<BarEntry>();
        ArrayList<Entry> totalLineVolumeEntries = new ArrayList<Entry>();

        int i = 0;
        float minPrice = Integer.MAX_VALUE;
        float maxPrice = Integer.MIN_VALUE;
        for (Map.Entry<Integer, ArrayList<ChartItem>> entry : data.entrySet()) {

            Integer date = entry.getKey();
            // Keys above 2147483637 get an empty date label; other keys use their decimal text.
            dates.add(date > 2147483637 ? "" : date + "");

            int startIndex = pointsPerDay * i;

            ArrayList<Entry> execEntries = new ArrayList<Entry>();

            ArrayList<Entry> averageEntries = new ArrayList<Entry>();

            ArrayList<ChartItem> dataList = entry.getValue();
            // Each day is padded to at least pointsPerDay slots with blank labels.
            int lengh = dataList.size() > pointsPerDay ? dataList.size() : pointsPerDay;

            for (int j = 0; j < lengh; j++) {

                ChartItem item;
                if (j < dataList.size()) {
                    item = dataList.get(j);

                    // Each item's ratio is taken against its own open, and after the loop preClose
                    // holds the last item's open, which setAxisRange then uses.
                    preClose = item.open;
                    computeChangeRatio(item);

                    times.add(item.label);

                    float y1 = (float) item.high;
                    float y2 = (float) item.amount;
                    Entry execEntry = new Entry(y1, j + startIndex);
                    execEntries.add(execEntry);
                    totalEntries.add(execEntry);
                    volumeEntries.add(new BarEntry(y2, j + startIndex));
                    totalLineVolumeEntries.add(new Entry(y2, j + startIndex));

                    // Running mean of high within this day only, restarting at each day.
                    float y3 = averageOf(j + 1, dataList);
                    item.change = y3;
                    averageEntries.add(new Entry(y3, j + startIndex));

                    maxPrice = y1 > maxPrice ? y1 : maxPrice;
                    minPrice = y1 < minPrice ? y1 : minPrice;
                } else {
                    // Padding slots get an empty ChartItem, so this.dataList stays aligned with
                    // the x positions.
                    item = new ChartItem();
                    times.add("");
                }

                this.dataList.add(item);
            }

            LineDataSet execSet = new LineDataSet(execEntries, "分时图");
            execSet.setDrawValues(false);
            execSet.setDrawCircles(false);
            execSet.setHighlightEnabled(true);
            execSet.setDrawFilled(false);
            execSet.setColor(lineColor);

            LineDataSet averageSet = new LineDataSet(averageEntries, "分时均线");
            averageSet.setDrawValues(false);
            averageSet.setDrawCircles(false);
            averageSet.setHighlightEnabled(false);
            averageSet.setDrawFilled(false);
            averageSet.setColor(maColor);

            priceSets.add(execSet);
            priceSets.add(averageSet);

            i++;
        }

        // A single transparent set over every day's prices draws the fill as one area, while the
        // per-day sets draw unfilled lines.
        LineDataSet totalSet = new LineDataSet(totalEntries, "分时图");
        totalSet.setDrawValues(false);
        totalSet.setDrawCircles(false);
        totalSet.setHighlightEnabled(false);
        totalSet.setDrawFilled(true);
        totalSet.setColor(Color.TRANSPARENT);
        totalSet.setFillAlpha(117);
        totalSet.setFillColor(fillColor);

        priceSets.add(totalSet);

        setAxisRange(minPrice, maxPrice);

        XAxis xAxis = lineChart.getXAxis();
        // The x axis shows one date label per day, in key order.
        xAxis.setDrawSpecifiedValues(dates);

        LineData priceChartData = new LineData(times, priceSets);

        lineChart.setData(priceChartData);
        lineChart.setScaleEnabled(false);

        lineChart.invalidate();

        setupVolumeAxes();

        LineDataSet totalVolumeSet = new LineDataSet(totalLineVolumeEntries, "隐藏折线图");
        totalVolumeSet.setColor(Color.TRANSPARENT);
        totalVolumeSet.setDrawValues(false);
        totalVolumeSet.setDrawCircles(false);
        totalVolumeSet.setHighlightEnabled(true);
        totalVolumeSet.setDrawHorizontalHighlightIndicator(false);

        totalLineEntries.addDataSet(totalVolumeSet);

        BarDataSet barDataSet1 = new BarDataSet(volumeEntries, "Bar DataSet");
        barDataSet1.setColor(volumeColor);
        barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
        // The bars themselves are not highlightable; the transparent volume line carries the
        // highlight.
        barDataSet1.setHighlightEnabled(false);
        barDataSet1.setDrawValues(false);

        volumeSets.addDataSet(barDataSet1);

        CombinedData combinedData = new CombinedData(times);
        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        combinedData.setDrawValues(false);
        combinedData.setData(totalLineEntries);
        combinedData.setData(volumeSets);

        barChart.setData(combinedData);
        barChart.setScaleEnabled(false);

        barChart.invalidate();
    }

    /**
     * Gives both volume axes three labels and no bottom space, so bars start at the chart floor;
     * every axis is disabled, so no labels are drawn.
     */
    private void setupVolumeAxes() {
        XAxis volumeTimeAxis = barChart.getXAxis();
        volumeTimeAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        volumeTimeAxis.setTextSize(textSize);
        volumeTimeAxis.setDrawGridLines(false);
        volumeTimeAxis.setEnabled(false);

        YAxis leftVolumeAxis = barChart.getAxisLeft();
        leftVolumeAxis.setLabelCount(3, true);
        leftVolumeAxis.setTextSize(textSize);
        leftVolumeAxis.setDrawGridLines(true);
        leftVolumeAxis.setDrawZeroLine(false);
        leftVolumeAxis.setEnabled(false);
        leftVolumeAxis.setSpaceBottom(0f);


        YAxis rightVolumeYAxis = barChart.getAxisRight();
        rightVolumeYAxis.setLabelCount(3, true);
        rightVolumeYAxis.setTextSize(textSize);
        rightVolumeYAxis.setDrawGridLines(false);
        rightVolumeYAxis.setDrawZeroLine(false);

        rightVolumeYAxis.setValueFormatter(new DecimalAxisFormatter2(this));
        rightVolumeYAxis.setEnabled(false);
        rightVolumeYAxis.setSpaceBottom(0f);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Only gestures other than a single tap reach listener.onAction.
        if (lastPerformedGesture == ChartTouchListener.ChartGesture.SINGLE_TAP) {
            return;
        } else if (listener != null) {
            listener.onAction();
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
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY, float x, float y) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (listener != null) {
            // The highlight index is used directly as a dataList index, so dataList must hold an
            // item for that x position.
            int xValue = h.getXIndex();
            ChartItem chartItem = dataList.get(xValue);
            listener.onCombinedEvent(chartItem);
        }
    }

    @Override
    public void onNothingSelected() {
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Sizes the charts once from height, which setHeight must set first. The price chart takes 73%
     * and the volume chart 36%, each shifted by 3% with negative margins; for example, height 1000
     * gives 730, 360 and margins of -30. getView() must already exist.
     */
    public void adjustLayout() {
        if (!layoutAdjusted) {
            layoutAdjusted = true;
            int barChartHeight = (int) (height * (0.3 + 2 * 0.03f));
            int lineChartHeight = (int) (height * (0.7 + 0.03f));
            float unwantedSpaceBetween2Charts = height * 0.03f;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineChart.getLayoutParams();
            layoutParams.height = lineChartHeight;
            layoutParams.topMargin = (int) -unwantedSpaceBetween2Charts;//上下都往外扩展3%
            lineChart.invalidate();

            lineChart.setBackgroundColor(Color.TRANSPARENT);

            View bottomChart = getView().findViewById(R.id.bottomChart);
            RelativeLayout.LayoutParams barLayoutParams = (RelativeLayout.LayoutParams) bottomChart.getLayoutParams();
            barLayoutParams.height = barChartHeight;
            barLayoutParams.topMargin = (int) -unwantedSpaceBetween2Charts;
            barLayoutParams.bottomMargin = (int) -unwantedSpaceBetween2Charts;
            bottomChart.invalidate();

            bottomChart.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void hideEndPoint() {
        // Later onCreateView calls skip the marker, and an existing marker is hidden at once.
        showEndPoint = false;
        if (endPoint != null) {
            endPoint.setVisibility(View.INVISIBLE);
        }
    }
}
