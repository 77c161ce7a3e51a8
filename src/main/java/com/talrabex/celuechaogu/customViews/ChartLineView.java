/*
 * Renders a two-line chart comparing a strategy's net value with the 沪深300 index, with a header
 * showing the date and both values for the last or the selected point. initView inflates
 * custom_linechart, caches the header TextViews and configures the LineChart. setData parses the
 * bean's string arrays, rescales the index so it starts at the strategy's first value, colours the
 * strategy line by a drawdown interval and sizes both Y axes. Selections come back through
 * onValueSelected, which reads the arrays setData stored, so setData must run first. Line width, x
 * point count and animation duration change only the next setData.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.ChartInfoBean;
import com.talrabex.celuechaogu.util.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 折线图.
 */
public class ChartLineView extends FrameLayout implements OnChartValueSelectedListener {
    private LineChart chart;

    // 文字颜色
    private int grayColor, blackColor, darkGrayColor;
    // 线条颜色
    private int blueColor, redColor, greenColor;
    // 文字大小
    private int textSize;
    // 线条宽度
    private int lineWidth;
    // 数据
    private String[] tradeDates, strategyValues, shen300Values;
    /**
     * One yyyy/MM/dd label per trade date; it serves as the chart's x values and as the source for
     * the header date on selection.
     */
    private ArrayList<String> dates;
    // 数值格式化
    DecimalFormat decimalFormat;
    // 上端文本
    private TextView dateText, strategyText, hushenText;
    private TextView strategyHintText, hushen300HintText, drawdownHintText;

    private String tag = getClass().getSimpleName();
    // 动画持续时间
    private int animDuration = 1500;
    // x坐标点数量，默认为3
    private int xPointCount = 3;
    // 顶部信息
    private View headerInfo;

    /**
     * Kept so setData can build its marker views after construction.
     */
    private Context context;

    public ChartLineView(Context context) {
        super(context);
        initView(context);
    }

