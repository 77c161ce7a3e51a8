// Stand-in for the app's backend servers: the factor catalogue and a small, deterministic backtest.
// A strategy is a set of factor ids. Stock-picking factors rank the handful of stocks in the market data
// file; timing factors read the Shanghai index and set the position. The net-value curve runs over the
// file's days (the current year) plus a synthetic previous year, so the same factors always give the same
// numbers.
package standin.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

final class Backtest {

    /** One factor pair: choosing id picks high "feature" values when sign is +1; idOpp does the reverse. */
    static final class FactorDef {
        final String type, key, id, idOpp, title, titleSub, name, desc, nameOpp, descOpp, scoreDesc, feature;
        final int sign;

        FactorDef(String type, String key, String id, String idOpp, String title, String titleSub, String name,
                  String desc, String nameOpp, String descOpp, String scoreDesc, String feature, int sign) {
            this.type = type; this.key = key; this.id = id; this.idOpp = idOpp; this.title = title;
            this.titleSub = titleSub; this.name = name; this.desc = desc; this.nameOpp = nameOpp;
            this.descOpp = descOpp; this.scoreDesc = scoreDesc; this.feature = feature; this.sign = sign;
        }
    }

    static final List<FactorDef> FACTORS = new ArrayList<>();

    private static void def(String type, String key, String id, String idOpp, String title, String titleSub,
                            String name, String nameOpp, String scoreDesc, String feature, int sign) {
        boolean timing = "1".equals(type);
        FACTORS.add(new FactorDef(type, key, id, idOpp, title, titleSub, name,
                timing ? "上证指数" + name + "时加仓, 否则减仓" : "选出" + name + "的股票", nameOpp,
                timing ? "上证指数" + nameOpp + "时加仓, 否则减仓" : "选出" + nameOpp + "的股票", scoreDesc, feature, sign));
    }

    static {
        def("0", "估值", "11", "12", "市盈率", "按静态市盈率选股", "低市盈率", "高市盈率", "安全性+", "pe", -1);
        def("0", "估值", "21", "22", "市净率", "按市净率选股", "低市净率", "高市净率", "安全性+", "pb", -1);
        def("0", "成长", "31", "32", "营收增长", "按营业收入增速选股", "营收高增长", "营收低增长", "收益+", "growth", 1);
        def("0", "成长", "41", "42", "利润增长", "按净利润增速选股", "利润高增长", "利润低增长", "收益+", "profit", 1);
        def("0", "规模", "51", "52", "市值", "按总市值选股", "小市值", "大市值", "收益+", "size", -1);
        def("0", "行情", "61", "62", "动量", "按近20日涨幅选股", "近期强势", "近期弱势", "收益+", "mom", 1);
        def("0", "行情", "71", "72", "反转", "按近5日涨幅选股", "短期超跌", "短期超涨", "稳定性+", "rev", -1);
        def("0", "财务", "81", "82", "净资产收益率", "按ROE选股", "高ROE", "低ROE", "稳定性+", "roe", 1);
        def("0", "财务", "91", "92", "负债率", "按资产负债率选股", "低负债率", "高负债率", "安全性+", "debt", -1);
        def("0", "财务", "101", "102", "股息率", "按股息率选股", "高股息", "低股息", "稳定性+", "div", 1);
        def("1", "均线", "511", "512", "20日均线", "上证指数与20日均线", "站上20日均线", "跌破20日均线", "安全性+", "ma20", 1);
        def("1", "趋势", "521", "522", "MACD", "上证指数MACD", "MACD金叉", "MACD死叉", "收益+", "macd", 1);
        def("1", "趋势", "531", "532", "均线交叉", "上证指数5日与20日均线", "5日线在20日线上", "5日线在20日线下", "稳定性+", "cross", 1);
        def("1", "量能", "541", "542", "成交量", "上证指数5日与20日均量", "成交量放大", "成交量萎缩", "收益+", "volume", 1);
    }

    static FactorDef find(String id) {
        for (FactorDef f : FACTORS) {
            if (f.id.equals(id) || f.idOpp.equals(id)) {
                return f;
            }
        }
        return null;
    }

