/*
 * Draws an intraday price line with its running average above a volume chart, either as one day
 * refreshed live or as several days side by side. configure picks the path: realtime mode runs a
 * fetch at once and then every 30 seconds, and its callback appends records to items and calls
 * updateCharts. History mode fetches once, and for kind 0 the grouped map goes to renderGrouped.
 * Both render paths share preClose with setAxisRange and give both charts the same x labels, and
 * onValueSelected maps a highlighted x index back into items.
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
import com.talrabex.celuechaogu.customViews.ChartMarkerView;
import com.talrabex.celuechaogu.home.BaseFragment;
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

public class MinuteChartFragment extends BaseFragment implements OnChartGestureListener,
        OnChartValueSelectedListener {

    /**
     * Values for the period argument of configure; any other value stores the settings but starts
     * no loading.
     */
    public static final int MODE_REALTIME = 0;
    public static final int MODE_HISTORY = 1;
    /**
     * Records behind the charts in x-index order; the realtime callbacks append to it,
     * renderGrouped adds one entry per slot including padding, and updateCharts reads its last
     * entry.
     */
    public List<ChartItem> items = new ArrayList<>();
    LineChart priceChart;
    CombinedChart volumeChart;
    DecimalFormat decimalFormat;
    private String tag = getClass().getSimpleName();
    private StockMarketApi dataManager;
    private ScheduledExecutorService refreshExecutor;
    private String stockCode;
    /**
     * 0 selects the index fetches (indexMinutes, indexFiveDays); any other value selects the
     * symbol fetches.
     */
    private int kind;
    private int mode;
    private int textSize;
    /**
     * Reference price for the percentage axis, the dashed limit line and each record's change;
     * renderGrouped overwrites it with each record's open as it goes.
     */
    private double preClose;
    /**
     * Read from the "type" argument in onCreate; 0 shows the pulsing end-point marker, and any
     * other value hides it.
     */
    private int chartType;
    private int fillColor;
    private int maColor;
    private int lineColor;
    private int volumeColor;
    /**
     * Dash and gap of the previous-close limit line, converted from dp to pixels.
     */
    private int dashLength = ClcgApplication.dpToPx(4.0F);
    private int dashGap = ClcgApplication.dpToPx(3.0F);
    private int borderColor = Color.argb(0x55, 0x80, 0x80, 0x80);
    private float borderWidth = 0.5f;
    private ChartCallbackAdapter selectionListener;
    /**
     * Lets updateCharts play its 400 ms x animation only on the first render.
     */
    private boolean firstLoad = true;
    /**
     * Time of the newest record seen by updateCharts, passed to the realtime fetches; it is null
     * until the first render.
     */
    private String lastDate;
    /**
     * In renderGrouped, each group starts right after the previous group's slots, and each group
     * takes at least this many slots. For example, with groups of at most 49 records, the third
     * group (k = 2) starts at 98.
     */
    private int minutePoints = 49;
    /**
     * endPointX and endPointY hold the last position the chart reported, so a repeated report
     * leaves the marker where it is.
     */
    View endPoint;
    float endPointX;
    float endPointY;
    /**
     * Kept so onDestroyView can cancel the infinitely repeating fade.
     */
    private ObjectAnimator endPointAnimator;
    /**
     * Makes applyTotalHeight take effect only on its first call.
     */
    private boolean heightApplied = false;

    public void setPreClose(double preClose) {
        this.preClose = preClose;
    }

    public void setSelectionListener(ChartCallbackAdapter selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = new StockMarketApi();
        textSize = 12;
        decimalFormat = new DecimalFormat("###0.0000");
        volumeColor = context.getResources().getColor(R.color.candle_line_minute_volume);
        lineColor = context.getResources().getColor(R.color.candle_line_minute_line);
        fillColor = context.getResources().getColor(R.color.candle_line_minute_fill);
        maColor = context.getResources().getColor(R.color.candle_line_minute_ma);
        Bundle args = getArguments();
        if (args != null) {
            chartType = args.getInt("type");
        }
        Log.d(tag, "type: " + chartType);
    }

    /**
     * chartType is stored as "type" and read back in onCreate as chartType.
     */
    public static MinuteChartFragment newInstance(int chartType) {
        Bundle args = new Bundle();
        MinuteChartFragment fragment = new MinuteChartFragment();
        args.putInt("type", chartType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_line, null);
        View blockView = view.findViewById(R.id.blockView);
        // The block view handles all of its own touches through BlockTouchListener.
        blockView.setOnTouchListener(new BlockTouchListener(this));
        priceChart = (LineChart) view.findViewById(R.id.combinedChart);
        priceChart.setOnChartGestureListener(this);
        priceChart.setOnChartValueSelectedListener(this);
        priceChart.setDescription("");
        priceChart.getLegend().setEnabled(false);
        // The volume chart receives every touch the price chart gets, so both react to the same
        // gesture.
        priceChart.setOnTouchListener(new ChartTouchForwarder2(this));

        priceChart.setBorderColor(borderColor);
        priceChart.setBorderWidth(borderWidth);
        priceChart.setDrawBorders(true);

        volumeChart = (CombinedChart) view.findViewById(R.id.barChart);
        volumeChart.setDescription("");
        volumeChart.getLegend().setEnabled(false);

        volumeChart.setBorderColor(borderColor);
        volumeChart.setBorderWidth(borderWidth);
        volumeChart.setDrawBorders(true);

        endPoint = view.findViewById(R.id.endPoint);
        // Only chart type 0 shows the marker: it fades 0 to 1 to 0 every 2 seconds without end,
        // and EndPointCalculateListener keeps it on the line's last point.
        if (chartType == 0) {
            endPoint.setVisibility(View.VISIBLE);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(endPoint,
                    "alpha",0,1f, 0);
            alpha.setDuration(2000);
            alpha.setRepeatMode(ValueAnimator.RESTART);
            alpha.setRepeatCount(ValueAnimator.INFINITE);
            alpha.start();
            endPointAnimator = alpha;
            priceChart.setOnCalculate(new EndPointCalculateListener(this));
        } else {
            endPoint.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Stops the endless fade along with the view; the field is cleared so a later view starts
        // its own animator.
        if (endPointAnimator != null) {
            endPointAnimator.cancel();
            endPointAnimator = null;
        }
        super.onDestroyView();
    }

    /**
     * Stores the target and starts loading for period: realtime replaces any earlier schedule with
     * a single thread that runs RefreshTask at once and then every 30 seconds, while history runs
     * one five-day fetch now.
     */
    public void configure(int kind, String stockCode, int period) {
        this.stockCode = stockCode;
        this.kind = kind;
        this.mode = period;
        switch (mode) {
            case MODE_REALTIME:
                // Stopping the old executor first keeps only one refresh schedule alive when
                // configure is called again.
                if (refreshExecutor != null) {
                    refreshExecutor.shutdownNow();
                }
                refreshExecutor = Executors.newSingleThreadScheduledExecutor();
                refreshExecutor.scheduleAtFixedRate(new RefreshTask(this),
                        0, 30, TimeUnit.SECONDS);
                break;
            case MODE_HISTORY:
                loadByMode();
                break;
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.logDebug(tag,"onDestroy");
        // Ends the refresh schedule; shutdownNow also interrupts a fetch that is running.
        if (refreshExecutor != null) {
            refreshExecutor.shutdown();
            refreshExecutor.shutdownNow();
        }
        super.onDestroy();
    }

    /**
     * Called by RefreshTask on the executor's thread; kind chooses the index or symbol minute
     * fetch.
     */
    final void loadData() {
        if (kind == 0) {
            fetchMinuteData();
        } else {
            fetchDayData();
        }
    }

    /**
     * Fetch the five-day data according to kind.
     */
    private void loadByMode() {
        if (kind == 0) {
            fetchTrendData();
        } else {
            fetchKlineData();
        }
    }


    private void fetchMinuteData() {
        dataManager.indexMinutes(context, stockCode, lastDate, new FirstLoadCallback(this));
    }

    private void fetchDayData() {
        dataManager.symbolMinutes(context, stockCode, lastDate, new RefreshLoadCallback(this));
    }

    private void fetchTrendData() {
        dataManager.indexFiveDays(context, stockCode, "", new ReloadCallback(this));
    }

    private void fetchKlineData() {
        dataManager.symbolFiveDays(context, stockCode, "", new MultiDayRenderCallback(this));
    }

    /**
     * Rebuilds both charts from items for a single day and needs at least one record. The x axis
     * has at least 241 slots, so with 100 records the line fills the first 100 slots and the rest
     * get blank labels. Each record's open is set to preClose and its change computed before high
     * is plotted as price, amount as a volume bar and a hidden line, and the running mean of highs
     * as the average line.
     */
    final void updateCharts() {
        lastDate = items.get(items.size() - 1).time;
        // Extremes start near plus and minus 2^31, so the first record replaces both.
        float maxValue = -2.1474836E9f;
        float minValue = 2.1474836E9f;

        ArrayList<String> xAxis = new ArrayList<>();
        ArrayList<Entry> firstLineData = new ArrayList<>();
        ArrayList<Entry> avgLineData = new ArrayList<>();
        ArrayList<Entry> hiddenLineData = new ArrayList<>();
        List<BarEntry> barData = new ArrayList<>();

        int minute = items.size() > 241 ? items.size() : 241;
        for (int i = 0; i < minute; i++) {
            if (i < items.size()) {
                ChartItem item = items.get(i);
                item.open = preClose;
                computeChange(item);
                xAxis.add(item.time);

                float value = (float) item.high;
                firstLineData.add(new Entry(value, i));
                barData.add(new BarEntry((float) item.amount, i));
                hiddenLineData.add(new Entry((float) item.amount, i));

                // Running mean of the highs up to this record: highs 10, 12 and 14 give 10, 11 and
                // 12.
                avgLineData.add(new Entry(averageOfRecords(i + 1), i));
                if (value > maxValue) {
                    maxValue = value;
                }
                minValue = value < minValue ? value : minValue;
            } else {
                xAxis.add("");
            }
        }

        // The price axes are fitted to the highs only, the same values the line plots.
        setAxisRange(minValue, maxValue);

        LineDataSet firstLineSet = new LineDataSet(firstLineData, "分时线");
        firstLineSet.setDrawValues(false);
        firstLineSet.setDrawCircles(false);
        firstLineSet.setHighlightEnabled(true);
        firstLineSet.setDrawFilled(true);
        firstLineSet.setFillColor(fillColor);
        // 117 out of 255 is roughly 46% opacity for the area under the line.
        firstLineSet.setFillAlpha(117);
        firstLineSet.setColor(lineColor);

        LineDataSet scondLineSet = new LineDataSet(avgLineData, "分时均线");
        scondLineSet.setDrawValues(false);
        scondLineSet.setDrawCircles(false);
        scondLineSet.setHighlightEnabled(false);
        scondLineSet.setDrawFilled(false);
        scondLineSet.setColor(maColor);

        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(firstLineSet);
        sets.add(scondLineSet);
        LineData data = new LineData(xAxis, sets);

        priceChart.setData(data);
        priceChart.setScaleEnabled(false);
        priceChart.invalidate();

        if (firstLoad) {
            firstLoad = false;
            priceChart.animateX(400);
        }

        setupBarAxes();

        BarData _barData = new BarData();
        BarDataSet barSet = new BarDataSet(barData, "Bar DataSet");
        barSet.setColor(volumeColor);
        barSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barSet.setHighlightEnabled(true);
        barSet.setDrawValues(false);
        _barData.addDataSet(barSet);

        // A transparent line over the same volumes gives the volume chart a series that can be
        // highlighted without being seen; only its vertical highlight line is drawn.
        LineDataSet lineSet = new LineDataSet(hiddenLineData, "隐藏折线图");
        lineSet.setColor(Color.TRANSPARENT);
        lineSet.setDrawValues(false);
        lineSet.setDrawCircles(false);
        lineSet.setHighlightEnabled(true);
        lineSet.setDrawHorizontalHighlightIndicator(false);
        LineData _data = new LineData();
        _data.addDataSet(lineSet);

        // Both charts use the same label list, so an x index refers to the same record in each.
        CombinedData combinedData = new CombinedData(xAxis);
        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        combinedData.setDrawValues(false);
        combinedData.setData(_barData);
        combinedData.setData(_data);
        volumeChart.setData(combinedData);
        volumeChart.setScaleEnabled(false);
        volumeChart.invalidate();
    }


    /**
     * Sets both price axes symmetric about preClose: the left axis in price, the right axis as the
     * same bounds in percent change times 10000, labelled by PercentAxisFormatter.
     */
    private void setAxisRange(float minValue, float maxValue) {

        String sMin = StringUtils.formatDecimal(minValue);
        String sMax = StringUtils.formatDecimal(maxValue);
        String sPreclose = StringUtils.formatDecimal(preClose);

        float top = 0;
        float bottom = 0;
        float leftTop = 0;
        float leftBottom = 0;
        // When min, max and preClose print the same, a flat line, a fixed 2% band is used:
        // preClose 10 gives 9.8 to 10.2 on the left and -200 to 200 on the right.
        if (sMin.equals(sMax) && sMax.equals(sPreclose)) {
            leftTop = (float) (preClose + preClose * 0.02);
            leftBottom = (float) (preClose - preClose * 0.02);
            top = 0.02f;
            bottom = -0.02f;
        } else {
            // The half-range is the larger gap from preClose to either extreme, plus 5%: preClose
            // 10, min 9.6 and max 10.2 give 0.42, so the left axis spans 9.58 to 10.42 and the
            // right axis -420 to 420.
            double px = Math.max(
                    Math.abs(maxValue - preClose),
                    Math.abs(minValue - preClose)) * 1.05d;
            leftTop = (float) (preClose + px);
            leftBottom = (float) (preClose - px);
            top = (float) (leftTop / preClose - 1);
            bottom = (float) (leftBottom / preClose - 1);
        }

        XAxis xAxis = priceChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(textSize);
        xAxis.setDrawGridLines(false);
        ChartMarkerView markerView = new ChartMarkerView(context, R.layout.custom_coordinate_view);

        YAxis rightAxis = priceChart.getAxisRight();
        rightAxis.setTextSize(textSize);
        // Scaled by 10000, so 100 on this axis stands for 1%.
        rightAxis.setAxisMinValue(10000 * bottom);
        rightAxis.setAxisMaxValue(10000 * top);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setShowOnlyMinMax(true);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setValueFormatter(new PercentAxisFormatter(this));
        rightAxis.setCoordinateView(markerView);

        YAxis leftAxis = priceChart.getAxisLeft();
        leftAxis.setTextSize(textSize);
        leftAxis.setAxisMinValue(leftBottom);
        leftAxis.setAxisMaxValue(leftTop);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setShowOnlyMinMax(true);
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        LimitLine preLine = new LimitLine((float) preClose); // add limit line
        preLine.enableDashedLine(dashLength, dashGap, 0f);
        preLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        preLine.setTextColor(Color.BLACK);
        preLine.setTextSize(12f);
        preLine.setLabel(StringUtils.formatDecimal(preClose));
        leftAxis.addLimitLine(preLine);
        markerView = new ChartMarkerView(context, R.layout.custom_coordinate_view);
        leftAxis.setCoordinateView(markerView);
        leftAxis.setValueFormatter(new YAxisPriceFormatter(this));
    }

    /**
     * Stores the high's difference from preClose in average and that difference over preClose in
     * changeRate: high 10.5 with preClose 10 gives 0.5 and 0.05.
     */
    private void computeChange(ChartItem kItem) {
        kItem.average = kItem.high - preClose;
        kItem.changeRate = kItem.average / preClose;
    }

    /**
     * Mean of the highs of items 0 to endIndex - 1; callers pass i + 1, so endIndex is at least 1.
     */
    private float averageOfRecords(int endIndex) {
        double value = 0f;
        for (int j = 0; j < endIndex; j++) {
            ChartItem subItem = items.get(j);
            value += subItem.high;
        }
        value /= endIndex;
        return (float) value;
    }

    /**
     * Same mean taken over one group's records only, so the average line starts again at each
     * group.
     */
    private float averageOfList(int endIndex, List<ChartItem> records) {
        double value = 0f;
        for (int j = 0; j < endIndex; j++) {
            ChartItem subItem = records.get(j);
            value += subItem.high;
        }
        value /= endIndex;
        return (float) value;
    }

    /**
     * Draws several days side by side: each map entry, in key order, becomes a group of at least
     * minutePoints slots with its own price and average lines, and one extra filled series spans
     * all groups. Every slot, padding included, adds one entry to items.
     */
    void renderGrouped(TreeMap<Integer, ArrayList<ChartItem>> markUp) {
        ArrayList<String> xDatas = new ArrayList<>();
        ArrayList<String> xShownValues = new ArrayList<>();
        List<ILineDataSet> lines = new ArrayList<>();
        ArrayList<Entry> minuteEntryGroup;
        ArrayList<Entry> averageEntryGroup;
        ArrayList<Entry> eData = new ArrayList<>();
        BarData barData = new BarData();
        LineData lineData = new LineData();
        List<BarEntry> bars = new ArrayList<>();
        ArrayList<Entry> hiddenLines = new ArrayList<>();

        // find the maxValue and minValue
        float maxValue = -2.1474836E9f;
        float minValue = 2.1474836E9f;
        int k = 0;
        for (Map.Entry<Integer, ArrayList<ChartItem>> entry : markUp.entrySet()) {
            Integer xShownValues_key = entry.getKey();
            String sKey = "";
            // Keys above 2147483637 get a blank shown label; every other key is shown as its
            // decimal text.
            if (xShownValues_key > 2147483637)
                sKey = "";
            else
                sKey = "" + xShownValues_key;
            xShownValues.add(sKey);
            LogUtils.logDebug(tag, "xShownValues_key: " + xShownValues_key);
            // Index of this group's first x slot, equal to the number of slots that earlier groups
            // used.
            int start = xDatas.size();
            minuteEntryGroup = new ArrayList<Entry>();
            averageEntryGroup = new ArrayList<Entry>();
            List<ChartItem> records = entry.getValue();
            int s = records.size() > minutePoints ?
                    records.size() : minutePoints;
            for (int i = 0; i < s; i++) {
                ChartItem kItem;
                if (i < records.size()) {
                    kItem = records.get(i);
                    // preClose follows each record's open, so changes are measured from that open,
                    // and setAxisRange later centres on the last record's open.
                    preClose = kItem.open;
                    computeChange(kItem);
                    xDatas.add(kItem.label);
                    float value = (float) kItem.high;
                    float volume = (float) kItem.amount;
                    Entry priceEntry = new Entry(value, start + i);
                    minuteEntryGroup.add(priceEntry);
                    eData.add(priceEntry);
                    bars.add(new BarEntry(volume, start + i));
                    hiddenLines.add(new Entry(volume, start + i));
                    averageEntryGroup.add(new Entry(averageOfList(i + 1, records), start + i));
                    if (value > maxValue) {
                        maxValue = value;
                    }
                    minValue = value < minValue ? value : minValue;
                } else {
                    // A padding slot gets a blank ChartItem so items stays aligned with the x
                    // indices.
                    kItem = new ChartItem();
                    xDatas.add("");
                }
                items.add(kItem);
            }
            LineDataSet set = new LineDataSet(minuteEntryGroup, "分时图");
            set.setDrawValues(false);
            set.setDrawCircles(false);
            set.setHighlightEnabled(true);
            set.setDrawFilled(false);
            set.setColor(lineColor);

            LineDataSet set2 = new LineDataSet(averageEntryGroup, "分时均线");
            set2.setDrawValues(false);
            set2.setDrawCircles(false);
            set2.setHighlightEnabled(false);
            set2.setDrawFilled(false);
            set2.setColor(maColor);

            lines.add(set);
            lines.add(set2);
            k++;
        }
        // The fill under the price is drawn once across all groups by this transparent line, since
        // the per-group lines have filling turned off.
        LineDataSet set = new LineDataSet(eData, "分时图");
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setHighlightEnabled(false);
        set.setDrawFilled(true);
        set.setColor(Color.TRANSPARENT);
        set.setFillAlpha(117);
        set.setFillColor(fillColor);
        lines.add(set);

        setAxisRange(minValue, maxValue);

        XAxis xAxis = priceChart.getXAxis();
        // The x axis receives one label per group, the keys collected above.
        xAxis.setDrawSpecifiedValues(xShownValues);

        LineData _data = new LineData(xDatas, lines);
        priceChart.setData(_data);
        priceChart.setScaleEnabled(false);
        priceChart.invalidate();

        setupBarAxes();

        LineDataSet lineSet = new LineDataSet(hiddenLines, "隐藏折线图");
        lineSet.setColor(Color.TRANSPARENT);
        lineSet.setDrawValues(false);
        lineSet.setDrawCircles(false);
        lineSet.setHighlightEnabled(true);
        lineSet.setDrawHorizontalHighlightIndicator(false);
        lineData.addDataSet(lineSet);

        BarDataSet barDataSet = new BarDataSet(bars, "Bar DataSet");
        barDataSet.setColor(volumeColor);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // The bars cannot be highlighted here; highlights on the volume chart come only from the
        // hidden line.
        barDataSet.setHighlightEnabled(false);
        barDataSet.setDrawValues(false);
        barData.addDataSet(barDataSet);

        CombinedData combinedData = new CombinedData(xDatas);
        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        combinedData.setDrawValues(false);
        combinedData.setData(lineData);
        combinedData.setData(barData);
        volumeChart.setData(combinedData);
        volumeChart.setScaleEnabled(false);
        volumeChart.invalidate();
    }

    /**
     * Sets up the volume chart's axes with drawing turned off and no extra space below the lowest
     * value; both render paths call it.
     */
    private void setupBarAxes() {
        XAxis xAxis = volumeChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(textSize);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(false);
        YAxis leftAxis1 = volumeChart.getAxisLeft();
        leftAxis1.setLabelCount(3, true);
        leftAxis1.setTextSize(textSize);
        leftAxis1.setDrawGridLines(true);
        leftAxis1.setDrawZeroLine(false);
        leftAxis1.setEnabled(false);
        leftAxis1.setSpaceBottom(0);

        YAxis rightAxis1 = volumeChart.getAxisRight();
        rightAxis1.setLabelCount(3, true);
        rightAxis1.setTextSize(textSize);
        rightAxis1.setDrawGridLines(false);
        rightAxis1.setDrawZeroLine(false);
        rightAxis1.setValueFormatter(new VolumeAxisFormatter(this));
        rightAxis1.setEnabled(false);
        rightAxis1.setSpaceBottom(0);
    }

    /**
     * context is used for resources in onCreate, for the marker views and for every fetch.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Every gesture that ends as anything other than a single tap notifies the selection
        // listener through onAction.
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP
                && selectionListener != null) {
            selectionListener.onAction();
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
        if (selectionListener != null) {
            // The highlight's x index is used directly as an index into items, which holds one
            // record per x slot in order.
            int xIndex = h.getXIndex();
            ChartItem item = items.get(xIndex);
            selectionListener.onCombinedEvent(item);
        }
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Runs once, after the view exists. With totalHeight 1000, the price chart becomes 730 high
     * with top margin -30, and the bottom container becomes 360 high with top and bottom margins
     * of -30.
     */
    public void applyTotalHeight(int totalHeight) {
        if (!heightApplied) {
            heightApplied = true;
            LogUtils.logDebug(tag, "totalHeight: " + totalHeight);
            // both charts are enlarged by 3% padding and pulled over it with negative margins
            float paddingPercentage = 0.03f;
            float padding = totalHeight * paddingPercentage;
            double calHeight = totalHeight * (0.7 + paddingPercentage);
            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) priceChart.getLayoutParams();
            lp.height = (int) calHeight;
            lp.topMargin = (int) -padding;
            priceChart.invalidate();
            priceChart.setBackgroundColor(Color.TRANSPARENT);

            View layout = getView().findViewById(R.id.bottomChart);
            lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            lp.height = (int) (totalHeight * (0.3 + 2f * paddingPercentage));
            lp.topMargin = (int) -padding;
            lp.bottomMargin = (int) -padding;
            layout.invalidate();
            layout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Only hides the marker; its fade animator keeps running.
     */
    public void hideEndPoint() {
        endPoint.setVisibility(View.INVISIBLE);
    }
}
