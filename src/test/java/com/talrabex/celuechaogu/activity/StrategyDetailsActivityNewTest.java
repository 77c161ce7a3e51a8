package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.ChartInfoBean;
import com.talrabex.celuechaogu.dialog.HelpTextDialog;
import com.talrabex.celuechaogu.dialog.RankingDialog;
import com.talrabex.celuechaogu.dialog.StrategyAttributeDialog;
import com.talrabex.celuechaogu.dialog.TransactionHelpDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StrategyDetailsActivityNewTest {

    @Before
    public void noUser() {
        ClcgApplication.setCurrentUser(null, false);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsOfStrategy1001LoadFromTheBackend() {
        StrategyDetailsActivityNew a = Details.open(1001);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_strategy_details).getRootView().getVisibility());
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_followNum).startsWith("订阅数："));
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_author).length() > 0);
        assertTrue(((ListView) a.findViewById(R.id.fhListView)).getAdapter().getCount() > 0);
        assertEquals("订阅", a.followButton.getText().toString());
        // no calculator page for this strategy: its link stays hidden
        assertEquals(View.GONE, a.findViewById(R.id.stockPositionCalculator).getVisibility());
        // the year chart: this year loads with the page, last year on its tab
        assertTrue(Backend.await(() -> a.curYearData != null));
        a.findViewById(R.id.tv_naturalYear_1).performClick();
        assertTrue(Backend.await(() -> a.lastYearData != null));
        assertEquals(1, a.selectedIndex);
    }

    @Test
    public void withoutIdNothingIsRequested() {
        Backend.start();
        StrategyDetailsActivityNew a = Robolectric.buildActivity(StrategyDetailsActivityNew.class).setup().get();
        Backend.settle(300);
        assertEquals("策略信息获取错误, 请重试", Details.toast());
        assertEquals(null, a.strategyDetails);
    }

    @Test
    public void aDeletedStrategyClosesTheScreen() {
        Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrategyDetailsActivityNew.class).putExtra("id", 9999);
        StrategyDetailsActivityNew a = Robolectric.buildActivity(StrategyDetailsActivityNew.class, intent).setup().get();
        assertTrue(Backend.await(a::isFinishing));
        assertTrue(Details.toasts().contains("该策略已经被删除, 请刷新列表"));
    }

    private static int page(Dialog d) {
        return ((android.support.v4.view.ViewPager) d.findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void metricCellsAndHelpOpenTheirExplanations() {
        StrategyDetailsActivityNew a = Details.open(1001);
        a.findViewById(R.id.rl_btn_win).performClick();
        Dialog metrics = ShadowDialog.getLatestDialog();
        assertTrue(metrics instanceof StrategyAttributeDialog && metrics.isShowing());
        assertEquals(6, ((android.support.v4.view.ViewPager) metrics.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(3, page(metrics));
        // the three scores have their own 3-page dialog
        a.findViewById(R.id.ll_safetyBtn).performClick();
        Dialog scores = ShadowDialog.getLatestDialog();
        assertTrue(scores != metrics && scores.isShowing());
        assertEquals(3, ((android.support.v4.view.ViewPager) scores.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, page(scores));
        // a second tap reuses the dialog on another page
        scores.dismiss();
        a.findViewById(R.id.ll_returnBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == scores && scores.isShowing());
        assertEquals(0, page(scores));
        a.contentFrame.findViewById(R.id.iv_help).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HelpTextDialog);
        a.findViewById(R.id.tv_strategy_rule).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TransactionHelpDialog);
    }

    @Test
    public void rankingPopupShowsFiveTargets() {
        StrategyDetailsActivityNew a = Details.open(1001);
        a.findViewById(R.id.tv_ranking).performClick();
        assertTrue(Backend.await(() -> ShadowDialog.getLatestDialog() instanceof RankingDialog));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.fixedHeightListview);
        assertEquals(6, list.getAdapter().getCount());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tradeDate)).getText().toString().startsWith("(截止到"));
    }

    @Test
    public void chartOpensTheLineChartScreen() {
        StrategyDetailsActivityNew a = Details.open(1001);
        assertTrue(Backend.await(() -> a.curYearData != null));
        a.findViewById(R.id.blockView).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LineChartActivity.class.getName(), next.getComponent().getClassName());
        ChartInfoBean info = (ChartInfoBean) next.getSerializableExtra("asoidhsajk");
        assertNotNull(info);
        LineChartActivity chart = Robolectric.buildActivity(LineChartActivity.class, next).setup().get();
        Backend.settle(100);
        assertNotNull(chart.chartView);
        chart.findViewById(R.id.close).performClick();
        assertTrue(chart.isFinishing());
    }

    @Test
    public void linksOpenStockCreatorAndHistory() {
        StrategyDetailsActivityNew a = Details.open(1001);
        ListView list = a.findViewById(R.id.fhListView);
        list.getAdapter().getView(0, null, list).performClick();
        Intent stock = shadowOf(a).getNextStartedActivity();
        assertEquals(StockMarketSingleActivity.class.getName(), stock.getComponent().getClassName());
        assertNotNull(stock.getStringExtra("stockId"));
        a.contentFrame.findViewById(R.id.profile_image).performClick();
        Intent owner = shadowOf(a).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), owner.getComponent().getClassName());
        assertEquals(10001, owner.getIntExtra("uid", 0));
        a.findViewById(R.id.ll_btn_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertNotNull(share.getSerializableExtra("shareBean"));
    }
}