    public ChartLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChartLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_linechart, this);
        // The pattern prints at least one integer digit and exactly two decimals, e.g. 1.5 becomes
        // 1.50 and 1234.567 becomes 1234.57.
        decimalFormat = new DecimalFormat("###0.00");
        // 顶部提示文字
        headerInfo = findViewById(R.id.headerInfo);
        dateText = (TextView) findViewById(R.id.tv_dateValue);
        strategyText = (TextView) findViewById(R.id.tv_strategyValue);
        hushenText = (TextView) findViewById(R.id.tv_hushenValue);

        strategyHintText = (TextView) findViewById(R.id.hint_strategy);
        hushen300HintText = (TextView) findViewById(R.id.hint_hushen300);
        drawdownHintText = (TextView) findViewById(R.id.hint_drawdown);
        // 灰色文字
        grayColor = Color.argb(255, 128, 128, 128);
        // 深灰色
        darkGrayColor = Color.argb(255, 80, 80, 80);
        // 深灰色
        blackColor = Color.argb(255, 80, 80, 80);
        // 蓝色线条
        blueColor = Color.argb(255, 19, 159, 220);
        // 红色线条
        redColor = Color.argb(255, 233, 0, 112);
        // 绿色线条
        greenColor = Color.argb(255, 6, 188, 123);
        // 默认文字大小12
        textSize = 12;
        // 默认线条宽度2dp
        lineWidth = 2;

        chart = (LineChart) findViewById(R.id.chart1);
        chart.setOnChartValueSelectedListener(this);

        // no description text
        chart.setDescription("");
        chart.setTouchEnabled(true);

        // enable dragging
        chart.setDragDecelerationFrictionCoef(0.9f);
        // Touch stays enabled for dragging and highlighting while click handling on the view
        // itself is off.
        chart.setClickable(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);// 缩放关闭
        // Dragging moves the highlight, which fires onValueSelected for each new point and so
        // updates the header while the finger moves.
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);
        chart.setDrawBorders(false);
        chart.setExtraBottomOffset(10f);
        chart.setBackgroundColor(Color.WHITE);

        // 隐藏图例
        Legend l = chart.getLegend();
        l.setEnabled(false);
    }

    /**
     * 设置动画.
     */
    public void animateChart() {
        // Replays the x-axis animation with the stored duration, which is 1500 ms unless
        // animateChart(int) changed it.
        chart.animateX(animDuration);
    }

    /**
     * 设置动画持续时间.
     * 
     * @param millisecond
     *            以毫秒为单位
     */
    public void animateChart(int millisecond) {
        // Storing the duration also makes every later setData animate for this long.
        this.animDuration = millisecond;
        chart.animateX(millisecond);
    }

    /**
     * 设置x轴坐标点数量.
     */
    public void setxPoints(int xCount) {
        // Used only by the next setData as a divisor of xPointCount - 1, so the count must be at
        // least 2; a value of 1 divides by zero there.
        this.xPointCount = xCount;
    }

    /**
     * 设置数据.
     */
    public void setData(ChartInfoBean chartData) {
        tradeDates = chartData.getTradeDate();// 日期
        strategyValues = chartData.getChartInfo().getPointArrayReal();// 策略净值
        shen300Values = chartData.getShen300().getPointArrayReal();// 沪深300
        // Bounds of the drawdown interval as x indices; together with endIndex they decide which
        // strategy points are coloured green in the loop below.
        int startIndex = chartData.getChartInfo().getDrawdownStart();
        int endIndex = chartData.getChartInfo().getDrawdownEnd();

        dates = new ArrayList<>();

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();

        // Sized by the date count, so there is one colour for every x position even when the value
        // arrays are shorter.
        int[] circleColors = new int[tradeDates.length];

        // 沪深300的首个值
        float shen300Base = Float.parseFloat(shen300Values[0]);
        // 换算后沪深300的最大值，从策略首个值开始
        float indexMax = Float.parseFloat(strategyValues[0]);
        // Both strategy extremes start at the first value, so the loop only ever widens them;
        // empty value arrays fail here with an index exception before any drawing.
        float strategyMin = Float.parseFloat(strategyValues[0]);
        float strategyMax = strategyMin;
        // 把沪深300换算到策略净值的起点
        float scale = Float.parseFloat(strategyValues[0]) / Float.parseFloat(shen300Values[0]);

        // Example of the scale: a strategy first value of 1.20 and an index first value of 3000
        // give scale 0.0004, so an index value of 3300 is plotted as 1.32, the same 10% gain from
        // the shared start.
        for (int i = 0; i < tradeDates.length; i++) {
            String originalDate = tradeDates[i];
            // Turns "20160104" into "2016/01/04"; any date shorter than six characters throws from
            // substring.
            String date = originalDate.substring(0, 4) + "/" + originalDate.substring(4, 6) + "/"
                    + originalDate.substring(6, originalDate.length());
            dates.add(date);
            // 沪深300的基准
            if (i < shen300Values.length) {
                // The bounds checks let either value array be shorter than tradeDates; missing
                // points are simply not added.
                float indexValue = Float.parseFloat(shen300Values[i]) * scale;
                if (indexMax < indexValue) {
                    indexMax = indexValue;
                }
                yVals1.add(new Entry(indexValue, i));
            }

            // 策略净值
            if (i < strategyValues.length) {

                float strategyValue = Float.parseFloat(strategyValues[i]);

                if (strategyMax < strategyValue) {
                    strategyMax = strategyValue;
                }
                if (strategyMin > strategyValue) {
                    strategyMin = strategyValue;
                }
                yVals2.add(new Entry(strategyValue, i));
            }

            // 添加回撤区间的颜色
            if (i < startIndex || i >= endIndex) {
                // Indices from startIndex up to but not including endIndex are green and all
                // others red, e.g. start 10 and end 20 colour indices 10 to 19 green.
                circleColors[i] = redColor;
            } else {
                circleColors[i] = greenColor;
            }

        }

        // 顶部提示信息
        dateText.setText(dates.get(dates.size() - 1));
        // The header starts at the last point and shows the raw strings, not the rescaled index
        // values.
        strategyText.setText(strategyValues[strategyValues.length - 1]);
        hushenText.setText(shen300Values[shen300Values.length - 1]);
        // Rounds the larger plotted maximum up to a whole number, e.g. a highest value of 1.32
        // gives a right-axis top of 2.0.
        float maxValue = (float) Math.ceil(Math.max(strategyMax, indexMax));
        // Converts that top back to raw index units: 2.0 / 1.20 * 3000 = 5000. Both axes start at
        // 0, so a left label lines up with where that index level sits on the rescaled line.
        float maxValue2 = maxValue / Float.parseFloat(strategyValues[0]) * shen300Base;
        
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(textSize);
        xAxis.setTextColor(grayColor);
        xAxis.setDrawGridLines(false);
        xAxis.setYOffset(20f);
        // Example: 250 dates with xPointCount 3 give 250 / 2 - 2 = 123 labels skipped between
        // shown ones.
        xAxis.setLabelsToSkip(tradeDates.length / ( xPointCount -1) - 2);

        // 右侧Y轴
        ChartMarkerView coordinateView = new ChartMarkerView(context, R.layout.custom_coordinate_view);
        YAxis rightAxis = chart.getAxisRight();
        // Forces four evenly spaced labels from 0 to the top, e.g. 0, 0.67, 1.33 and 2 for a top
        // of 2.
        rightAxis.setLabelCount(4, true);
        rightAxis.setTextColor(redColor);
        rightAxis.setTextSize(textSize);
        rightAxis.setAxisMaxValue(maxValue);
        rightAxis.setAxisMinValue(0f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(new ChartYAxisFormatter(this));
        rightAxis.setCoordinateView(coordinateView);
        rightAxis.setDrawZeroLine(false);

        // 左侧Y轴
        ChartMarkerView coordinateView2 = new ChartMarkerView(context, R.layout.custom_coordinate_view);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(4, true);
        leftAxis.setTextColor(blueColor);
        leftAxis.setTextSize(textSize);
        leftAxis.setAxisMaxValue(maxValue2);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.strategy_datails_text_gray));
        leftAxis.setCoordinateView(coordinateView2);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setZeroLineColor(getResources().getColor(R.color.strategy_datails_text_gray));

        // 准备数据
        LineDataSet set1, set2;// 沪深300的集合，策略净值的集合
        set2 = new LineDataSet(yVals2, "策略净值");
        // Both data sets depend on the right axis, so the left axis carries no data and only shows
        // labels, scaled through maxValue2.
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        // Colours are picked by entry position, so line segments and circles follow the red and
        // green drawdown pattern built in the loop.
        set2.setColors(circleColors);
        set2.setCircleColors(circleColors);
        set2.setLineWidth(lineWidth);
        // Integer division gives a radius of 1 for widths 2 and 3.
        set2.setCircleRadius(lineWidth / 2);
        set2.setFillAlpha(65);
        set2.setFillColor(Color.RED);
        set2.setDrawCircleHole(false);
        set2.setDrawCircles(true);
        set2.setHighLightColor(grayColor);
        set2.setHighlightLineWidth(1);

        // 初始化沪深300的基准
        set1 = new LineDataSet(yVals1, "沪深300");
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setColor(blueColor);
        set1.setCircleColor(blueColor);
        set1.setLineWidth(lineWidth);
        set1.setCircleRadius(lineWidth / 2);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(grayColor);
        set1.setHighlightLineWidth(1);
        set1.setDrawCircleHole(false);
        set1.setDrawCircles(true);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        // The index set is added first, so in selection callbacks dataSetIndex 0 is the index and
        // 1 is the strategy.
        dataSets.add(set1); // add the datasets
        dataSets.add(set2); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(dates, dataSets);
        // set data
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        // Point values are not drawn on the chart; the header shows them for the selected point
        // instead.
        data.setDrawValues(false);

        chart.setData(data);
        chart.invalidate();

        // 开始动画
        chart.animateX(animDuration);
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // The x index is shared by both lines; checking it against both arrays guards against
        // value arrays shorter than the dates list, and the raw strings are shown, not scaled
        // values.
        int xIndex = h.getXIndex();
        if (xIndex < strategyValues.length && xIndex < shen300Values.length) {
            String date = dates.get(xIndex);
            dateText.setText(date);
            strategyText.setText(strategyValues[xIndex]);
            hushenText.setText(shen300Values[xIndex]);
        }
    }

    @Override
    public void onNothingSelected() {
        // Only logs, so the header keeps the last selected point.
        LogUtils.logInfo("Nothing selected", "Nothing selected.");
    }

    /**
     * 设置线条宽度.
     * 
     * @param lineWidth
     *            (单位dp)
     */
    public void setLineWidth(int lineWidth) {
        // Only read by setData, so the new width appears on the next data load.
        this.lineWidth = lineWidth;
    }

    /**
     * 设置是否显示顶部浮动text.
     */
    public void setInfoVisibility(int visible) {
        // Expects the View visibility constants VISIBLE, INVISIBLE or GONE.
        headerInfo.setVisibility(visible);
    }

    /**
     * 设置两边的AxisLine是否显示.
     */
    public void setAxisLineVisible(boolean left, boolean right) {
        chart.getAxis(YAxis.AxisDependency.LEFT).setDrawAxisLine(left);
        chart.getAxis(YAxis.AxisDependency.RIGHT).setDrawAxisLine(right);
    }

    /**
     * 设置顶部提示字体的大小.
     */
    public void setHintTextSizes(int hintStrategy, int hintHushen300, int hintDrawDown) {
        // TextView.setTextSize with a plain number uses scaled sp units.
        strategyHintText.setTextSize(hintStrategy);
        hushen300HintText.setTextSize(hintHushen300);
        drawdownHintText.setTextSize(hintDrawDown);
    }
}