    /** FactorsTotal: {basicFactor:[{key,factors:[Factor]}], timeFactor:[...]}; only the given ids when ids != null. */
    static Map<String, Object> factorsJson(List<String> ids) {
        Map<String, List<Map<String, Object>>> basic = new LinkedHashMap<>();
        Map<String, List<Map<String, Object>>> time = new LinkedHashMap<>();
        for (FactorDef f : FACTORS) {
            boolean positive = true;
            if (ids != null) {
                if (ids.contains(f.id)) {
                    positive = true;
                } else if (ids.contains(f.idOpp)) {
                    positive = false;
                } else {
                    continue;
                }
            }
            Map<String, Object> m = BackendServer.obj("factorType", f.type, "defaultId", f.id, "title", f.title,
                    "titleSub", f.titleSub, "id", f.id, "name", f.name, "desc", f.desc, "idOpp", f.idOpp,
                    "nameOpp", f.nameOpp, "descOpp", f.descOpp, "scoreDesc", f.scoreDesc, "positive", positive);
            Map<String, List<Map<String, Object>>> target = "0".equals(f.type) ? basic : time;
            target.computeIfAbsent(f.key, k -> new ArrayList<>()).add(m);
        }
        return BackendServer.obj("basicFactor", categories(basic), "timeFactor", categories(time));
    }

