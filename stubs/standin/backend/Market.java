// Stand-in for the app's backend servers: the quote service (quotes.example). Daily bars come from the
// small market.csv beside this class; weeks and months are aggregated from the days, and the minute
// chart of a day is derived plainly from its open, high, low, close and volume. The last day in the
// file is "today", and the market is reported closed.
package standin.backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Market {

    static final class Bar {
        int date;
        double open, high, low, close, volume, amount;
    }

    static final class Inst {
        String type, ticker, exchange, name;
        double totalShares, floatShares, pe, adj;
        final List<Bar> bars = new ArrayList<>();

        Bar lastBar() {
            return bars.get(bars.size() - 1);
        }
    }

    static final int PAGE_SIZE = 60;
    static final String SNAPSHOT_META = "ticker,shortNM,exchangeCD,dataDate,dataTime,lastPrice,prevClosePrice,"
            + "openPrice,highPrice,lowPrice,change,changePct,volume,value,turnoverRate,negMarketValue,staticPE,"
            + "bidBook_price1,bidBook_price2,bidBook_price3,bidBook_price4,bidBook_price5,"
            + "bidBook_volume1,bidBook_volume2,bidBook_volume3,bidBook_volume4,bidBook_volume5,"
            + "askBook_price1,askBook_price2,askBook_price3,askBook_price4,askBook_price5,"
            + "askBook_volume1,askBook_volume2,askBook_volume3,askBook_volume4,askBook_volume5";
    static final String CHART_META = "time,ticker,shortName,exchangeCD,dataDate,dataTime,currency,closePrice,"
            + "openPrice,highPrice,lowPrice,volume,amount";

    private final Map<String, Inst> insts = new LinkedHashMap<>();

    Market() {
        try (InputStream in = BackendServer.class.getResourceAsStream("market.csv")) {
            if (in == null) {
                throw new IllegalStateException("market.csv is not on the classpath beside BackendServer");
            }
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = r.readLine()) != null) {
                String[] f = line.trim().split(",");
                if (f.length < 9 || line.startsWith("#")) {
                    continue;
                }
                if ("I".equals(f[0])) {
                    Inst i = new Inst();
                    i.type = f[1];
                    i.ticker = f[2];
                    i.exchange = f[3];
                    i.name = f[4];
                    i.totalShares = Double.parseDouble(f[5]);
                    i.floatShares = Double.parseDouble(f[6]);
                    i.pe = Double.parseDouble(f[7]);
                    i.adj = Double.parseDouble(f[8]);
                    insts.put(i.type + ":" + i.ticker, i);
                } else if ("D".equals(f[0]) && f.length >= 10) {
                    Inst i = insts.get(f[1] + ":" + f[2]);
                    if (i != null) {
                        Bar b = new Bar();
                        b.date = Integer.parseInt(f[3]);
                        b.open = Double.parseDouble(f[4]);
                        b.high = Double.parseDouble(f[5]);
                        b.low = Double.parseDouble(f[6]);
                        b.close = Double.parseDouble(f[7]);
                        b.volume = Double.parseDouble(f[8]);
                        b.amount = Double.parseDouble(f[9]);
                        i.bars.add(b);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Inst get(String type, String ticker) {
        return insts.get(type + ":" + ticker);
    }

    List<Inst> symbols() {
        List<Inst> out = new ArrayList<>();
        for (Inst i : insts.values()) {
            if ("symbol".equals(i.type)) {
                out.add(i);
            }
        }
        return out;
    }

    /** The last trading day in the file, yyyyMMdd. */
    int lastDate() {
        return get("index", "000001").lastBar().date;
    }

    /** Milliseconds of a yyyyMMdd day at hh:mm, China time. */
    static long millis(int date, int hour, int minute) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.clear();
        c.set(date / 10000, date / 100 % 100 - 1, date % 100, hour, minute, 0);
        return c.getTimeInMillis();
    }

    /** The weekday after a yyyyMMdd day. */
    static int nextWeekday(int date) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.clear();
        c.set(date / 10000, date / 100 % 100 - 1, date % 100);
        do {
            c.add(Calendar.DAY_OF_MONTH, 1);
        } while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    static String dashDate(int date) {
        return String.format("%04d-%02d-%02d", date / 10000, date / 100 % 100, date % 100);
    }

    // ---------------------------------------------------------------- requests

    Object handle(String path, BackendServer.Params p) {
        String[] parts = path.split("/");
        if (parts.length != 3 || !("index".equals(parts[1]) || "symbol".equals(parts[1]))) {
            return BackendServer.NOT_FOUND;
        }
        String type = parts[1], what = parts[2];
        if ("list".equals(what) && "index".equals(type)) {
            return snapshot(type, p.need("ticker"), false);
        }
        switch (what) {
            case "snapshot": return snapshot(type, p.need("ticker"), "symbol".equals(type));
            case "minutes": return minutes(inst(type, p), p.get("from"));
            case "fivedays": return fiveDays(inst(type, p));
            case "daily": return klines(inst(type, p), days(inst(type, p)), page(p));
            case "week": return klines(inst(type, p), group(inst(type, p), true), page(p));
            case "month": return klines(inst(type, p), group(inst(type, p), false), page(p));
            default: return BackendServer.NOT_FOUND;
        }
    }

    private Inst inst(String type, BackendServer.Params p) {
        Inst i = get(type, p.need("ticker").trim());
        if (i == null || i.bars.isEmpty()) {
            throw new BackendServer.Fail("TICKER_ERROR");
        }
        return i;
    }

    private static int page(BackendServer.Params p) {
        String v = p.get("page");
        try {
            return v == null || v.trim().isEmpty() ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("PARAM_ERROR");
        }
    }

    private Map<String, Object> snapshot(String type, String tickers, boolean withShares) {
        StringBuilder rows = new StringBuilder();
        Inst first = null;
        for (String t : tickers.split(",")) {
            Inst i = get(type, t.trim());
            if (i == null || i.bars.size() < 2) {
                continue;
            }
            if (first == null) {
                first = i;
            }
            Bar b = i.lastBar(), prev = i.bars.get(i.bars.size() - 2);
            boolean stock = "symbol".equals(i.type);
            List<String> f = new ArrayList<>();
            f.add(i.ticker);
            f.add(i.name);
            f.add(i.exchange);
            f.add(dashDate(b.date));
            f.add("15:00:00");
            f.add(BackendServer.fmt(b.close, 2));
            f.add(BackendServer.fmt(prev.close, 2));
            f.add(BackendServer.fmt(b.open, 2));
            f.add(BackendServer.fmt(b.high, 2));
            f.add(BackendServer.fmt(b.low, 2));
            f.add(BackendServer.fmt(b.close - prev.close, 2));
            f.add(BackendServer.fmt(b.close / prev.close - 1, 6));
            f.add(Long.toString((long) b.volume));
            f.add(Long.toString((long) b.amount));
            f.add(stock ? BackendServer.fmt(b.volume / (i.floatShares * 10000), 6) : "0");
            f.add(stock ? Long.toString((long) (i.floatShares * 10000 * b.close)) : "0");
            f.add(stock ? BackendServer.fmt(i.pe, 2) : "0");
            for (int side = 0; side < 2; side++) {
                for (int k = 1; k <= 5; k++) {
                    f.add(stock ? BackendServer.fmt(b.close + (side == 0 ? -0.01 : 0.01) * k, 2) : "0");
                }
                for (int k = 1; k <= 5; k++) {
                    long lots = 1 + (b.date + k * 37 + side * 11) % 97;
                    f.add(stock ? Long.toString(lots * 100 * k) : "0");
                }
            }
            rows.append(rows.length() > 0 ? ";" : "").append(String.join(",", f));
        }
        if (first == null) {
            throw new BackendServer.Fail("TICKER_ERROR");
        }
        Map<String, Object> data = BackendServer.obj("meta", SNAPSHOT_META, "content", rows.toString(), "exchange", "1");
        if (withShares) {
            data.put("totalshares", Long.toString((long) first.totalShares));
        }
        return data;
    }

    // ---------------------------------------------------------------- minute charts

    /** 241 minute prices of one day: open, then the first extreme, the second extreme, then close. */
    private static double[] minutePath(Bar b) {
        boolean up = b.close >= b.open;
        double e1 = up ? b.low : b.high, e2 = up ? b.high : b.low;
        double[] at = {0, 70, 170, 240};
        double[] val = {b.open, e1, e2, b.close};
        double[] out = new double[241];
        for (int m = 0; m <= 240; m++) {
            int seg = m < 70 ? 0 : (m < 170 ? 1 : 2);
            double t = (m - at[seg]) / (at[seg + 1] - at[seg]);
            double v = val[seg] + (val[seg + 1] - val[seg]) * t;
            v += (b.high - b.low) * 0.06 * Math.sin(m * 0.7 + b.date % 13);
            out[m] = Math.max(b.low, Math.min(b.high, v));
        }
        out[0] = b.open;
        out[240] = b.close;
        return out;
    }

    private static double[] minuteVolumes(Bar b) {
        double[] w = new double[241];
        double sum = 0;
        for (int m = 0; m <= 240; m++) {
            w[m] = 1 + 1.5 * Math.exp(-m / 20.0) + Math.exp(-(240 - m) / 20.0);
            sum += w[m];
        }
        for (int m = 0; m <= 240; m++) {
            w[m] = Math.floor(b.volume * w[m] / sum);
        }
        return w;
    }

    /** Minute index 0..240 to clock time as an int: 0 is 930, 120 is 1130, 121 is 1301, 240 is 1500. */
    static int clock(int m) {
        int minutes = m <= 120 ? 9 * 60 + 30 + m : 13 * 60 + (m - 120);
        return minutes / 60 * 100 + minutes % 60;
    }

    /** "HH:mm", "HHmm", "930" and the like to a clock int; empty or missing is -1 (whole day). */
    static int parseClock(String from) {
        if (from == null) {
            return -1;
        }
        String s = from.trim().replace(":", "");
        if (s.isEmpty() || "null".equals(s)) {
            return -1;
        }
        try {
            int v = Integer.parseInt(s.length() > 4 ? s.substring(0, 4) : s);
            return v;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String minuteRow(Inst i, Bar b, int m, double open, double high, double low, double close,
                                    double vol) {
        int t = clock(m);
        return t + "," + i.ticker + "," + i.name + "," + i.exchange + "," + dashDate(b.date) + ","
                + String.format("%02d:%02d:00", t / 100, t % 100) + ",CNY," + BackendServer.fmt(close, 2) + ","
                + BackendServer.fmt(open, 2) + "," + BackendServer.fmt(high, 2) + "," + BackendServer.fmt(low, 2)
                + "," + (long) vol + "," + (long) (vol * close);
    }

    /** One day's points; step 1 gives 241 points, step 5 gives 49 (each sums its five minutes). */
    private static String dayContent(Inst i, Bar b, int step, int after) {
        double[] path = minutePath(b), vols = minuteVolumes(b);
        StringBuilder sb = new StringBuilder();
        int prev = -1;
        for (int m = 0; m <= 240; m += step) {
            int from = prev + 1;
            prev = m;
            if (after >= 0 && clock(m) <= after) {
                continue;
            }
            double open = from == 0 ? b.open : path[from - 1], high = open, low = open, vol = 0;
            for (int x = from; x <= m; x++) {
                high = Math.max(high, path[x]);
                low = Math.min(low, path[x]);
                vol += vols[x];
            }
            sb.append(sb.length() > 0 ? ";" : "").append(minuteRow(i, b, m, open, high, low, path[m], vol));
        }
        return sb.toString();
    }

    private Map<String, Object> chartData(Inst i, List<Map<String, Object>> days, double prevClose) {
        return BackendServer.obj("meta", CHART_META, "contentlist", days,
                "snapShotMeta", "ticker,prevClosePrice",
                "firstSnapShot", i.ticker + "," + BackendServer.fmt(prevClose, 2));
    }

    private Map<String, Object> minutes(Inst i, String from) {
        Bar b = i.lastBar();
        double prevClose = i.bars.size() > 1 ? i.bars.get(i.bars.size() - 2).close : b.open;
        List<Map<String, Object>> days = new ArrayList<>();
        days.add(BackendServer.obj("tradedate", Integer.toString(b.date), "content", dayContent(i, b, 1, parseClock(from))));
        return chartData(i, days, prevClose);
    }

    private Map<String, Object> fiveDays(Inst i) {
        int n = i.bars.size(), start = Math.max(0, n - 5);
        double prevClose = start > 0 ? i.bars.get(start - 1).close : i.bars.get(0).open;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int k = start; k < n; k++) {
            Bar b = i.bars.get(k);
            days.add(BackendServer.obj("tradedate", Integer.toString(b.date), "content", dayContent(i, b, 5, -1)));
        }
        return chartData(i, days, prevClose);
    }

    // ---------------------------------------------------------------- K-lines

    private static List<Bar> days(Inst i) {
        return i.bars;
    }

    /** Weeks (Monday-based) or months built from the days; each bar carries its last day's date. */
    private static List<Bar> group(Inst i, boolean weeks) {
        List<Bar> out = new ArrayList<>();
        Bar cur = null;
        long curKey = -1;
        for (Bar d : i.bars) {
            long key = weeks ? weekKey(d.date) : d.date / 100;
            if (cur == null || key != curKey) {
                cur = new Bar();
                cur.open = d.open;
                cur.high = d.high;
                cur.low = d.low;
                out.add(cur);
                curKey = key;
            }
            cur.date = d.date;
            cur.high = Math.max(cur.high, d.high);
            cur.low = Math.min(cur.low, d.low);
            cur.close = d.close;
            cur.volume += d.volume;
            cur.amount += d.amount;
        }
        return out;
    }

    private static long weekKey(int date) {
        long ms = millis(date, 12, 0);
        long day = (ms + 8 * 3600_000L) / 86_400_000L;   // days since 1970-01-01 (a Thursday)
        return (day + 3) / 7;                               // Monday-based week number
    }

    private static double avg(List<Bar> bars, int at, int len, boolean volume) {
        double sum = 0;
        int from = Math.max(0, at - len + 1);
        for (int k = from; k <= at; k++) {
            sum += volume ? bars.get(k).volume : bars.get(k).close;
        }
        return sum / (at - from + 1);
    }

    /** K-line page: 19 columns, newest row first, PAGE_SIZE rows a page, page 0 the newest. */
    private Map<String, Object> klines(Inst i, List<Bar> bars, int page) {
        int n = bars.size(), totalPage = (n + PAGE_SIZE - 1) / PAGE_SIZE;
        if (page < 0 || page >= totalPage) {
            throw new BackendServer.Fail("PAGE_ERROR");
        }
        boolean stock = "symbol".equals(i.type);
        StringBuilder sb = new StringBuilder();
        int newest = n - 1 - page * PAGE_SIZE, oldest = Math.max(0, newest - PAGE_SIZE + 1);
        for (int k = newest; k >= oldest; k--) {
            Bar b = bars.get(k);
            double pre = k > 0 ? bars.get(k - 1).close : b.open;
            String[] f = {
                    Integer.toString(b.date), i.ticker, BackendServer.fmt(pre, 2), BackendServer.fmt(b.open, 2),
                    BackendServer.fmt(b.high, 2), BackendServer.fmt(b.low, 2), BackendServer.fmt(b.close, 2),
                    BackendServer.fmt(avg(bars, k, 5, false), 2), BackendServer.fmt(avg(bars, k, 10, false), 2),
                    BackendServer.fmt(avg(bars, k, 20, false), 2), BackendServer.fmt(avg(bars, k, 60, false), 2),
                    Long.toString((long) b.volume), Long.toString((long) b.amount),
                    stock ? BackendServer.fmt(b.volume / (i.floatShares * 10000), 6) : "0",
                    BackendServer.fmt(b.close * i.adj, 2),
                    Long.toString((long) avg(bars, k, 5, true)), Long.toString((long) avg(bars, k, 10, true)),
                    Long.toString((long) avg(bars, k, 20, true)), Long.toString((long) avg(bars, k, 60, true))};
            sb.append(sb.length() > 0 ? ";" : "").append(String.join(",", f));
        }
        return BackendServer.obj("content", sb.toString(), "page", Integer.toString(page),
                "totalPage", Integer.toString(totalPage));
    }
}
