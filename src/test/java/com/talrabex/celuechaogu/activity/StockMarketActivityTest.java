package com.talrabex.celuechaogu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.chartView.MinuteChartFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StockMarketActivityTest {

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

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

    /** J41: the index tile's extras open the screen; the snapshot and the minute line come from the backend. */
    @Test
    public void indexScreenShowsSnapshotAndMinuteChart() {
        Backend.start();
        Intent intent = new Intent().putExtra("stockId", "000001").putExtra("name", "上证指数");
        StockMarketActivity a = Robolectric.buildActivity(StockMarketActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(Backend.await(() -> !text(a, R.id.dealStatus).isEmpty()));
        assertEquals("上证指数 (000001)", text(a, R.id.title));
        assertEquals("已收盘", text(a, R.id.dealStatus));
        MinuteChartFragment minutes = field(a.chartView, "minuteFragment");
        assertTrue(Backend.await(() -> minutes.items.size() == 241));
        System.out.println(text(a, R.id.tv_lastPrice) + " " + text(a, R.id.tv_change) + " " + text(a, R.id.tv_changePct)
                + " " + text(a, R.id.tv_volume) + " " + text(a, R.id.tv_value) + " " + minutes.items.get(0).time);
    }
}
