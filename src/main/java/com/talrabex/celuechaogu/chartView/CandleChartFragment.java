/*
 * Shows a stock or index K-line in two stacked MPAndroidChart CombinedCharts: the main pane draws
 * candles with MA5, MA10 and MA20 lines, and the lower pane draws one of volume, MACD, KDJ, BOLL
 * or ROC. loadData records the code, the request kind and the period, then asks StockMarketApi for
 * one page, with dataCallback as the receiver. Drawing starts at renderMain, which picks one of
 * three builders by mainIndicator. Each builder reads klineDataList, turns one set of price fields
 * into chart entries, runs the TA-Lib indicators, refills the shared entry lists and then calls
 * renderSub, so the lower pane draws from the lists of the last build. onCreateView must run
 * before any build or showLoading, because it creates both charts and the loading dialog.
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
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.StockMarketApi;

import com.tictactec.ta.lib.Core;
import com.tictactec.ta.lib.MAType;
import com.tictactec.ta.lib.MInteger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the gesture and value-selection listener of the main chart in
 * setupMainChart, so the callbacks below are driven by touches on the upper pane.
 */
public class CandleChartFragment extends BaseFragment implements OnChartGestureListener, OnChartValueSelectedListener {

    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    private String tag = getClass().getSimpleName();//TAG
	private CombinedChart mainChart;    //主图
	/**
	 * Holds whichever indicator subIndicator selects, not only volume; every render method
	 * replaces its whole CombinedData.
	 */
	CombinedChart volumeChart;          //副图
	private int textSize;               //文字大小
    DecimalFormat decimalFormat;        //数据格式化
	/**
	 * Period selector compared against PERIOD_DAY, PERIOD_WEEK and PERIOD_MONTH in requestByType;
	 * set from the "type" argument in onCreate and overwritten by the mode argument of loadData.
	 */
	private int type;                   //数据周期类型  日、周、月
    private int redColor;
    private int greenColor;
    /**
     * Created in setupVolumeChart, so showLoading and hideDialogAfterDelay depend on onCreateView
     * having run.
     */
    ProgressDialog loadingDialog;
    private StockMarketApi dataRequester; //数据获取对象
    /**
     * May stay null; onValueSelected and onChartGestureEnd check it before calling out.
     */
    private ChartCallbackAdapter listener;
    /**
     * Set by showLoading and read by hideDialogAfterDelay to keep the dialog up for at least 500
     * ms; while it is still 0 the elapsed time is huge and the dialog is dismissed at once.
     */
    private long startTime;
    /**
     * Upper bound passed to setVisibleXRangeMaximum on both charts, so at most 60 bars are on
     * screen when zoomed out.
     */
    public static final int MAX_VISIBLE_COUNT = 60;       //显示的最大个数：60
    /**
     * Lower bound for the visible range, which caps zooming in at 30 bars across.
     */
    public static final int MIN_VISIBLE_COUNT = 30;       //最小可显示的个数：30
	//副图相关变量
	private Core indicatorCalc = new Core();
    /**
     * Passed as TA-Lib's begin-index output and overwritten by each call; calcStateB gets the
     * count of written values the same way. The builders do not read either and use fixed offsets
     * instead.
     */
    private MInteger calcStateA = new MInteger();
    private MInteger calcStateB = new MInteger();
    /**
     * Index compared against the SUB_ constants in renderSub; starts at SUB_VOLUME.
     */
    private int subIndicator = 0;
    /**
     * One color per bar, green when close is below open and red otherwise; shared by the volume
     * bars and the candles, and cleared at the start of each build.
     */
    private List<Integer> barColors = new ArrayList<>();
    /**
     * One color per MACD bar, so it gains entries only for bars that have a MACD value and stays
     * aligned with macdBarEntries.
     */
    private List<Integer> macdColors = new ArrayList<>();
    /**
     * Also used for the MA5 line and the first line of each lower-pane indicator.
     */
    private int candleUpColor = Color.argb(255,250,218,60);
    /**
     * Color of the second line in each line group (MA10, D, DEA, BOLL middle, ROC12).
     */
    private int ma6Color = Color.argb(255,20,169,224);
    /**
     * Color of the third line in each line group (MA20, J, BOLL lower, ROC24).
     */
    private int ma12Color = Color.argb(255,255,115,208);
    /**
     * Each builder replaces these lists with new instances, so render methods always see lists
     * from the same build.
     */
    private List<BarEntry> volumeEntries;
    private List<Entry> volumeLineEntries;
    private List<Entry> difEntries;
    private List<Entry> deaEntries;
    private List<BarEntry> macdBarEntries;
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
	 * Candles for the current build, indexed from 0 in klineDataList order; also drawn under the
	 * bands in renderBollCandle.
	 */
	private ArrayList<CandleEntry> candleEntries; //主图数据

    private int borderColor = android.graphics.Color.argb(85, 128, 128, 128);//边框颜色
    private float borderWidth = 0.5f;//边框宽度
    /**
     * Source bars read by every builder and by onValueSelected through the highlighted x index;
     * nothing in this class adds to it, so it holds whatever was placed there before renderMain
     * runs.
     */
    List<KLineItem> klineDataList = new ArrayList<>(); //数据集合
    int selectedIndex = -1;
    int stepSize = 1;
    /**
     * Page number sent to StockMarketApi as a string, for example "0" for the initial value.
     */
    int pageNo = 0;
    /**
     * 0 selects the index endpoints of StockMarketApi; any other value selects the symbol
     * endpoints.
     */
    private int requestType;  //0指数 1股票
    private String stockCode;
    /**
     * Selects the price fields for the main chart, one of MAIN_RAW, MAIN_FORWARD or MAIN_BACKWARD.
     */
    private int mainIndicator = 0;
    public static final int PERIOD_DAY = 0;//日
    public static final int PERIOD_WEEK = 1;//周
    public static final int PERIOD_MONTH = 2;//月
    public static final int MAIN_RAW = 0;
    public static final int MAIN_FORWARD = 1;
    public static final int MAIN_BACKWARD = 2;

    public static final int SUB_VOLUME = 0;
    public static final int SUB_MACD = 1;
    public static final int SUB_KDJ = 2;
    public static final int SUB_BOLL = 3;
    public static final int SUB_ROC = 4;

    /**
     * X-axis labels made from each bar's date, one per bar and in the same order as the entries,
     * shared by every CombinedData this class builds.
     */
    private ArrayList<String> dateLabels;

    /**
     * Receives the StockMarketApi replies for every request method here; it is built with a
     * reference back to this fragment.
     */
    StockMarketApi.StockMarketListener dataCallback = new PageResultHandler(this);
    /**
     * A null value is allowed and turns off the selection and gesture callbacks.
     */
    public void setListener(ChartCallbackAdapter listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created per fragment instance; the request methods reuse it for every page.
        dataRequester = new StockMarketApi();
        textSize = 12;
        decimalFormat = new DecimalFormat("###0.0000");
        // Reads resources through the context field, so that field must already be set when
        // onCreate runs; setContext is one way it gets assigned.
        redColor = context.getResources().getColor(R.color.global_red_return_1_5);
        greenColor = context.getResources().getColor(R.color.global_green_1_5);
        Bundle args = getArguments();
        // Without arguments type stays 0, which is PERIOD_DAY.
        if(args != null)
            this.type = args.getInt("type");
        // Clears the TA-Lib output holders before the first indicator call.
        calcStateA.value = 0;
        calcStateB.value = 0;
        Log.d(tag,"type: "+this.type);
    }

