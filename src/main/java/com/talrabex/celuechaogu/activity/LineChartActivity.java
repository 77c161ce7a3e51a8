package com.talrabex.celuechaogu.activity;

import android.os.Bundle;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.ChartInfoBean;
import com.talrabex.celuechaogu.customViews.ChartLineView;

/**
 * Full-screen return chart of a strategy against the benchmark. The chart comes in the extra
 * "asoidhsajk" (a ChartInfoBean) and is set once the view is laid out.
 */
public class LineChartActivity extends BaseActivity {
    ChartLineView chartView;
    ChartInfoBean chartInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_chart);
        chartInfo = (ChartInfoBean) getIntent().getSerializableExtra("asoidhsajk");
        chartView = (ChartLineView) findViewById(R.id.chartView);
        findViewById(R.id.close).setOnClickListener(new CloseChartListener(this));
        chartView.post(new ChartDataSetTask(this));
    }
}