    private static List<Object> categories(Map<String, List<Map<String, Object>>> groups) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
            out.add(BackendServer.obj("key", e.getKey(), "factors", e.getValue()));
        }
        return out;
    }

    /** Checks a comma list of factor ids: known ids, no pair twice, 1-8 picking and 1-3 timing factors. */
    static List<String> parseFactors(String list) {
        List<String> ids = new ArrayList<>();
        int basic = 0, time = 0;
        for (String raw : list.split(",")) {
            String id = raw.trim();
            if (id.isEmpty()) {
                continue;
            }
            FactorDef f = find(id);
            if (f == null) {
                throw new BackendServer.Fail("FACTORS_ERROR");
            }
            if (ids.contains(f.id) || ids.contains(f.idOpp)) {
                throw new BackendServer.Fail("FACTORS_ERROR");
            }
            ids.add(id);
            if ("0".equals(f.type)) {
                basic++;
            } else {
                time++;
            }
        }
        if (basic < 1 || basic > 8 || time < 1 || time > 3) {
            throw new BackendServer.Fail("FACTORS_ERROR");
        }
        ids.sort((a, b) -> Integer.compare(Integer.parseInt(a), Integer.parseInt(b)));
        return ids;
    }

    // ---------------------------------------------------------------- history

    final Market market;
    final String[] dates;          // yyyyMMdd, last year (synthetic) then the file's days
    final int curYearStart;        // index of the first day of the current year
    final double[] idxClose, idxVol;
    final String[] tickers, names;
    final double[] pe, totalShares;
    final double[][] stockClose;   // [stock][day]

    Backtest(Market market) {
        this.market = market;
        Market.Inst index = market.get("index", "000001");
        List<Market.Inst> stocks = market.symbols();
        List<String> last = lastYearDays(index.bars.get(0).date / 10000 - 1);
        int nLast = last.size(), nCur = index.bars.size(), n = nLast + nCur;
        curYearStart = nLast;
        dates = new String[n];
        idxClose = new double[n];
        idxVol = new double[n];
        tickers = new String[stocks.size()];
        names = new String[stocks.size()];
        pe = new double[stocks.size()];
        totalShares = new double[stocks.size()];
        stockClose = new double[stocks.size()][n];
        for (int i = 0; i < nLast; i++) {
            dates[i] = last.get(i);
        }
        for (int i = 0; i < nCur; i++) {
            Market.Bar b = index.bars.get(i);
            dates[nLast + i] = Integer.toString(b.date);
            idxClose[nLast + i] = b.close;
            idxVol[nLast + i] = b.volume;
        }
        double[] idxWalk = walk(new Random(2015), nLast, 0.0004, 0.014, null, 0);
        scaleInto(idxWalk, idxClose, nLast, index.bars.get(0).open);
        Random vr = new Random(2016);
        double avgVol = index.bars.get(0).volume;
        for (int i = 0; i < nLast; i++) {
            idxVol[i] = avgVol * (0.7 + 0.6 * vr.nextDouble());
        }
        for (int s = 0; s < stocks.size(); s++) {
            Market.Inst st = stocks.get(s);
            tickers[s] = st.ticker;
            names[s] = st.name;
            pe[s] = st.pe;
            totalShares[s] = st.totalShares;
            for (int i = 0; i < nCur; i++) {
                stockClose[s][nLast + i] = i < st.bars.size() ? st.bars.get(i).close : st.lastBar().close;
            }
            double[] w = walk(new Random(st.ticker.hashCode()), nLast, 0.0002, 0.012, idxWalk, 0.5 + 0.1 * s);
            scaleInto(w, stockClose[s], nLast, st.bars.get(0).open);
        }
    }

    private static List<String> lastYearDays(int year) {
        List<String> out = new ArrayList<>();
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.clear();
        c.set(year, Calendar.JANUARY, 5);
        while (c.get(Calendar.YEAR) == year) {
            int dow = c.get(Calendar.DAY_OF_WEEK);
            if (dow != Calendar.SATURDAY && dow != Calendar.SUNDAY) {
                out.add(String.format("%04d%02d%02d", year, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    /** A multiplicative random walk of n points; with a base walk it follows it by "beta". */
    private static double[] walk(Random r, int n, double drift, double vol, double[] base, double beta) {
        double[] w = new double[n];
        double v = 1;
        for (int i = 0; i < n; i++) {
            double ret = drift + vol * r.nextGaussian();
            if (base != null && i > 0) {
                ret += beta * (base[i] / base[i - 1] - 1);
            }
            v *= 1 + ret;
            w[i] = v;
        }
        return w;
    }

    /** Copies the walk so that its last value equals "end" (the first real open). */
    private static void scaleInto(double[] w, double[] target, int n, double end) {
        double k = end / w[n - 1];
        for (int i = 0; i < n; i++) {
            target[i] = Math.round(w[i] * k * 100) / 100.0;
        }
    }

    // ---------------------------------------------------------------- engine

    static final class Result {
        List<String> factors;
        double[] nav;
        int[] pos;
        int[][] picks;
    }

    Result run(List<String> factorIds) {
        int n = dates.length;
        Result r = new Result();
        r.factors = factorIds;
        r.nav = new double[n];
        r.pos = new int[n];
        r.picks = new int[n][];
        List<FactorDef> basic = new ArrayList<>();
        List<Integer> basicSign = new ArrayList<>();
        List<FactorDef> time = new ArrayList<>();
        List<Integer> timeSign = new ArrayList<>();
        for (String id : factorIds) {
            FactorDef f = find(id);
            int sign = f.id.equals(id) ? f.sign : -f.sign;
            if ("0".equals(f.type)) {
                basic.add(f);
                basicSign.add(sign);
            } else {
                time.add(f);
                timeSign.add(sign);
            }
        }
        int k = basic.size() > 3 ? 3 : 2;
        for (int d = 0; d < n; d++) {
            int on = 0;
            for (int i = 0; i < time.size(); i++) {
                if (timingSignal(time.get(i).feature, d) == (timeSign.get(i) > 0)) {
                    on++;
                }
            }
            r.pos[d] = time.isEmpty() ? 100 : (int) Math.round(10.0 * on / time.size()) * 10;
            double[] score = new double[tickers.length];
            for (int i = 0; i < basic.size(); i++) {
                double[] rank = rank(feature(basic.get(i).feature, d));
                for (int s = 0; s < score.length; s++) {
                    score[s] += basicSign.get(i) * rank[s];
                }
            }
            Integer[] order = new Integer[tickers.length];
            for (int s = 0; s < order.length; s++) {
                order[s] = s;
            }
            Arrays.sort(order, (a, b) -> score[b] != score[a] ? Double.compare(score[b], score[a]) : a - b);
            int[] pick = new int[k];
            for (int i = 0; i < k; i++) {
                pick[i] = order[i];
            }
            Arrays.sort(pick);
            r.picks[d] = pick;
        }
        r.nav[0] = 1;
        for (int d = 1; d < n; d++) {
            double avg = 0;
            for (int s : r.picks[d - 1]) {
                avg += stockClose[s][d] / stockClose[s][d - 1] - 1;
            }
            avg /= r.picks[d - 1].length;
            double cost = Arrays.equals(r.picks[d - 1], d > 1 ? r.picks[d - 2] : r.picks[d - 1]) ? 0 : 0.0015;
            r.nav[d] = r.nav[d - 1] * (1 + r.pos[d - 1] / 100.0 * avg - cost);
        }
        return r;
    }

    private boolean timingSignal(String feature, int d) {
        switch (feature) {
            case "ma20":
                return idxClose[d] > avg(idxClose, d, 20);
            case "macd":
                return ema(d, 12) > ema(d, 26);
            case "cross":
                return avg(idxClose, d, 5) > avg(idxClose, d, 20);
            default:
                return avg(idxVol, d, 5) > avg(idxVol, d, 20);
        }
    }

    private static double avg(double[] v, int d, int len) {
        double sum = 0;
        int from = Math.max(0, d - len + 1);
        for (int i = from; i <= d; i++) {
            sum += v[i];
        }
        return sum / (d - from + 1);
    }

    private double ema(int d, int len) {
        double a = 2.0 / (len + 1), e = idxClose[Math.max(0, d - 3 * len)];
        for (int i = Math.max(0, d - 3 * len); i <= d; i++) {
            e = a * idxClose[i] + (1 - a) * e;
        }
        return e;
    }

    private double[] feature(String name, int d) {
        double[] v = new double[tickers.length];
        for (int s = 0; s < v.length; s++) {
            double[] c = stockClose[s];
            switch (name) {
                case "pe": v[s] = pe[s]; break;
                case "size": v[s] = totalShares[s] * c[d]; break;
                case "mom": v[s] = c[d] / c[Math.max(0, d - 20)] - 1; break;
                case "rev": v[s] = c[d] / c[Math.max(0, d - 5)] - 1; break;
                default: v[s] = attribute(tickers[s], name); break;
            }
        }
        return v;
    }

    /** A fixed per-stock value in [0,1) for traits the data file does not carry (pb, growth, roe, ...). */
    static double attribute(String ticker, String trait) {
        int h = (ticker + ":" + trait).hashCode() * 0x9E3779B1;
        return ((h >>> 8) & 0xFFFF) / 65536.0;
    }

    private static double[] rank(double[] v) {
        double[] r = new double[v.length];
        for (int i = 0; i < v.length; i++) {
            int below = 0;
            for (double x : v) {
                if (x < v[i]) {
                    below++;
                }
            }
            r[i] = v.length > 1 ? below / (double) (v.length - 1) : 0;
        }
        return r;
    }

    // ---------------------------------------------------------------- metrics

    static final class Metrics {
        double ret, drawdown, ratio, win, stable, position, period;
        int ddStart, ddEnd;
    }

    /** Metrics over days [a, b]; the return is annualised when asked (the whole curve), else plain. */
    Metrics metrics(Result r, int a, int b, boolean annualise) {
        Metrics m = new Metrics();
        double ret = r.nav[b] / r.nav[a] - 1;
        m.ret = 100 * (annualise && b > a ? Math.pow(1 + ret, 250.0 / (b - a)) - 1 : ret);
        double peak = r.nav[a], worst = 0;
        int peakAt = a;
        for (int d = a; d <= b; d++) {
            if (r.nav[d] > peak) {
                peak = r.nav[d];
                peakAt = d;
            }
            double dd = 1 - r.nav[d] / peak;
            if (dd > worst) {
                worst = dd;
                m.ddStart = peakAt - a;
                m.ddEnd = d - a;
            }
        }
        m.drawdown = 100 * worst;
        m.ratio = m.drawdown > 0 ? m.ret / m.drawdown : m.ret;
        int days = 0, wins = 0, windows = 0, up = 0, changes = 0;
        double posSum = 0;
        for (int d = a; d <= b; d++) {
            posSum += r.pos[d];
            if (d > a && r.pos[d - 1] > 0) {
                days++;
                if (r.nav[d] > r.nav[d - 1]) {
                    wins++;
                }
            }
            if (d > a && (r.pos[d] != r.pos[d - 1] || !Arrays.equals(r.picks[d], r.picks[d - 1]))) {
                changes++;
            }
            if (d - 20 >= a) {
                windows++;
                if (r.nav[d] > r.nav[d - 20]) {
                    up++;
                }
            }
        }
        m.win = days > 0 ? 100.0 * wins / days : 0;
        m.stable = windows > 0 ? 100.0 * up / windows : 0;
        m.position = posSum / (b - a + 1);
        m.period = (b - a + 1) / (double) (changes + 1);
        return m;
    }

    Metrics whole(Result r) {
        return metrics(r, 0, dates.length - 1, true);
    }

    /** ChartInfoBean for days [a, b]: net value and the index, both starting at 1. */
    Map<String, Object> chart(Result r, int id, int a, int b) {
        Metrics m = metrics(r, a, b, false);
        StringBuilder nav = new StringBuilder(), idx = new StringBuilder();
        List<String> days = new ArrayList<>();
        for (int d = a; d <= b; d++) {
            days.add(dates[d]);
            nav.append(d > a ? "," : "").append(BackendServer.fmt(r.nav[d] / r.nav[a], 4));
            idx.append(d > a ? "," : "").append(BackendServer.fmt(idxClose[d] / idxClose[a], 4));
        }
        return BackendServer.obj("tradeDate", days,
                "chartInfo", BackendServer.obj("id", id, "sid", id, "drawdownStart", m.ddStart,
                        "drawdownEnd", m.ddEnd, "pointArray", nav.toString()),
                "shen300", BackendServer.obj("id", 300, "sid", 300, "drawdownStart", 0, "drawdownEnd", 0,
                        "pointArray", idx.toString()));
    }

    int last() {
        return dates.length - 1;
    }

    double stockChangePct(int s, int d) {
        return 100 * (stockClose[s][d] / stockClose[s][d - 1] - 1);
    }
}