    /**
     * Stores the period in the arguments Bundle so onCreate can read it back into type after the
     * fragment is recreated.
     */
    public static CandleChartFragment newInstance(int type){
        Bundle args = new Bundle();
        CandleChartFragment fragment = new CandleChartFragment();
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance(PERIOD_DAY).
     */
    public static CandleChartFragment newInstance(){
        return newInstance(0);
    }

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the view is returned to the fragment framework, which
        // attaches it.
        View view = inflater.inflate(R.layout.fragment_candle,null);

        // Returning true consumes every touch on blockView, so touches there never reach the views
        // beneath it.
        view.findViewById(R.id.blockView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mainChart = (CombinedChart)view.findViewById(R.id.combinedChart);
        volumeChart = (CombinedChart)view.findViewById(R.id.barChart);

        // Lets each chart rescale its y range to the bars currently visible as the user scrolls.
        mainChart.setAutoScaleMinMaxEnabled(true);

        volumeChart.setAutoScaleMinMaxEnabled(true);

        //K线图设置
        setupMainChart();
        //成交量设置
        setupVolumeChart();

        return view;
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Redraws only when the value changes; passing the list size as xid scrolls both panes to the
     * newest bars.
     */
    public void setMainIndicator(int indicator){
        if(this.mainIndicator != indicator) {
            this.mainIndicator = indicator;
            renderMain(klineDataList.size());
        }
    }

    /**
     * mainIndicator chooses the price fields: MAIN_RAW the plain ones, MAIN_FORWARD the "1" fields,
     * MAIN_BACKWARD the "2" fields. Any other value draws nothing.
     */
    final void renderMain(int xid){
        // Each builder reads a different set of price fields but fills the same shared lists, so
        // switching here also changes what the lower pane draws.
        switch (mainIndicator){
            case MAIN_RAW:
                this.buildKLineData(xid);
                break;
            case MAIN_FORWARD:
                this.buildForwardKLine(xid);
                break;
            case MAIN_BACKWARD:
                this.buildBackwardKLine(xid);
                break;
        }
    }

    /**
     * Guards adjustChartHeights so the layout is changed only on the first call.
     */
    private boolean sizeApplied = false;
    /**
     * Requires getView() to be non-null, so it can only run after onCreateView. Later calls with a
     * different height are ignored.
     */
    public void adjustChartHeights(int height){
        if(!sizeApplied) {
            sizeApplied = true;
            LogUtils.logDebug(tag,"totalHeight: "+height);
            // Overlap in pixels; for a height of 1000 it is 30, so the top pane becomes 730 high
            // with a top margin of -30 and the bottom pane 360 high with -30 above and below.
            float size = height * 0.03f;
            //调整topChart
            View top = getView().findViewById(R.id.topChart);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)top.getLayoutParams();
            // 0.7 of the height plus one overlap, so after the negative top margin the visible
            // part stays near 70 percent.
            params.height = (int)(height*(0.7 + 0.03f));
            params.topMargin = (int) -size;
            top.invalidate();
            top.setBackgroundColor(0);
            //底部
            View bottom = getView().findViewById(R.id.bottomChart);
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams)bottom.getLayoutParams();
            // 0.3 of the height plus two overlaps, because the bottom pane is pulled in at both
            // edges.
            bottomParams.height = (int)(height*(0.3 + 2 * 0.03f));
            bottomParams.topMargin = (int) -size;
            bottomParams.bottomMargin = (int) -size;
            bottom.invalidate();
            bottom.setBackgroundColor(0);
        }
    }

    /**
     * The first argument is the request kind stored in requestType, and the third is the period
     * stored in type; the names are crossed, so callers must pass them in this order.
     */
    public void loadData(int type, String code,int mode) {
        this.type = mode;
        this.stockCode = code;
        this.requestType = type;
        requestByType();
    }

    private void requestMonthKLine(){
        // The page number goes out as text, for example "0"; each of the three request methods
        // branches on requestType the same way.
        if(requestType == 0)dataRequester.indexMonth(context, stockCode, pageNo+"", dataCallback);
        else dataRequester.symbolMonth(context, stockCode, pageNo+"", dataCallback);
    }

    private void requestWeekKLine(){
        if(requestType == 0)dataRequester.indexWeek(context, stockCode, pageNo+"", dataCallback);
        else dataRequester.symbolWeek(context, stockCode, pageNo+"", dataCallback);
    }

    private void requestDayKLine(){
        if(requestType == 0)dataRequester.indexDaily(context, stockCode, pageNo+"", dataCallback);
        else dataRequester.symbolDaily(context, stockCode, pageNo+"", dataCallback);
    }

	/**
	 * K线图设置
	 */
	private void setupMainChart() {
        // Makes this fragment receive gesture ends and value selections from the main chart.
        mainChart.setOnChartGestureListener(this);
        mainChart.setOnChartValueSelectedListener(this);
		mainChart.setDescription("");
		mainChart.getLegend().setEnabled(false);
        // Only horizontal zoom is allowed; the y range comes from auto-scaling instead.
        mainChart.setScaleYEnabled(false);
        //设置边框
        mainChart.setBorderColor(borderColor);
        mainChart.setBorderWidth(borderWidth);
        mainChart.setDrawBorders(true);

        // Replaces the chart's touch handling with ChartTouchForwarder, which is built with a
        // reference to this fragment.
        mainChart.setOnTouchListener(new ChartTouchForwarder(this));
        // Registers LeftFringeDragListener, built with a reference to this fragment, for drags at
        // the chart edge.
        mainChart.setOnDragFringeListener(new LeftFringeDragListener(this));

        //底部X轴
		XAxis xAxis = mainChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextSize(textSize);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);
        ChartMarkerView markerView = new ChartMarkerView(context, R.layout.custom_coordinate_view);
        markerView.setAlpha(0.9f);
        // Marker view attached to the x axis, drawn at 90 percent opacity.
        xAxis.setCoordinateView(markerView);

