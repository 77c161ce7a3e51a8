/*
 * Covers StockMarketSingleActivity, the single-stock screen. The tests check the snapshot and
 * order book, how updateQuote handles a quote with no change percent, the daily K-line indicators,
 * and a chart tap that opens StockHorizontalChartActivity. Every test builds the screen through
 * open, which starts the Backend and waits for dealStatus to fill. Later checks therefore see a
 * loaded snapshot. Private chart state is read through StockMarketActivityTest.field. The MACD
 * check recomputes the series with TA-Lib over the same 60 closes the fragment holds and compares
 * the results.
 */
package com.talrabex.celuechaogu.activity;

import static com.talrabex.celuechaogu.activity.StockMarketActivityTest.field;
import static com.talrabex.celuechaogu.activity.StockMarketActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.talrabex.celuechaogu.Backend;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.chartView.CandleChartFragment2;
import com.talrabex.celuechaogu.chartView.CombinedChartViewForHorizontal;
import com.talrabex.celuechaogu.chartView.KLineItem;

import com.tictactec.ta.lib.Core;
import com.tictactec.ta.lib.MInteger;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StockMarketSingleActivityTest {

    /** Opened with the extras the strategy's stock pool sends (stockId, name). */
    static StockMarketSingleActivity open(String id, String name) {
        Backend.start();
        Intent intent = new Intent().putExtra("stockId", id).putExtra("name", name);
        StockMarketSingleActivity a = Robolectric.buildActivity(StockMarketSingleActivity.class, intent).setup().get();
        // The screen counts as loaded once dealStatus is no longer empty.
        assertTrue(Backend.await(() -> !text(a, R.id.dealStatus).isEmpty()));
        return a;
    }

    /**
     * Finds the row by id inside the book view and then the TextView inside that row, since rows
     * share child ids such as tv_book_price.
     */
    static String rowText(View book, int row, int id) {
        return ((android.widget.TextView) book.findViewById(row).findViewById(id)).getText().toString();
    }

    /** The stock snapshot with its five-level order book; a rise turns the header red. */
    @Test
    public void stockScreenShowsOrderBook() {
        StockMarketSingleActivity a = open("300059", "东方财富");
        // Another 400 ms of looper work so the header colour is in place before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("51.74", text(a, R.id.tv_lastPrice));
        View book = a.findViewById(R.id.ll_bookPart);
        assertEquals(View.VISIBLE, book.getVisibility());
        assertEquals("卖1", rowText(book, R.id.sell_1, R.id.tv_book_name));
        // The best ask 51.75 and best bid 51.73 sit one step either side of the last price 51.74.
        assertEquals("51.75", rowText(book, R.id.sell_1, R.id.tv_book_price));
        assertEquals("51.73", rowText(book, R.id.buy_1, R.id.tv_book_price));
        assertEquals(a.getResources().getColor(R.color.global_red_return_1_5),
                ((ColorDrawable) a.titleBar.getBackground()).getColor());
    }

    /** A quote without a change percent, as for a suspended stock, shows "--" and still fills the fields after it. */
    @Test
    public void quoteWithoutChangePercentShowsDash() {
        StockMarketSingleActivity a = open("600000", "浦发银行");
        // Every key except openPrice gets "1", and no changePct key is given, so the screen has to
        // cope without it.
        Map<String, String> quote = new HashMap<>();
        for (String key : new String[]{"change", "lastPrice", "turnoverRate", "prevClosePrice", "highPrice", "lowPrice", "negMarketValue", "totalshares"}) {
            quote.put(key, "1");
        }
        quote.put("openPrice", "17.60");
        // Called directly on the test thread with a hand-made map, bypassing the backend.
        a.updateQuote(quote);
        assertEquals("--", text(a, R.id.tv_changePct));
        // openPrice is filled after the missing field, so its value shows the update did not stop
        // early.
        assertEquals("17.60", text(a, R.id.tv_openPrice));
    }

    /** The day K page arrives, MA and MACD come from TA-Lib over the closes. */
    @Test
    public void dailyKlineComputesIndicators() {
        StockMarketSingleActivity a = open("600000", "浦发银行");
        // Switches to day candles and to the MACD indicator before the fragment's lists are read.
        a.findViewById(R.id.showDayCandleLine).performClick();
        a.findViewById(R.id.macd).performClick();
        Object day = field(a.chartView, "dayKLineFragment");
        // This is the fragment's own list, so the wait sees it grow as the page arrives.
        List<KLineItem> items = field(day, "klineDataList");
        assertTrue(Backend.await(() -> items.size() == 60));
        KLineItem last = items.get(59);
        assertEquals(20160520, last.date);
        assertEquals(17.63, last.close, 1e-9);
        // Each item's change is close minus preClose, checked here on the last one.
        assertEquals(last.close - last.preClose, last.change, 1e-9);
        double[] closes = new double[60], macd = new double[60], signal = new double[60], hist = new double[60];
        for (int i = 0; i < 60; i++) {
            closes[i] = items.get(i).close;
        }
        // Reference MACD with periods 12, 26 and 9 over indices 0 to 59. TA-Lib writes outputs
        // from index 0 of macd, whatever bar the first one belongs to.
        new Core().macd(0, 59, closes, 12, 26, 9, new MInteger(), new MInteger(), macd, signal, hist);
        List<Entry> dif = field(day, "difEntries");
        // The MACD lookback is (26 - 1) + (9 - 1) = 33, so 60 closes give 27 values, for bars 33
        // to 59. Entry 26 is the last one and must match macd[26] within 1e-4.
        assertEquals(60 - 33, dif.size());
        assertEquals(59, dif.get(dif.size() - 1).getXIndex());
        assertEquals(macd[26], dif.get(26).getVal(), 1e-4);
    }

    /** A short tap on the chart opens the landscape chart with the stock, which loads its own charts. */
    @Test
    public void chartTapOpensLandscapeChart() {
        StockMarketSingleActivity a = open("600000", "浦发银行");
        // 100 ms of looper work so the container has its size and position before coordinates are
        // taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View container = a.findViewById(R.id.ll_chartContainer);
        // Aims at the horizontal middle of the container, 5 px above its bottom edge.
        float x = container.getLeft() + container.getWidth() / 2f, y = container.getTop() + container.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        // the tap is timed by the wall clock (under 200 ms): a first touch on the top strip, which never
        // counts, warms the chart's touch path up
        a.chartView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, container.getTop() + 1, 0));
        a.chartView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, container.getTop() + 1, 0));
        // The touch on the top strip starts nothing.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        a.chartView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The real tap, a down and an up at the same point, starts the landscape screen.
        a.chartView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StockHorizontalChartActivity.class.getName(), next.getComponent().getClassName());
        StockHorizontalChartActivity h = Robolectric.buildActivity(StockHorizontalChartActivity.class, next).setup().get();
        // The landscape title joins name and code as "name (code)".
        assertEquals("浦发银行 (600000)", text(h, R.id.top_stockName));
        assertEquals("17.63", text(h, R.id.top_price));
        CombinedChartViewForHorizontal chart = h.findViewById(R.id.chartView);
        Object minute = field(chart, "minuteChart");
        List<?> points = field(minute, "dataList");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // points is the minute chart's own list, so the wait sees it fill to 241.
        assertTrue(Backend.await(() -> points.size() == 241));
        assertEquals(View.VISIBLE, h.findViewById(R.id.ll_bookPart).getVisibility());
        // another price mode rebuilds the day candles with one colour each
        CandleChartFragment2 day = field(chart, "dayCandleChart");
        List<?> candles = field(day, "klineItems");
        assertTrue(Backend.await(() -> candles.size() > 0));
        day.setPriceMode(CandleChartFragment2.PRICE_FORWARD);
        // The sizes are compared right after setPriceMode with no wait, so the rebuild must finish
        // inside that call.
        assertEquals(candles.size(), ((List<?>) field(day, "upDownColors")).size());
    }
}
