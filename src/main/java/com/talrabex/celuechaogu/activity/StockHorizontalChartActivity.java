/*
 * Shows one stock's combined chart on a landscape screen, filled from a MarketStockDetailsBean
 * passed as a serializable intent extra. The chart, format and bottom types arrive as optional int
 * extras, and the chart view's own current values stand in for any that are missing. When the
 * chart has been built, finish() sends the possibly changed types back to the caller in a
 * RESULT_OK intent. Requests to change the orientation are ignored.
 */
package com.talrabex.celuechaogu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.MarketStockDetailsBean;
import com.talrabex.celuechaogu.chartView.CombinedChartViewForHorizontal;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.PageNames;

public class StockHorizontalChartActivity extends BaseTitleActivity {
    private MarketStockDetailsBean stockDetails;
    private CombinedChartViewForHorizontal chartView;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        hideTitleBar();
        stockDetails = (MarketStockDetailsBean) getIntent().getSerializableExtra("marketStockDetailsBean");
        // Leaving here means chartView stays null, so the finish() below closes the page without
        // setting a result.
        if (stockDetails == null) {
            // 未收到信息，不进入该页面
            finish();
            // An empty View is returned rather than the layout, because the activity is already
            // finishing.
            return new View(activity);
        }

        View rootView = View.inflate(activity, R.layout.activity_stock_horizontal_chart, null);

        rootView.findViewById(R.id.close).setOnClickListener(new ChartBackClickListener(this));
        if (!isTranslucentStatusBarSupported()) {
            rootView.findViewById(R.id.blackView).setVisibility(View.GONE);
        }

        chartView = (CombinedChartViewForHorizontal) rootView.findViewById(R.id.chartView);

        // Each fallback is the chart view's current value, so a missing extra leaves that setting
        // as it is.
        int currentChartType = getIntent().getIntExtra("currentChartType", chartView.getCurrentChartType());
        int currentFormatType = getIntent().getIntExtra("currentFormatType", chartView.getCurrentFormatType());
        int currentBottomType = getIntent().getIntExtra("currentBottomType", chartView.getCurrentBottomType());
        chartView.setOpenActivityEnable(false);	// 横屏界面屏蔽打开其他界面的功能
        chartView.attachFragments(getSupportFragmentManager());
        chartView.setYesterdayClose(stockDetails.prevClosePrice);
        chartView.setBelongTo(stockDetails.belongTo);
        chartView.showStock(stockDetails.stockType, stockDetails.stockId, stockDetails.stockName);
        chartView.updatePrice(stockDetails.prevClosePrice, stockDetails.currentPrice);
        chartView.setStockVolume(stockDetails.volume);
        chartView.setStockTime(stockDetails.currentTime);
        chartView.setBookData(stockDetails);
        chartView.setCurrentChartType(currentChartType);
        chartView.setCurrentFormatType(currentFormatType);
        chartView.setCurrentBottomType(currentBottomType);
        LogUtils.logDebug(className, "showEndPoint_marketStockDetailsBean.exchange: " + stockDetails.exchange);
        // The chart is refreshed once here only when the exchange status is exactly the
        // closed-market text.
        if ("已收盘".equals(stockDetails.exchange)) {
            chartView.refreshChart();
        }

        return rootView;
    }

    /**
     * Empty override: every orientation request made through this activity is dropped, so the
     * current orientation stays.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 横屏界面禁止设置旋转方向
    }

    @Override
    public void onResume() {
        super.onResume();
        PageNames.onPageStart("行情横屏页", activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageNames.onPageEnd("行情横屏页", activity);
    }

    /**
     * Returns RESULT_OK with the three chart types once the chart exists, under the same keys
     * StockMarketActivity.onActivityResult reads.
     */
    @Override
    public void finish() {
        // chartView is still null when the page exits early or before its content is built, and
        // then no result is set.
        if (chartView == null) {
            super.finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("currentChartType", chartView.getCurrentChartType());
        data.putExtra("currentFormatType", chartView.getCurrentFormatType());
        data.putExtra("currentBottomType", chartView.getCurrentBottomType());
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

}
