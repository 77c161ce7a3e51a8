/*
 * Shows four scores as a filled radar chart over a separately sized circular background view.
 * initView inflates the layout and sets up the chart once: transparent background, no web lines,
 * touch off, rotated 225 degrees, and axes, legend and value labels hidden. showRadarData reads
 * the view's current width and height, so it only gives a visible circle after layout; before
 * layout both are 0 and the circle gets size 0. It then builds one data set and hands it to
 * RadarDataUpdater, posted on the circle view to run 700 ms later.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.talrabex.celuechaogu.R;

import java.util.ArrayList;

/**
 * 雷达图，显示收益、安全、便捷、稳定四项评价
 */
public class ChartRadarView extends FrameLayout {
    private Context context;
    RadarChart chart;
    private View circleBg;
    private View dlh;
    private String className = this.getClass().getSimpleName();

    public ChartRadarView(Context context) {
        super(context);
        initView(context);
    }

    public ChartRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChartRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_radarchart, this);
        chart = (RadarChart) findViewById(R.id.chart1);
        circleBg = findViewById(R.id.circleBg);
        dlh = findViewById(R.id.dlh);

        chart.setBackgroundColor(Color.TRANSPARENT);

        chart.setDescription("");
        chart.setDrawWeb(false);
        // Turns the chart so the first point does not sit at the default starting angle.
        chart.setRotationAngle(225f);//旋转角度
        chart.setTouchEnabled(false);
        chart.setWebAlpha(255);//网格线透明度

        chart.getXAxis().setEnabled(false);

        YAxis yAxis = chart.getYAxis();
        yAxis.setAxisMinValue(0f);
        // The radius is mapped to a fixed 0–160 range rather than one fitted to the data, so a
        // score of 80 reaches half the radius and scores above 160 pass the edge.
        yAxis.setAxisMaxValue(160.0f);
        yAxis.setEnabled(false);

//        设置是否显示图例
        chart.getLegend().setEnabled(false);

    }

    /**
     * 设置雷达图参数
     */
    public void showRadarData(int earnings, int security, int stability, int convenience) {

//        设置外部圆圈view的位置，需要动态改变，不同的屏幕上显示不同的大小

        int bg_w = getWidth();
        int bg_h = getHeight();
        double scale = 0.75;//背景圆圈相对于控件短边的缩放比例
        // The circle is a square of 75% of the shorter side: a 400×600 view gives a 300×300
        // circle, and a 600×400 view gives the same.
        if (bg_w < bg_h) {
            bg_h = (int) (bg_w * scale);
            bg_w = bg_h;
        } else {
            bg_w = (int) (bg_h * scale);
            bg_h = bg_w;
        }
        // RelativeLayout params with CENTER_IN_PARENT only take effect when circleBg's parent is a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bg_w, bg_h);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        circleBg.setLayoutParams(layoutParams);
        circleBg.setVisibility(VISIBLE);


//        设置雷达图相关参数
        ArrayList<Entry> entries = new ArrayList<Entry>();

        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("收益");
        // The x index fixes each label's place around the web. The order is earnings, security,
        // convenience, stability, which differs from the parameter order, where stability comes
        // before convenience.
        entries.add(new Entry(earnings, 0));
        xVals.add("安全");
        entries.add(new Entry(security, 1));
        xVals.add("便捷");
        entries.add(new Entry(convenience, 2));
        xVals.add("稳定");
        entries.add(new Entry(stability, 3));

        RadarDataSet set1 = new RadarDataSet(entries, "Set 1");
        set1.setColor(Color.argb(255, 0xff, 0xa2, 0x43));
        set1.setFillColor(Color.argb(255, 0xff, 0xbe, 0x60));//填充颜色
        set1.setDrawFilled(true);//设置是否填充
        set1.setLineWidth(1f);//设置外圈线宽
        set1.setFillAlpha(254);//设置填充透明度

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);

        // Labels and entries are paired by x index, so xVals and the entries must stay in the same
        // order.
        RadarData data = new RadarData(xVals, sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);

//        延时设置雷达图数据
        circleBg.postDelayed(new RadarDataUpdater(this, data), 700);

    }

}