        //右侧Y轴设置
        YAxis rightAxis = mainChart.getAxisRight();
        rightAxis.setTextSize(textSize);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawGridLines(false);
        // The right axis stays in place but shows no labels, so the price labels come only from
        // the left axis.
        rightAxis.setDrawLabels(false);
        //左侧Y轴设置
        YAxis leftAxis = mainChart.getAxisLeft();
        leftAxis.setTextSize(textSize);
        //Y轴
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setFixedGrid(true);
        leftAxis.setDrawLabels(true);
        // Forces exactly four evenly spaced price labels drawn inside the plot area.
        leftAxis.setLabelCount(4,true);
        // DefaultAxisFormatter is built with a reference to this fragment and formats the
        // left-axis labels.
        leftAxis.setValueFormatter(new DefaultAxisFormatter(this));
	}

    /**
     * type picks the period, as in PERIOD_DAY, PERIOD_WEEK and PERIOD_MONTH. Any other value sends
     * no request.
     */
    final void requestByType(){
        // With loadData's mode stored in type, a mode outside 0 to 2 makes loadData send nothing.
        switch (type){
            case PERIOD_DAY:
                requestDayKLine();
                break;
            case PERIOD_WEEK:
                requestWeekKLine();
                break;
            case PERIOD_MONTH:
                requestMonthKLine();
                break;
        }
    }

    /**
     * Stores the index and redraws the lower pane at once from the lists of the last build; no new
     * data is requested.
     */
    public void setSubIndicator(int index){
        this.subIndicator = index;
        renderSub();
    }

    /*****
     * 副图
     * 通用KDJ等
     */
    private void renderSub(){
        // An index outside the five SUB_ constants leaves the lower pane with whatever it showed
        // before.
        switch (subIndicator){
            case SUB_VOLUME:
                renderVolume();
                break;
            case SUB_KDJ:
                renderKdj();
                break;
            case SUB_BOLL:
                renderBollCandle();
                break;
            case SUB_ROC:
                renderRoc();
                break;
            case SUB_MACD:
                renderMacd();
                break;
        }
    }

    /****
     * 副图
     */
    private void renderRoc(){
        //目标
        LineDataSet set1 = new LineDataSet(roc6Entries, "");
        // Only this first line is highlightable, so a tap highlights ROC6 and not the ROC12 or
        // ROC24 lines.
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setHighlightEnabled(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setColor(candleUpColor);
        //副图
        LineDataSet set2 = new LineDataSet(roc12Entries, "");
        set2.setDrawValues(false);
        set2.setDrawCircles(false);
        set2.setHighlightEnabled(false);
        set2.setColor(ma6Color);
        //副图
        LineDataSet set3 = new LineDataSet(roc24Entries, "");
        set3.setDrawValues(false);
        set3.setDrawCircles(false);
        set3.setHighlightEnabled(false);
        set3.setColor(ma12Color);
        //整合
        LineData data = new LineData();
        data.addDataSet(set1);
        data.addDataSet(set2);
        data.addDataSet(set3);
        // dateLabels gives the lower pane the same x positions as the main chart, which keeps both
        // panes aligned when moved to the same x.
        CombinedData combinedData = new CombinedData(dateLabels);
        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        combinedData.setDrawValues(false);

        combinedData.setData(data);

        // set data to chart
        volumeChart.setData(combinedData);
        volumeChart.invalidate();
    }

    /****
     * 副图
     * BOLL
    */
    private void renderBollCandle(){
        //上轨
        LineDataSet set1 = new LineDataSet(bollUpperEntries, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setHighlightEnabled(false);
        set1.setColor(candleUpColor);
        //中轨
        LineDataSet set2 = new LineDataSet(bollMidEntries, "");
        set2.setDrawValues(false);
        set2.setDrawCircles(false);
        set2.setHighlightEnabled(false);
        set2.setColor(ma6Color);
        //下轨
        LineDataSet set3 = new LineDataSet(bollLowerEntries, "");
        set3.setDrawValues(false);
        set3.setDrawCircles(false);
        set3.setHighlightEnabled(false);
        set3.setColor(ma12Color);
        //整合
        LineData data = new LineData();
        data.addDataSet(set1);
        data.addDataSet(set2);
        data.addDataSet(set3);

        //数据
        CandleDataSet set = new CandleDataSet(candleEntries, "Candle DataSet");
        set.setDrawValues(false);
        set.setHighlightEnabled(true);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setBarSpace(0.2f);
        set.setColors(barColors);
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        set.setDecreasingPaintStyle(Paint.Style.FILL);

        CandleData candleData = new CandleData();
        candleData.addDataSet(set);

        CombinedData combinedData = new CombinedData(dateLabels);
        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        combinedData.setDrawValues(false);

        // Line and candle data go into separate slots of the CombinedData, so both are drawn
        // together.
        combinedData.setData(data);
        combinedData.setData(candleData);

        // set data to chart
        volumeChart.setData(combinedData);
        volumeChart.invalidate();
    }

    /****
     * 副图
     * KDJ
     */
    private void renderKdj(){
        //K值
        LineDataSet set1 = new LineDataSet(kEntries, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setHighlightEnabled(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setColor(candleUpColor);
        //D值
        LineDataSet set2 = new LineDataSet(dEntries, "");
        set2.setDrawValues(false);
        set2.setDrawCircles(false);
        set2.setHighlightEnabled(false);
        set2.setColor(ma6Color);
        //J值
        LineDataSet set3 = new LineDataSet(jEntries, "");
        set3.setDrawValues(false);
        set3.setDrawCircles(false);
        set3.setHighlightEnabled(false);
        set3.setColor(ma12Color);
        //整合
        LineData data = new LineData();
        data.addDataSet(set1);
        data.addDataSet(set2);
        data.addDataSet(set3);
        CombinedData combinedData = new CombinedData(dateLabels);
        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        combinedData.setDrawValues(false);

        combinedData.setData(data);

        // set data to chart
        volumeChart.setData(combinedData);
        volumeChart.invalidate();
    }

    /****
     * 副图
     * MACD
     */
    private void renderMacd(){
        //DIF折线
        LineDataSet set1 = new LineDataSet(difEntries, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setHighlightEnabled(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setColor(candleUpColor);
        //DEA
        LineDataSet set2 = new LineDataSet(deaEntries, "");
        set2.setDrawValues(false);
        set2.setDrawCircles(false);
        set2.setHighlightEnabled(false);
        set2.setColor(ma6Color);
        //整合
        LineData data = new LineData();
        data.addDataSet(set1);
        data.addDataSet(set2);
        //底部柱状图
        BarData barData = new BarData();
        BarDataSet barDataSet = new BarDataSet(macdBarEntries,"Bar DataSet");
        // macdColors matches macdBarEntries one for one, since both gain an entry only for bars
        // that have a MACD value.
        barDataSet.setColors(macdColors);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setHighlightEnabled(false);
        barDataSet.setDrawValues(false);
        barData.addDataSet(barDataSet);

        CombinedData combinedData = new CombinedData(dateLabels);
        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        combinedData.setDrawValues(false);

        combinedData.setData(barData);
        combinedData.setData(data);

        // set data to chart
        volumeChart.setData(combinedData);
        volumeChart.invalidate();
    }

    /****
     * 副图
     * 成交量
     */
    private void renderVolume(){
        //底部柱状图
        BarData barData = new BarData();
        // Volume bars use barColors, so each bar takes the up or down color of its candle.
        BarDataSet barDataSet = new BarDataSet(volumeEntries,"Bar DataSet");
        barDataSet.setColors(barColors);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setHighlightEnabled(false);
        barDataSet.setDrawValues(false);
        barData.addDataSet(barDataSet);
        //折线
        LineDataSet set = new LineDataSet(volumeLineEntries, "");
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setHighlightEnabled(true);
        set.setDrawHorizontalHighlightIndicator(false);
        // Transparent color hides the line while keeping it highlightable.
        set.setColor(Color.TRANSPARENT);
        //数据源
        LineData data = new LineData();
        data.addDataSet(set);
        //整合数据
        CombinedData combinedData = new CombinedData(dateLabels);
        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        combinedData.setDrawValues(false);

        combinedData.setData(barData);
        combinedData.setData(data);

        // set data to chart
        volumeChart.setData(combinedData);
        volumeChart.invalidate();
    }

    /**
     * 副图设置
     */
    private void setupVolumeChart() {
        //边框
        volumeChart.setBorderColor(borderColor);
        volumeChart.setBorderWidth(borderWidth);
        volumeChart.setDrawBorders(true);

        volumeChart.getLegend().setEnabled(false);
        volumeChart.setDescription(""); // 右下描述
        volumeChart.setScaleYEnabled(false);

        // The dialog is created here and not in onCreate, so it exists only after onCreateView.
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("正在加载数据...");
        loadingDialog.setCanceledOnTouchOutside(false);

        XAxis vxAxis = volumeChart.getXAxis();
        vxAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        vxAxis.setTextSize(textSize);
        vxAxis.setDrawGridLines(false);
        // The lower pane's x axis is hidden; dates show only under the main chart.
        vxAxis.setEnabled(false);

        YAxis vleftAxis = volumeChart.getAxisLeft();
        vleftAxis.setLabelCount(3, true);
        vleftAxis.setTextSize(textSize);
        vleftAxis.setDrawGridLines(true);
        vleftAxis.setDrawZeroLine(false);
        // Both y axes of the lower pane are disabled; setSpaceBottom(0f) makes bars start at the
        // bottom edge with no padding.
        vleftAxis.setEnabled(false);
        vleftAxis.setSpaceBottom(0f);

        YAxis vrightAxis = volumeChart.getAxisRight();
        vrightAxis.setLabelCount(3, true);
        vrightAxis.setTextSize(textSize);
        vrightAxis.setDrawGridLines(false);
        vrightAxis.setDrawZeroLine(false);
        // DecimalAxisFormatter is built with a reference to this fragment and is attached even
        // though this axis is disabled.
        vrightAxis.setValueFormatter(new DecimalAxisFormatter(this));
        vrightAxis.setEnabled(false);
        vrightAxis.setSpaceBottom(0f);
    }

	/**
	 * Assigns the context used by onCreate and the setup methods for resources and the dialog.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // Nothing is built when no listener is set, so selections are then ignored here.
        if(this.listener != null) {
            // The highlight's x index is the position in klineDataList, because every builder uses
            // the list index as the entry x value.
            int xIndex = h.getXIndex();
            KLineItem itemq = klineDataList.get(xIndex);
            // Sends a new item rather than the stored bar, so the receiver gets only the copied
            // fields and the colors filled in below.
            KLineItem item = new KLineItem();
            item.preClose =  itemq.preClose;
            item.change =  itemq.change;
            item.changePercent =  itemq.changePercent;
            item.volume =  itemq.volume;
            item.amount = itemq.amount;
            item.amplitude = itemq.amplitude;
            // Each price color comes from comparing the price with the previous close via
            // ChartColorUtils, always using the plain fields even when adjusted prices are shown.
            item.highColor = ChartColorUtils.pickColorByCompare(itemq.preClose, itemq.high);//最高价
            item.openColor = ChartColorUtils.pickColorByCompare(itemq.preClose, itemq.open);//开盘
            item.lowColor = ChartColorUtils.pickColorByCompare(itemq.preClose, itemq.low);//最低价
            item.closeColor = ChartColorUtils.pickColorByCompare(itemq.preClose, itemq.close);//收盘价
            // Each case must read the same fields that renderMain's builder drew for that
            // indicator: "1" for MAIN_FORWARD, "2" for MAIN_BACKWARD.
            switch (mainIndicator){
                case MAIN_RAW:
                    item.high = itemq.high;
                    item.open = itemq.open;
                    item.low = itemq.low;
                    item.close = itemq.close;
                    break;
                case MAIN_BACKWARD:
                    item.high  = itemq.high2;
                    item.open  = itemq.open2;
                    item.low  = itemq.low2;
                    item.close  = itemq.close2;
                    break;
                case MAIN_FORWARD:
                    item.high  = itemq.high1;
                    item.open  = itemq.open1;
                    item.low  = itemq.low1;
                    item.close  = itemq.close1;
                    break;
            }
            // Fires on every selection on the main chart while a listener is set.
            listener.onHorizontalEvent(item);
        }
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Any gesture end other than a single tap, such as a drag or a zoom, notifies the
        // listener.
        if(lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            if(this.listener != null){
                listener.onAction();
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
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY, float x, float y) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }


    /****
     * 以 high1/open1/low1/close1 填充K线数据
     */
    private void buildForwardKLine(int xid){
        // New list instances rather than clearing old ones, so data sets already handed to the
        // charts keep their own lists until replaced.
        dateLabels = new ArrayList<>();
        candleEntries = new ArrayList<>();
        volumeEntries = new ArrayList<>();
        volumeLineEntries = new ArrayList<>();
        difEntries = new ArrayList<>();
        deaEntries = new ArrayList<>();
        macdBarEntries = new ArrayList<>();
        kEntries = new ArrayList<>();
        dEntries = new ArrayList<>();
        jEntries = new ArrayList<>();
        bollUpperEntries = new ArrayList<>();
        bollMidEntries = new ArrayList<>();
        bollLowerEntries = new ArrayList<>();
        roc6Entries = new ArrayList<>();
        roc12Entries = new ArrayList<>();
        roc24Entries = new ArrayList<>();
        // The color lists are shared fields and are cleared in place, so they are refilled in the
        // same bar order as the entries.
        barColors.clear();
        macdColors.clear();
        // Indicator inputs taken from the "1" price fields; all arrays have one slot per bar.
        double[] closePrices = new double[klineDataList.size()];
        double[] highPrices = new double[klineDataList.size()];
        double[] lowPrices = new double[klineDataList.size()];

        for(int index =0; index < klineDataList.size(); index++){
            KLineItem itemq = klineDataList.get(index);
            dateLabels.add(""+itemq.date);
            closePrices[index] = itemq.close1;
            highPrices[index] = itemq.high1;
            lowPrices[index] = itemq.low1;
            // CandleEntry takes the x index first, then high, low, open and close.
            candleEntries.add(new CandleEntry(index,(float)itemq.high1, (float)itemq.low1,(float)itemq.open1,(float)itemq.close1));
            volumeEntries.add(new BarEntry((float)itemq.volume,index));
            volumeLineEntries.add(new Entry((float)itemq.volume,index));
            // The color compares the plain close and open fields, not the "1" fields drawn in this
            // candle.
            barColors.add(itemq.close < itemq.open ? greenColor : redColor);
        }
        double[] outMa5 = new double[klineDataList.size()];
        // TA-Lib writes results from index 0 of the output array, so outMa5[0] is the average of
        // bars 0 to 4 and belongs to bar 4; the loop below reads bar i at i - 4.
        indicatorCalc.movingAverage(0,closePrices.length-1,closePrices,5, MAType.Sma,calcStateA, calcStateB,outMa5);

        double[] outMa10 = new double[klineDataList.size()];
        indicatorCalc.movingAverage(0,closePrices.length-1,closePrices,10, MAType.Sma,calcStateA, calcStateB,outMa10);

        double[] outMa20 = new double[klineDataList.size()];
        indicatorCalc.movingAverage(0,closePrices.length-1,closePrices,20, MAType.Sma,calcStateA, calcStateB,outMa20);

        double[] difData = new double[klineDataList.size()];
        double[] deaData = new double[klineDataList.size()];
        double[] macdData = new double[klineDataList.size()];


        // MACD with 12, 26 and 9 needs 33 bars of history, (26-1)+(9-1), so the first value
        // belongs to bar 33.
        indicatorCalc.macd(0,closePrices.length-1,closePrices,12,26,9,calcStateA, calcStateB,
                difData,deaData,macdData);

        double[] outKData = new double[klineDataList.size()];
        double[] outDData = new double[klineDataList.size()];

        // Stochastic with a 9-bar range and two 3-bar EMA smoothings needs 12 bars,
        // (9-1)+(3-1)+(3-1), before its first K and D.
        indicatorCalc.stoch(0,closePrices.length-1,
                highPrices,lowPrices,closePrices,9,3, MAType.Ema,3, MAType.Ema,
                calcStateA, calcStateB,outKData,outDData);


        double[] outReal = new double[klineDataList.size()];
        double[] outMiddle= new double[klineDataList.size()];
        double[] outLegs = new double[klineDataList.size()];
        // Bollinger bands over 20 bars at 2 standard deviations up and down; the outputs are the
        // upper band, the middle line and the lower band.
        indicatorCalc.bbands(0,closePrices.length-1,closePrices,20,2,2, MAType.Sma,calcStateA,calcStateB,outReal,outMiddle,outLegs);

        double[] roc6Data = new double[klineDataList.size()];
        double[] roc12Data = new double[klineDataList.size()];
        double[] roc24Data = new double[klineDataList.size()];
        // ROC over 6, 12 and 24 bars; each value is the percent change from n bars back, for
        // example a close of 11 after 10 gives 10.
        indicatorCalc.roc(0,closePrices.length-1,closePrices,6,
                calcStateA,calcStateB,roc6Data);
        indicatorCalc.roc(0,closePrices.length-1,closePrices,12,
                calcStateA,calcStateB,roc12Data);
        indicatorCalc.roc(0,closePrices.length-1,closePrices,24,
                calcStateA,calcStateB,roc24Data);

        ArrayList<Entry> lineEntries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Entry> lineEntries10 = new ArrayList<>();
        ArrayList<Entry> lineEntries20 = new ArrayList<>();

        // One pass over all bars turns each indicator's packed output into entries at the matching
        // bar index; each offset below equals that indicator's lookback.
        for (int i = 0; i < closePrices.length; i++) {

            // Bars 0 to 3 have no MA5 yet, so they get a placeholder at the high price drawn in
            // the transparent color; the MA5 set thus has one entry per bar.
            if(i > 3){
                double val = outMa5[i - 4];
                lineEntries.add(new Entry((float)val, i));
                colors.add(candleUpColor);
            }else{
                colors.add(Color.TRANSPARENT);
                lineEntries.add(new Entry((float) highPrices[i], i));
            }

            // MA10 starts at bar 9 and MA20 at bar 19; with fewer bars than the period the set
            // stays empty.
            if (i > 8) {
                double val = outMa10[i - 9];
                lineEntries10.add(new Entry((float)val, i));
            }
            if (i > 18) {
                double val = outMa20[i - 19];
                lineEntries20.add(new Entry((float)val, i));
            }
            // With 40 bars, bars 33 to 39 read difData[0] to difData[6]; with 33 bars or fewer the
            // MACD lists stay empty.
            if(i > 32){
                double difVal = difData[i - 33];
                double deaVal = deaData[i - 33];
                double macdVal = macdData[i - 33];
                // Negative histogram values get green and zero or positive get red, the same up
                // and down colors as the candles.
                macdColors.add(macdVal < 0 ? greenColor : redColor);
                difEntries.add(new Entry((float)difVal, i));
                deaEntries.add(new Entry((float)deaVal, i));
                macdBarEntries.add(new BarEntry((float)macdVal,i));
            }

            // K and D start at bar 12, the stochastic lookback.
            if(i > 11){
                //KDJ 输出相对偏移12
                double kval = outKData[i - 12];
                double dval = outDData[i - 12];

                kEntries.add(new Entry((float)kval, i));
                dEntries.add(new Entry((float)dval, i));
                // J is 3K minus 2D; for K 60 and D 50 it gives 80, so J may fall outside 0 to 100.
                jEntries.add(new Entry((float)(3f*kval - 2f*dval), i));
            }

            // The bands start at bar 19, the lookback of a 20-bar average.
            if(i > 18){
                //boll 指标从第19个有值所以从18开始
                double realV = outReal[i - 19];
                double middle = outMiddle[i - 19];
                double leg = outLegs[i - 19];
                bollUpperEntries.add(new Entry((float)realV, i));
                bollMidEntries.add(new Entry((float)middle, i));
                bollLowerEntries.add(new Entry((float)leg, i));
            }

            // Each ROC line starts at its own period: bar 6, 12 or 24.
            if(i > 5){
                double v6 = roc6Data[i - 6];
                roc6Entries.add(new Entry((float)v6, i));
            }
            if(i > 11){
                double v12 = roc12Data[i - 12];
                roc12Entries.add(new Entry((float)v12, i));
            }
            if(i > 23){
                double v24 = roc24Data[i - 24];
                roc24Entries.add(new Entry((float)v24, i));
            }
        }

        //MA5
        LineDataSet set1 = new LineDataSet(lineEntries, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setHighlightEnabled(false);
        // Per-entry colors make the four placeholder entries invisible and the rest draw in
        // candleUpColor.
        set1.setColors(colors);
        //MA10
        LineDataSet set2 = new LineDataSet(lineEntries10, "");
        set2.setDrawValues(false);
        set2.setDrawCircles(false);
        set2.setHighlightEnabled(false);
        set2.setColor(ma6Color);
        //MA20
        LineDataSet set3 = new LineDataSet(lineEntries20, "");
        set3.setDrawValues(false);
        set3.setDrawCircles(false);
        set3.setHighlightEnabled(false);
        set3.setColor(ma12Color);
        //整合
        LineData data = new LineData();
        data.addDataSet(set1);
        data.addDataSet(set2);
        data.addDataSet(set3);

        //数据
        CandleDataSet set = new CandleDataSet(candleEntries, "Candle DataSet");
        set.setDrawValues(false);
        set.setHighlightEnabled(true);
        set.setBarSpace(0.2f);
        set.setColors(barColors);
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        set.setDecreasingPaintStyle(Paint.Style.FILL);

        CandleData candleData = new CandleData();
        candleData.addDataSet(set);

        // dateLabels sets the x positions, one per bar, for both the line and candle slots.
        CombinedData combinedData = new CombinedData(dateLabels);
        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        combinedData.setDrawValues(false);

        combinedData.setData(data);
        combinedData.setData(candleData);

        // set data to chart
        mainChart.setData(combinedData);
        mainChart.invalidate();

        // Limits the main pane to between 30 and 60 bars on screen.
        mainChart.setVisibleXRangeMaximum(MAX_VISIBLE_COUNT);
        mainChart.setVisibleXRangeMinimum(MIN_VISIBLE_COUNT);

        //副图渲染
        renderSub();

        // Set after renderSub has given the lower pane its new data, for the same reason as on the
        // main chart.
        volumeChart.setVisibleXRangeMaximum(MAX_VISIBLE_COUNT);
        volumeChart.setVisibleXRangeMinimum(MIN_VISIBLE_COUNT);

        // Both charts move to the same x so the panes stay lined up; renderMain callers pass the
        // list size to land on the newest bars.
        mainChart.moveViewToX(xid);
        volumeChart.moveViewToX(xid);
        // Closes the loading dialog, or delays closing until 500 ms have passed since showLoading.
        hideDialogAfterDelay();
    }

    /****
     * 以 high2/open2/low2/close2 填充K线数据
     */
    private void buildBackwardKLine(int xid){
        // Same steps as buildForwardKLine, but candles and every indicator use the "2" price
        // fields.
        dateLabels = new ArrayList<>();
        candleEntries = new ArrayList<>();
        volumeEntries = new ArrayList<>();
        volumeLineEntries = new ArrayList<>();
        difEntries = new ArrayList<>();
        deaEntries = new ArrayList<>();
        macdBarEntries = new ArrayList<>();
        kEntries = new ArrayList<>();
        dEntries = new ArrayList<>();
        jEntries = new ArrayList<>();
        bollUpperEntries = new ArrayList<>();
        bollMidEntries = new ArrayList<>();
        bollLowerEntries = new ArrayList<>();
        roc6Entries = new ArrayList<>();
        roc12Entries = new ArrayList<>();
        roc24Entries = new ArrayList<>();
        barColors.clear();
        macdColors.clear();
        double[] closePrices = new double[klineDataList.size()];
        double[] highPrices = new double[klineDataList.size()];
        double[] lowPrices = new double[klineDataList.size()];
        for(int index =0; index < klineDataList.size(); index++){
            KLineItem itemq = klineDataList.get(index);
            dateLabels.add(""+itemq.date);
            // The indicator inputs come from the "2" fields, so the moving averages and bands
            // match the drawn candles.
            closePrices[index] = itemq.close2;
            highPrices[index] = itemq.high2;
            lowPrices[index] = itemq.low2;
            candleEntries.add(new CandleEntry(index,(float)itemq.high2, (float)itemq.low2,(float)itemq.open2,(float)itemq.close2));
            volumeEntries.add(new BarEntry((float)itemq.volume,index));
            volumeLineEntries.add(new Entry((float)itemq.volume,index));
            // Like the other builders, the color compares the plain close and open fields.
            barColors.add(itemq.close < itemq.open ? greenColor : redColor);
        }
        double[] outMa5 = new double[klineDataList.size()];
        // Offsets in the loop below are the same lookbacks as in the other builders: 4, 9 and 19
        // for the averages, 33 for MACD, 12 for KDJ, 19 for the bands, and 6, 12 and 24 for ROC.
        indicatorCalc.movingAverage(0,closePrices.length-1,closePrices,5, MAType.Sma,calcStateA, calcStateB,outMa5);

        double[] outMa10 = new double[klineDataList.size()];
        indicatorCalc.movingAverage(0,closePrices.length-1,closePrices,10, MAType.Sma,calcStateA, calcStateB,outMa10);

        double[] outMa20 = new double[klineDataList.size()];
        indicatorCalc.movingAverage(0,closePrices.length-1,closePrices,20, MAType.Sma,calcStateA, calcStateB,outMa20);

        double[] difData = new double[klineDataList.size()];
        double[] deaData = new double[klineDataList.size()];
        double[] macdData = new double[klineDataList.size()];


        indicatorCalc.macd(0,closePrices.length-1,closePrices,12,26,9,calcStateA, calcStateB,
                difData,deaData,macdData);

        double[] outKData = new double[klineDataList.size()];
        double[] outDData = new double[klineDataList.size()];

        indicatorCalc.stoch(0,closePrices.length-1,
                highPrices,lowPrices,closePrices,9,3, MAType.Ema,3, MAType.Ema,
                calcStateA, calcStateB,outKData,outDData);


        double[] outReal = new double[klineDataList.size()];
        double[] outMiddle= new double[klineDataList.size()];
        double[] outLegs = new double[klineDataList.size()];
        indicatorCalc.bbands(0,closePrices.length-1,closePrices,20,2,2, MAType.Sma,calcStateA,calcStateB,outReal,outMiddle,outLegs);

        double[] roc6Data = new double[klineDataList.size()];
        double[] roc12Data = new double[klineDataList.size()];
        double[] roc24Data = new double[klineDataList.size()];
        indicatorCalc.roc(0,closePrices.length-1,closePrices,6,
                calcStateA,calcStateB,roc6Data);
        indicatorCalc.roc(0,closePrices.length-1,closePrices,12,
                calcStateA,calcStateB,roc12Data);
        indicatorCalc.roc(0,closePrices.length-1,closePrices,24,
                calcStateA,calcStateB,roc24Data);

        ArrayList<Entry> lineEntries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Entry> lineEntries10 = new ArrayList<>();
        ArrayList<Entry> lineEntries20 = new ArrayList<>();

        for (int i = 0; i < closePrices.length; i++) {

            // Bars 0 to 3 get a transparent placeholder at the high price so the MA5 set has one
            // entry per bar.
            if(i > 3){
                double val = outMa5[i - 4];
                lineEntries.add(new Entry((float)val, i));
                colors.add(candleUpColor);
            }else{
                colors.add(Color.TRANSPARENT);
                lineEntries.add(new Entry((float) highPrices[i], i));
            }

            if (i > 8) {
                double val = outMa10[i - 9];
                lineEntries10.add(new Entry((float)val, i));
            }
            if (i > 18) {
                double val = outMa20[i - 19];
                lineEntries20.add(new Entry((float)val, i));
            }
            // Bars 33 and later only; earlier bars have no MACD line, histogram or color.
            if(i > 32){
                double difVal = difData[i - 33];
                double deaVal = deaData[i - 33];
                double macdVal = macdData[i - 33];
                macdColors.add(macdVal < 0 ? greenColor : redColor);
                difEntries.add(new Entry((float)difVal, i));
                deaEntries.add(new Entry((float)deaVal, i));
                macdBarEntries.add(new BarEntry((float)macdVal,i));
            }

            if(i > 11){
                //KDJ 输出相对偏移12
                double kval = outKData[i - 12];
                double dval = outDData[i - 12];

                kEntries.add(new Entry((float)kval, i));
                dEntries.add(new Entry((float)dval, i));
                // J is 3K minus 2D, for example K 30 and D 40 give 10.
                jEntries.add(new Entry((float)(3f*kval - 2f*dval), i));
            }

            if(i > 18){
                //boll 指标从第19个有值所以从18开始
                double realV = outReal[i - 19];
                double middle = outMiddle[i - 19];
                double leg = outLegs[i - 19];
                bollUpperEntries.add(new Entry((float)realV, i));
                bollMidEntries.add(new Entry((float)middle, i));
                bollLowerEntries.add(new Entry((float)leg, i));
            }

            if(i > 5){
                double v6 = roc6Data[i - 6];
                roc6Entries.add(new Entry((float)v6, i));
            }
            if(i > 11){
                double v12 = roc12Data[i - 12];
                roc12Entries.add(new Entry((float)v12, i));
            }
            if(i > 23){
                double v24 = roc24Data[i - 24];
                roc24Entries.add(new Entry((float)v24, i));
            }
        }

        //MA5
        LineDataSet set1 = new LineDataSet(lineEntries, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setHighlightEnabled(false);
        set1.setColors(colors);
        //MA10
        LineDataSet set2 = new LineDataSet(lineEntries10, "");
        set2.setDrawValues(false);
        set2.setDrawCircles(false);
        set2.setHighlightEnabled(false);
        set2.setColor(ma6Color);
        //MA20
        LineDataSet set3 = new LineDataSet(lineEntries20, "");
        set3.setDrawValues(false);
        set3.setDrawCircles(false);
        set3.setHighlightEnabled(false);
        set3.setColor(ma12Color);
        //整合
        LineData data = new LineData();
        data.addDataSet(set1);
        data.addDataSet(set2);
        data.addDataSet(set3);

        //数据
        CandleDataSet set = new CandleDataSet(candleEntries, "Candle DataSet");
        set.setDrawValues(false);
        set.setHighlightEnabled(true);
        set.setBarSpace(0.2f);
        set.setColors(barColors);
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        set.setDecreasingPaintStyle(Paint.Style.FILL);

        CandleData candleData = new CandleData();
        candleData.addDataSet(set);

        CombinedData combinedData = new CombinedData(dateLabels);
        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        combinedData.setDrawValues(false);

        combinedData.setData(data);
        combinedData.setData(candleData);

        // set data to chart
        mainChart.setData(combinedData);
        mainChart.invalidate();

        // Set after setData so the range limits scale to the new x range.
        mainChart.setVisibleXRangeMaximum(MAX_VISIBLE_COUNT);
        mainChart.setVisibleXRangeMinimum(MIN_VISIBLE_COUNT);

        //副图渲染
        renderSub();

        volumeChart.setVisibleXRangeMaximum(MAX_VISIBLE_COUNT);
        volumeChart.setVisibleXRangeMinimum(MIN_VISIBLE_COUNT);

        // Moves both panes together so they show the same bars.
        mainChart.moveViewToX(xid);
        volumeChart.moveViewToX(xid);
        hideDialogAfterDelay();
    }



	/*****
	 * 填充K线数据
	 */
	private void buildKLineData(int xid) {

        //数据源重置
        dateLabels = new ArrayList<>();
        // Each list is a new instance; data sets from the previous build keep their old lists.
        candleEntries = new ArrayList<>();
        volumeEntries = new ArrayList<>();
        volumeLineEntries = new ArrayList<>();
        //macd数据
        difEntries = new ArrayList<>();
        deaEntries = new ArrayList<>();
        macdBarEntries = new ArrayList<>();
        //KDJ数据
        kEntries = new ArrayList<>();
        dEntries = new ArrayList<>();
        jEntries = new ArrayList<>();
        //BOLL数据
        bollUpperEntries = new ArrayList<>();
        bollMidEntries = new ArrayList<>();
        bollLowerEntries = new ArrayList<>();
        roc6Entries = new ArrayList<>();
        roc12Entries = new ArrayList<>();
        roc24Entries = new ArrayList<>();
        // Cleared in place because these lists are fields reused by every build.
        barColors.clear();
        macdColors.clear();
        //double数组转换
		double[] closePrices = new double[klineDataList.size()];
        double[] highPrices = new double[klineDataList.size()];
        double[] lowPrices = new double[klineDataList.size()];

        for(int index =0; index < klineDataList.size(); index++){
            KLineItem itemq = klineDataList.get(index);
            dateLabels.add(""+itemq.date);
            // The plain price fields feed the candles and every indicator in this builder.
            closePrices[index] = itemq.close;
            highPrices[index] = itemq.high;
            lowPrices[index] = itemq.low;
            // Entries use the list index as x, which is what onValueSelected relies on to look the
            // bar up again.
            candleEntries.add(new CandleEntry(index,(float)itemq.high, (float)itemq.low,(float)itemq.open,(float)itemq.close));
            volumeEntries.add(new BarEntry((float)itemq.volume,index));
            // renderVolume draws volumeLineEntries as an invisible line that carries the highlight.
            volumeLineEntries.add(new Entry((float)itemq.volume,index));
            // Close equal to open counts as red; for example open 10 and close 9.8 give green,
            // close 10 gives red.
            barColors.add(itemq.close < itemq.open ? greenColor : redColor);
        }
        double[] outMa5 = new double[klineDataList.size()];
        // outMa5[0] belongs to bar 4, so for 10 bars outMa5[0] to outMa5[5] serve bars 4 to 9.
        indicatorCalc.movingAverage(0,closePrices.length-1,closePrices,5, MAType.Sma,calcStateA, calcStateB,outMa5);

        double[] outMa10 = new double[klineDataList.size()];
        indicatorCalc.movingAverage(0,closePrices.length-1,closePrices,10, MAType.Sma,calcStateA, calcStateB,outMa10);

        double[] outMa20 = new double[klineDataList.size()];
        indicatorCalc.movingAverage(0,closePrices.length-1,closePrices,20, MAType.Sma,calcStateA, calcStateB,outMa20);

		double[] difData = new double[klineDataList.size()];
		double[] deaData = new double[klineDataList.size()];
		double[] macdData = new double[klineDataList.size()];


		// The return codes of the TA-Lib calls are not read; the loop relies only on the fixed
		// offsets.
		indicatorCalc.macd(0,closePrices.length-1,closePrices,12,26,9,calcStateA, calcStateB,
				difData,deaData,macdData);

		double[] outKData = new double[klineDataList.size()];
		double[] outDData = new double[klineDataList.size()];

		indicatorCalc.stoch(0,closePrices.length-1,
				highPrices,lowPrices,closePrices,9,3, MAType.Ema,3, MAType.Ema,
				calcStateA, calcStateB,outKData,outDData);


		double[] outReal = new double[klineDataList.size()];
		double[] outMiddle= new double[klineDataList.size()];
		double[] outLegs = new double[klineDataList.size()];
		indicatorCalc.bbands(0,closePrices.length-1,closePrices,20,2,2, MAType.Sma,calcStateA,calcStateB,outReal,outMiddle,outLegs);

        double[] roc6Data = new double[klineDataList.size()];
        double[] roc12Data = new double[klineDataList.size()];
        double[] roc24Data = new double[klineDataList.size()];
        indicatorCalc.roc(0,closePrices.length-1,closePrices,6,
                calcStateA,calcStateB,roc6Data);
        indicatorCalc.roc(0,closePrices.length-1,closePrices,12,
                calcStateA,calcStateB,roc12Data);
        indicatorCalc.roc(0,closePrices.length-1,closePrices,24,
                calcStateA,calcStateB,roc24Data);

        ArrayList<Entry> lineEntries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Entry> lineEntries10 = new ArrayList<>();
        ArrayList<Entry> lineEntries20 = new ArrayList<>();

        for (int i = 0; i < closePrices.length; i++) {

            // Placeholders at the high price for bars 0 to 3 keep one MA5 entry per bar; their
            // transparent color hides them.
            if(i > 3){
                double val = outMa5[i - 4];
                lineEntries.add(new Entry((float)val, i));
                colors.add(candleUpColor);
            }else{
                colors.add(Color.TRANSPARENT);
                lineEntries.add(new Entry((float) highPrices[i], i));
            }

            if (i > 8) {
                double val = outMa10[i - 9];
                lineEntries10.add(new Entry((float)val, i));
            }
            if (i > 18) {
                double val = outMa20[i - 19];
                lineEntries20.add(new Entry((float)val, i));
            }
            // MACD's lookback of 33 means the histogram, DIF and DEA start at bar 33.
            if(i > 32){
                double difVal = difData[i - 33];
                double deaVal = deaData[i - 33];
                double macdVal = macdData[i - 33];
                macdColors.add(macdVal < 0 ? greenColor : redColor);
                difEntries.add(new Entry((float)difVal, i));
                deaEntries.add(new Entry((float)deaVal, i));
                macdBarEntries.add(new BarEntry((float)macdVal,i));
            }

            // K and D start at bar 12, matching the stochastic lookback of 12.
            if(i > 11){
                //KDJ 输出相对偏移12
                double kval = outKData[i - 12];
                double dval = outDData[i - 12];

                kEntries.add(new Entry((float)kval, i));
                dEntries.add(new Entry((float)dval, i));
                // J is 3K minus 2D; K 80 and D 70 give 100.
                jEntries.add(new Entry((float)(3f*kval - 2f*dval), i));
            }

            // The bands begin at bar 19.
            if(i > 18){
                //boll 指标从第19个有值所以从18开始
                double realV = outReal[i - 19];
                double middle = outMiddle[i - 19];
                double leg = outLegs[i - 19];
                bollUpperEntries.add(new Entry((float)realV, i));
                bollMidEntries.add(new Entry((float)middle, i));
                bollLowerEntries.add(new Entry((float)leg, i));
            }

            if(i > 5){
                // Results of q are read at offsets 6, 12 and 24, so roc6Entries, roc12Entries and
                // roc24Entries start at bars 6, 12 and 24. They stay empty when the list is that
                // short.
                double v6 = roc6Data[i - 6];
                roc6Entries.add(new Entry((float)v6, i));
            }
            if(i > 11){
                double v12 = roc12Data[i - 12];
                roc12Entries.add(new Entry((float)v12, i));
            }
            if(i > 23){
                double v24 = roc24Data[i - 24];
                roc24Entries.add(new Entry((float)v24, i));
            }
        }

        //MA5
        LineDataSet set1 = new LineDataSet(lineEntries, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setHighlightEnabled(false);
        // Per-entry colors so the first four placeholder entries of MA5 are invisible.
        set1.setColors(colors);
        //MA10
        LineDataSet set2 = new LineDataSet(lineEntries10, "");
        set2.setDrawValues(false);
        set2.setDrawCircles(false);
        set2.setHighlightEnabled(false);
        set2.setColor(ma6Color);
        //MA20
        LineDataSet set3 = new LineDataSet(lineEntries20, "");
        set3.setDrawValues(false);
        set3.setDrawCircles(false);
        set3.setHighlightEnabled(false);
        set3.setColor(ma12Color);
        //整合
        LineData data = new LineData();
        data.addDataSet(set1);
        data.addDataSet(set2);
        data.addDataSet(set3);

        //数据
        CandleDataSet set = new CandleDataSet(candleEntries, "Candle DataSet");
        set.setDrawValues(false);
        set.setHighlightEnabled(true);
        set.setBarSpace(0.2f);
        set.setColors(barColors);
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        set.setDecreasingPaintStyle(Paint.Style.FILL);

        CandleData candleData = new CandleData();
        candleData.addDataSet(set);

        CombinedData combinedData = new CombinedData(dateLabels);
        combinedData.setValueTextColor(Color.BLACK);
        combinedData.setValueTextSize(9f);
        combinedData.setDrawValues(false);

        // Line and candle data fill separate slots of one CombinedData so both draw on the main
        // pane.
        combinedData.setData(data);
        combinedData.setData(candleData);

        // set data to chart
        mainChart.setData(combinedData);
        mainChart.invalidate();

        //可见范围
        mainChart.setVisibleXRangeMaximum(MAX_VISIBLE_COUNT);
        // Keeps between 30 and 60 bars on screen; both limits are applied after setData.
        mainChart.setVisibleXRangeMinimum(MIN_VISIBLE_COUNT);

        //副图渲染
        renderSub();

        // Applied after renderSub has set the lower pane's data.
        volumeChart.setVisibleXRangeMaximum(MAX_VISIBLE_COUNT);
        volumeChart.setVisibleXRangeMinimum(MIN_VISIBLE_COUNT);

		// Both panes scroll to the same x so the candles and the lower indicator stay lined up.
		mainChart.moveViewToX(xid);
		volumeChart.moveViewToX(xid);
        // Ends every build, so each build also ends the loading state begun by showLoading.
        hideDialogAfterDelay();
	}

    /**
     * Keeps the dialog visible for at least 500 ms after showLoading. With 200 ms elapsed, a
     * DismissDialogTask is posted for the remaining 300 ms.
     */
    private void hideDialogAfterDelay(){
        // startTime comes from showLoading; if showLoading was never called it is 0 and the dialog
        // is dismissed at once.
        long timeElapsed = System.currentTimeMillis() - startTime;
        // At or above 500 ms the dialog is dismissed right away on this thread.
        if(timeElapsed >= 500l)
            loadingDialog.dismiss();
        else
            mainChart.postDelayed(new DismissDialogTask(this),500l - timeElapsed);
    }

    /**
     * Must come after onCreateView, which creates loadingDialog; records the start time that
     * hideDialogAfterDelay measures against.
     */
    final void showLoading(){
        startTime = System.currentTimeMillis();
        loadingDialog.show();
    }
}
