/*
 * Exercises StockMarketActivity, the index screen, opened with an intent that carries stockId and
 * name. The snapshot fills the header texts, and the minute chart fragment fills with 241 points.
 * open builds the activity and runs 300 ms of main-looper work so that posted tasks finish before
 * the checks. Backend.await covers answers that come later. field is a reflection helper, imported
 * by other test classes too, that reads private fields inside chart views.
 */
package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.chartView.ChartColorUtils;
import com.talrabex.celuechaogu.chartView.MinuteChartFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StockMarketActivityTest {

    /**
     * Reads a TextView's text by id; it fails with a cast or null error if the id is not a
     * TextView on this screen.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads a field declared on the owner's runtime class itself, not an inherited one, after
     * making it accessible. The caller chooses T, and a wrong choice fails with a
     * ClassCastException where the value is used, not here. Reflection errors are rethrown as
     * AssertionError so the test fails.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The index tile's extras open the screen; the snapshot and the minute line come from the backend. */
    @Test
    public void indexScreenShowsSnapshotAndMinuteChart() {
        Backend.start();
        StockMarketActivity a = open("000001", "上证指数");
        // dealStatus stays empty until the snapshot arrives, so a non-empty value marks it as
        // loaded.
        assertTrue(Backend.await(() -> !text(a, R.id.dealStatus).isEmpty()));
        assertEquals("上证指数 (000001)", text(a, R.id.title));
        assertEquals("已收盘", text(a, R.id.dealStatus));
        MinuteChartFragment minutes = field(a.chartView, "minuteFragment");
        // The points run from 09:30 to 15:00, one per trading minute, as the first and last times
        // below show.
        assertTrue(Backend.await(() -> minutes.items.size() == 241));
        assertEquals("3775.30", text(a, R.id.tv_lastPrice));
        // Change is last price minus previous close: 3775.30 - 3811.24 = -35.94.
        assertEquals("-35.94", text(a, R.id.tv_change));
        assertEquals("3811.24", text(a, R.id.tv_prevClosePrice));
        assertEquals("09:30", minutes.items.get(0).time);
        // The first point opens at the previous close, and the last point's high is the last
        // price, so the line ends at the snapshot.
        assertEquals(3811.24, minutes.items.get(0).open, 1e-9);
        assertEquals("15:00", minutes.items.get(240).time);
        assertEquals(3775.30, minutes.items.get(240).high, 1e-9);
    }

    /** Touching a minute of the line shows its clock time above the chart. */
    @Test
    public void touchedMinuteShowsItsClockTime() {
        Backend.start();
        StockMarketActivity a = open("000001", "上证指数");
        MinuteChartFragment minutes = field(a.chartView, "minuteFragment");
        assertTrue(Backend.await(() -> minutes.items.size() == 241));
        LineChart chart = field(minutes, "priceChart");
        // Highlights x index 35 of data set 0, with the listener flag set so the chart calls back
        // as a touch would. Minute 35 after 09:30 is 10:05.
        chart.highlightValue(new Highlight(35, 0), true);
        assertEquals("10:05", text(a, R.id.tv_minuteExchangeCD));
    }

    /** A fall turns the header green (a rise red, see the stock screen); high and low compare with the previous close. */
    @Test
    public void fallingIndexTurnsHeaderGreen() {
        Backend.start();
        StockMarketActivity a = open("399001", "深证成指");
        assertTrue(Backend.await(() -> !text(a, R.id.dealStatus).isEmpty()));
        // Runs another 400 ms of looper work after the snapshot before the colours are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        int green = a.getResources().getColor(R.color.global_green_1_5);
        assertEquals(green, ((ColorDrawable) a.titleBar.getBackground()).getColor());
        assertEquals(ChartColorUtils.getDownColor(), ((TextView) a.findViewById(R.id.tv_lowPrice)).getCurrentTextColor());
        assertEquals(ChartColorUtils.getUpColor(), ((TextView) a.findViewById(R.id.tv_highPrice)).getCurrentTextColor());
    }

    /** An unknown code gets a failure answer: the screen keeps its placeholders; no code at all gives the toast. */
    @Test
    public void failedRequestsLeaveThePlaceholders() {
        Backend.start();
        // For a code the backend has no data for, after 1500 ms the placeholder "--" is still
        // shown and dealStatus is empty.
        StockMarketActivity a = open("999999", "无");
        Backend.settle(1500);
        assertEquals("--", text(a, R.id.tv_lastPrice));
        assertEquals("", text(a, R.id.dealStatus));
        // Null extras give the failure toast at once; the returned activity is not needed.
        open(null, null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("数据获取失败, 请重试", toast.getText().toString());
    }

    static StockMarketActivity open(String id, String name) {
        Intent intent = new Intent().putExtra("stockId", id).putExtra("name", name);
        StockMarketActivity a = Robolectric.buildActivity(StockMarketActivity.class, intent).setup().get();
        // Runs main-looper tasks posted during setup, up to 300 ms of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return a;
    }
}
