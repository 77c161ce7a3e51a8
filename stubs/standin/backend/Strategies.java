// Stand-in for the app's backend servers: strategies and subscriptions. Strategies are saved from a
// backtest key, renamed, deleted and followed; follows can be pinned, stopped and restarted, and ended
// follows are kept as history that can be restored. Every number comes from Backtest runs over the
// market data, and ranks and scores compare a strategy with all the others held here.
package standin.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.ToDoubleFunction;

final class Strategies {

    static final long SKEY_TTL_MS = 30 * 60 * 1000L;
    static final long DAY_MS = 86_400_000L;
    static final int PAGE_SIZE = 10;

    static final class Strategy {
        int id, uid;
        String name, key;
        long createTime;
        Backtest.Result r;
        Backtest.Metrics whole, lastYear, curYear;
    }

    static final class Follow {
        int uid, sid, followIndex, stopIndex;
        long followTime, topTime;
        boolean stopped;
    }

    static final class Review {
        String key;
        long time;
        Backtest.Result r;
    }

    final Accounts accounts;
    final Market market;
    final Backtest bt;
    final Map<Integer, Strategy> strategies = new LinkedHashMap<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Follow> discards = new ArrayList<>();
    final Map<String, Review> reviews = new HashMap<>();
    private int nextId = 1001, reviewCount;

    Strategies(Accounts accounts, Market market) {
        this.accounts = accounts;
        this.market = market;
        this.bt = new Backtest(market);
    }

    // ---------------------------------------------------------------- lookups

    Strategy strategy(int id, String error) {
        Strategy s = strategies.get(id);
        if (s == null) {
            throw new BackendServer.Fail(error);
        }
        return s;
    }

    List<Strategy> createdBy(int uid) {
        List<Strategy> out = new ArrayList<>();
        for (Strategy s : strategies.values()) {
            if (s.uid == uid) {
                out.add(s);
            }
        }
        return out;
    }

    Follow follow(List<Follow> list, int uid, int sid) {
        for (Follow f : list) {
            if (f.uid == uid && f.sid == sid) {
                return f;
            }
        }
        return null;
    }

    int followNum(int sid) {
        int n = 0;
        for (Follow f : follows) {
            if (f.sid == sid) {
                n++;
            }
        }
        return n;
    }

    int followCount(int uid) {
        int n = 0;
        for (Follow f : follows) {
            if (f.uid == uid) {
                n++;
            }
        }
        return n;
    }

    /** How many follows other users hold on this user's strategies. */
    int followersOf(int uid) {
        int n = 0;
        for (Follow f : follows) {
            Strategy s = strategies.get(f.sid);
            if (s != null && s.uid == uid && f.uid != uid) {
                n++;
            }
        }
        return n;
    }

    void moveFollows(int from, int to, int limit) {
        for (Follow f : new ArrayList<>(follows)) {
            if (f.uid == from) {
                follows.remove(f);
                if (follow(follows, to, f.sid) == null && followCount(to) < limit) {
                    f.uid = to;
                    follows.add(f);
                }
            }
        }
        discards.removeIf(f -> f.uid == from);
    }

    // ---------------------------------------------------------------- ranks, scores, JSON

    private Backtest.Metrics range(Strategy s, int which) {
        return which == 0 ? s.whole : (which == 1 ? s.lastYear : s.curYear);
    }

    /** Percent (0-100) of the other strategies this value beats. */
    private int percentile(double v, int which, ToDoubleFunction<Backtest.Metrics> f, boolean higherBetter, int selfId) {
        int others = 0, beaten = 0;
        for (Strategy o : strategies.values()) {
            if (o.id == selfId) {
                continue;
            }
            others++;
            double x = f.applyAsDouble(range(o, which));
            if (higherBetter ? v > x : v < x) {
                beaten++;
            }
        }
        return others == 0 ? 50 : Math.round(100f * beaten / others);
    }

    private int[] ranks(Backtest.Metrics m, int which, int selfId) {
        return new int[]{
                percentile(m.ret, which, x -> x.ret, true, selfId),
                percentile(m.drawdown, which, x -> x.drawdown, false, selfId),
                percentile(m.ratio, which, x -> x.ratio, true, selfId),
                percentile(m.stable, which, x -> x.stable, true, selfId),
                percentile(m.period, which, x -> x.period, true, selfId),
                percentile(m.position, which, x -> x.position, false, selfId),
                percentile(m.win, which, x -> x.win, true, selfId)};
    }

    /** returnScore, safeScore, stableScore, handyScore (40-100). */
    private static int[] scores(int[] rk) {
        int ret = 40 + rk[0] * 6 / 10, safe = 40 + rk[1] * 6 / 10;
        int stable = 40 + (rk[3] + rk[6]) * 3 / 10, handy = 40 + (rk[4] + rk[5]) * 3 / 10;
        return new int[]{ret, safe, stable, handy};
    }

    private static String level(int rank) {
        return rank >= 80 ? "high" : rank >= 60 ? "medium" : rank >= 40 ? "pass" : rank >= 20 ? "low" : "none";
    }

    private Map<String, Object> attrJson(int sid, int[] rk) {
        int[] sc = scores(rk);
        return BackendServer.obj("id", sid, "sid", sid, "totalScore", (sc[0] + sc[1] + sc[2] + sc[3]) / 4,
                "returnScore", sc[0], "safeScore", sc[1], "stableScore", sc[2], "handyScore", sc[3],
                "returnRank", rk[0], "drawdownRank", rk[1], "returnDrawdownRank", rk[2], "stableRank", rk[3],
                "periodRank", rk[4], "positionRank", rk[5], "commissionRank", rk[4], "winRank", rk[6]);
    }

    private Map<String, Object> strategyBean(int id, int uid, String name, long createTime, Backtest.Result r,
                                             Backtest.Metrics m, int[] rk) {
        Accounts.User u = accounts.users.get(uid);
        return BackendServer.obj("id", id, "uid", uid, "creator", u == null ? "" : u.name, "name", name,
                "followNum", followNum(id), "retaReturn", BackendServer.round(m.ret, 2),
                "retaDrawdown", BackendServer.round(m.drawdown, 2), "retaReturnDrawdown", BackendServer.round(m.ratio, 2),
                "createTime", createTime, "isChange", changed(r) ? 1 : 0, "winRatio", BackendServer.round(m.win, 2),
                "stableRatio", BackendServer.round(m.stable, 2), "avgPosition", BackendServer.round(m.position, 2),
                "avgPeriod", BackendServer.round(m.period, 2), "returnLevel", level(rk[0]),
                "drawdownLevel", level(rk[1]), "returnDrawdownLevel", level(rk[2]), "winLevel", level(rk[6]));
    }

    private boolean changed(Backtest.Result r) {
        int d = bt.last();
        return r.pos[d] != r.pos[d - 1] || !Arrays.equals(r.picks[d], r.picks[d - 1]);
    }

    /** HomeRecommendStrategyBean; with a follow it also carries the follow's own returns and status. */
    Map<String, Object> brief(Strategy s, Follow f) {
        int d = bt.last();
        int[] sc = scores(ranks(s.whole, 0, s.id));
        Accounts.User u = accounts.users.get(s.uid);
        double[] nav = s.r.nav;
        boolean change = changed(s.r);
        Map<String, Object> m = BackendServer.obj("sid", s.id, "strategy", s.id, "name", s.name,
                "creator", u == null ? "" : u.name, "uid", s.uid, "followNum", followNum(s.id),
                "retaReturn", BackendServer.round(s.whole.ret, 2), "retaReturnDrawdown", BackendServer.round(s.whole.ratio, 2),
                "winRatio", BackendServer.round(s.whole.win, 2), "monthReturn", BackendServer.round(nav[d] / nav[d - 21] - 1, 4),
                "lastReturn", BackendServer.round(100 * (nav[d] / nav[d - 1] - 1), 2),
                "totalReturn", BackendServer.round(100 * (nav[d] / nav[0] - 1), 2),
                "returnScore", sc[0], "safeScore", sc[1], "stableScore", sc[2], "handyScore", sc[3],
                "reviewFlag", 1, "isChange", change ? 1 : 0, "status", 1,
                "curStatus", change ? "STATUS_CHANGE" : "STATUS_NORMAL");
        if (f != null) {
            int end = f.stopped ? f.stopIndex : d;
            double addUp = 100 * (nav[end] / nav[f.followIndex] - 1);
            double bench = 100 * (bt.idxClose[end] / bt.idxClose[f.followIndex] - 1);
            m.put("followTime", f.followTime);
            m.put("followDays", (int) ((System.currentTimeMillis() - f.followTime) / DAY_MS));
            m.put("totalReturn", BackendServer.round(addUp, 2));
            m.put("dayReturn", f.stopped ? "0.00" : BackendServer.fmt(100 * (nav[d] / nav[d - 1] - 1), 2));
            m.put("addUpReturn", BackendServer.fmt(addUp, 2));
            m.put("relativeReturn", BackendServer.fmt(addUp - bench, 2));
            if (f.stopped) {
                m.put("curStatus", "STATUS_STOP");
                m.put("status", 0);
            }
        }
        return m;
    }

    /** PositionDetails of day d: what the strategy holds after that day's close against the day before. */
    Map<String, Object> positionDetails(Backtest.Result r, int id, int d, long createTime) {
        int[] now = r.pos[d] > 0 ? r.picks[d] : new int[0];
        int[] before = r.pos[d - 1] > 0 ? r.picks[d - 1] : new int[0];
        List<Object> pool = new ArrayList<>();
        for (int s = 0; s < bt.tickers.length; s++) {
            boolean inNow = contains(now, s), inBefore = contains(before, s);
            if (!inNow && !inBefore) {
                continue;
            }
            int wNow = inNow ? r.pos[d] / now.length : 0, wBefore = inBefore ? r.pos[d - 1] / before.length : 0;
            int adjust = !inBefore ? 2 : !inNow ? 0 : wNow > wBefore ? 3 : wNow < wBefore ? 1 : 4;
            pool.add(BackendServer.obj("adjust", adjust, "name", bt.names[s], "symbol", bt.tickers[s],
                    "position", wNow, "rise", BackendServer.fmt(bt.stockChangePct(s, d), 2)));
        }
        int day = Integer.parseInt(bt.dates[d]);
        int next = d + 1 < bt.dates.length ? Integer.parseInt(bt.dates[d + 1]) : Market.nextWeekday(day);
        return BackendServer.obj("id", id * 1000 + d % 1000, "stockPool", pool, "position", r.pos[d],
                "reviewFlag", 1, "lastPosition", r.pos[d - 1], "nextPosition", r.pos[d],
                "opDay", Market.millis(next, 9, 30), "optime", Market.millis(day, 15, 0), "createdate", createTime,
                "isOpen", false);
    }

    private static boolean contains(int[] a, int v) {
        for (int x : a) {
            if (x == v) {
                return true;
            }
        }
        return false;
    }

    private List<Object> briefs(List<Strategy> list) {
        List<Object> out = new ArrayList<>();
        for (Strategy s : list) {
            out.add(brief(s, null));
        }
        return out;
    }

    List<Object> createdList(int uid) {
        return briefs(createdBy(uid));
    }

    /** The user's follows: pinned first (latest pin first), then the newest follows. */
    List<Object> followedList(int uid, boolean includeOwn) {
        List<Follow> mine = new ArrayList<>();
        for (Follow f : follows) {
            Strategy s = strategies.get(f.sid);
            if (f.uid == uid && s != null && (includeOwn || s.uid != uid)) {
                mine.add(f);
            }
        }
        mine.sort(Comparator.comparingLong((Follow f) -> -f.topTime).thenComparingLong(f -> -f.followTime));
        List<Object> out = new ArrayList<>();
        for (Follow f : mine) {
            out.add(brief(strategies.get(f.sid), f));
        }
        return out;
    }

    private List<Strategy> sorted(Comparator<Strategy> c) {
        List<Strategy> all = new ArrayList<>(strategies.values());
        all.sort(c.thenComparingInt(s -> s.id));
        return all;
    }

    private int totalScore(Strategy s) {
        int[] sc = scores(ranks(s.whole, 0, s.id));
        return sc[0] + sc[1] + sc[2] + sc[3];
    }

    /** Preference 1 high return, 2 balanced, 3 safe, 4 don't care (most followed). */
    Map<String, Object> recommendFor(int type) {
        List<Strategy> list = sorted(type == 1 ? Comparator.comparingDouble((Strategy s) -> -s.whole.ret)
                : type == 2 ? Comparator.comparingDouble((Strategy s) -> -s.whole.ratio)
                : type == 3 ? Comparator.comparingDouble((Strategy s) -> s.whole.drawdown)
                : Comparator.comparingInt((Strategy s) -> -followNum(s.id)));
        if (list.isEmpty()) {
            throw new BackendServer.Fail("QUERY_STRATEGY_ERROR");
        }
        return brief(list.get(0), null);
    }

    // ---------------------------------------------------------------- home, lists, search

    Object recommend() {
        List<Strategy> list = sorted(Comparator.comparingInt((Strategy s) -> -totalScore(s)));
        int n = Math.min(21, list.size() / 7 * 7);
        return BackendServer.obj("recommendList", briefs(list.subList(0, n)), "curPage", 1, "maxPageNum", 1);
    }

    Object magicPosition() {
        int d = bt.last(), sum = 0;
        for (Strategy s : strategies.values()) {
            sum += s.r.pos[d];
        }
        int avg = strategies.isEmpty() ? 0 : Math.round((float) sum / strategies.size());
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        int today = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
        return BackendServer.obj("position", Integer.toString(avg), "tradeDate", Market.dashDate(market.lastDate()),
                "today", Market.dashDate(today));
    }

    Object boardList(BackendServer.Params p) {
        int page = Math.max(1, p.optInt("page", 1)), order = p.optInt("order", 0);
        Comparator<Strategy> c;
        switch (order) {
            case 0: c = Comparator.comparingDouble(s -> -s.whole.ret); break;
            case 1: c = Comparator.comparingDouble(s -> s.whole.drawdown); break;
            case 2: case 5: c = Comparator.comparingDouble(s -> -s.whole.ratio); break;
            case 3: c = Comparator.comparingInt(s -> -followNum(s.id)); break;
            case 4: c = Comparator.comparingDouble(s -> -s.whole.win); break;
            default: throw new BackendServer.Fail("PARAM_ERROR");
        }
        List<Strategy> all = sorted(c);
        int max = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return BackendServer.obj("boardlist", briefs(slice(all, page)), "curPage", page, "maxPageNum", max);
    }

    private static <T> List<T> slice(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    Object search(BackendServer.Params p) {
        String key = p.need("name").trim();
        int type = p.optInt("type", 0), page = Math.max(1, p.optInt("page", 1));
        if (type < 0 || type > 3) {
            throw new BackendServer.Fail("PARAM_ERROR");
        }
        String k = key.toLowerCase(Locale.ROOT);
        List<Strategy> found = new ArrayList<>();
        for (Strategy s : sorted(Comparator.comparingInt((Strategy s) -> -followNum(s.id)))) {
            if (s.name.toLowerCase(Locale.ROOT).contains(k)) {
                found.add(s);
            }
        }
        List<Accounts.User> users = new ArrayList<>();
        for (Accounts.User u : accounts.users.values()) {
            if (u.from != -1 && !u.name.isEmpty() && u.name.toLowerCase(Locale.ROOT).contains(k)) {
                users.add(u);
            }
        }
        int sPages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE, uPages = (users.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int max = Math.max(1, type == 2 ? uPages : type == 0 ? Math.max(sPages, uPages) : sPages);
        List<Object> userJson = new ArrayList<>();
        if (type == 0 || type == 2) {
            for (Accounts.User u : slice(users, page)) {
                userJson.add(accounts.userJson(u));
            }
        }
        List<Object> strategyJson = type == 2 ? new ArrayList<>() : briefs(slice(found, page));
        return BackendServer.obj("totalStrategyCount", found.size(), "totalUserCount", users.size(), "curPage", page,
                "maxPageNum", max, "name", key, "users", userJson, "strategys", strategyJson);
    }

    // ---------------------------------------------------------------- details

    Object detail(BackendServer.Params p) {
        Strategy s = strategy(p.needInt("strategy"), "STRATEGY_READ_ERROR");
        int uid = p.optInt("uid", -1);
        int rank = 1;
        for (Strategy o : strategies.values()) {
            if (o.whole.ret > s.whole.ret) {
                rank++;
            }
        }
        Accounts.User creator = accounts.users.get(s.uid);
        int[] rk = ranks(s.whole, 0, s.id);
        return BackendServer.obj("strategy", strategyBean(s.id, s.uid, s.name, s.createTime, s.r, s.whole, rk),
                "strategyAttr", attrJson(s.id, rk), "rank", rank, "count", strategies.size(),
                "img", creator == null ? "" : creator.img, "details", positionDetails(s.r, s.id, bt.last(), s.createTime),
                "shareUrl", "http://www.service.example/share/strategy.html?sid=" + s.id,
                "followed", follow(follows, uid, s.id) != null, "currentTime", System.currentTimeMillis(),
                "strategyChart", bt.chart(s.r, s.id, 0, bt.last()), "inDiscard", follow(discards, uid, s.id) != null,
                "strategyKey", s.key, "calculator", "");
    }

    Object yearChart(BackendServer.Params p) {
        Strategy s = strategy(p.needInt("strategy"), "STRATEGY_READ_ERROR");
        String type = p.need("type");
        int which;
        if ("curYear".equals(type)) {
            which = 2;
        } else if ("lastYear".equals(type)) {
            which = 1;
        } else {
            throw new BackendServer.Fail("PARAM_ERROR");
        }
        int a = which == 2 ? bt.curYearStart : 0, b = which == 2 ? bt.last() : bt.curYearStart - 1;
        Backtest.Metrics m = range(s, which);
        int[] rk = ranks(m, which, s.id);
        int year = market.lastDate() / 10000;
        return BackendServer.obj("curYear", year, "lastYear", year - 1, "strategyChart", bt.chart(s.r, s.id, a, b),
                "strategyAttr", attrJson(s.id, rk), "strategy", strategyBean(s.id, s.uid, s.name, s.createTime, s.r, m, rk));
    }

    private static final String[] FUND_A = {"稳健", "成长", "价值", "优选", "量化", "红利", "蓝筹", "新兴", "消费", "科技"};
    private static final String[] FUND_B = {"混合A", "股票", "精选"};

    /** The strategy's yearly return among public funds' returns: five rows around its own place. */
    Object rankList(BackendServer.Params p) {
        double value;
        try {
            value = Double.parseDouble(p.need("rateReturn").trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("PARAM_ERROR");
        }
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < FUND_A.length * FUND_B.length; i++) {
            double ret = 85 - i * 3.7 - (i % 4) * 0.31;
            rows.add(new Object[]{FUND_A[i % FUND_A.length] + FUND_B[i / FUND_A.length], ret});
        }
        rows.add(new Object[]{"本策略", value});
        rows.sort((x, y) -> Double.compare((Double) y[1], (Double) x[1]));
        int self = 0;
        for (int i = 0; i < rows.size(); i++) {
            if ("本策略".equals(rows.get(i)[0])) {
                self = i;
                break;
            }
        }
        int from = Math.max(0, Math.min(rows.size() - 5, self - 2));
        List<Object> target = new ArrayList<>();
        for (int i = from; i < from + 5; i++) {
            target.add(BackendServer.obj("rank", i + 1, "value", BackendServer.fmt((Double) rows.get(i)[1], 2),
                    "name", rows.get(i)[0]));
        }
        return BackendServer.obj("tradeDate", Integer.toString(market.lastDate()), "curentRank", self + 1,
                "value", BackendServer.fmt(value, 2), "targetList", target);
    }

    Object strategyFactors(BackendServer.Params p) {
        Strategy s = strategy(p.needInt("sid"), "STRATEGY_READ_ERROR");
        return Backtest.factorsJson(s.r.factors);
    }

    Object dailyInfo(BackendServer.Params p) {
        Strategy s = strategy(p.needInt("sid"), "STRATEGY_READ_ERROR");
        List<Object> out = new ArrayList<>();
        for (int d = bt.last(); d > bt.last() - 10; d--) {
            out.add(positionDetails(s.r, s.id, d, s.createTime));
        }
        return BackendServer.obj("details", out);
    }

    // ---------------------------------------------------------------- backtest and saving

    Object review(BackendServer.Params p) {
        List<String> factors = Backtest.parseFactors(p.need("factors"));
        long now = System.currentTimeMillis();
        reviews.values().removeIf(r -> r.time + SKEY_TTL_MS < now);
        String old = p.get("skey");
        if (old != null) {
            reviews.remove(old.trim());
        }
        Review rv = new Review();
        rv.r = bt.run(factors);
        rv.time = now;
        rv.key = "R" + (++reviewCount) + "-" + Integer.toHexString(String.join(",", factors).hashCode());
        reviews.put(rv.key, rv);
        Backtest.Metrics m = bt.whole(rv.r);
        int[] rk = ranks(m, 0, -1);
        int rank = 1;
        for (Strategy o : strategies.values()) {
            if (o.whole.ret > m.ret) {
                rank++;
            }
        }
        return BackendServer.obj("strategy", strategyBean(0, 0, "", now, rv.r, m, rk), "strategyAttr", attrJson(0, rk),
                "rank", rank, "count", strategies.size() + 1, "img", "",
                "details", positionDetails(rv.r, 0, bt.last(), now), "shareUrl", "", "followed", false,
                "currentTime", now, "strategyChart", bt.chart(rv.r, 0, 0, bt.last()), "inDiscard", false,
                "strategyKey", rv.key, "calculator", "");
    }

    private boolean strategyNameUsed(String name, int exceptId) {
        for (Strategy s : strategies.values()) {
            if (s.id != exceptId && s.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /** Saves a strategy; its creator follows it from the given day of the curve. */
    Strategy save(int uid, String name, Backtest.Result r, long createTime, int followIndex) {
        Strategy s = new Strategy();
        s.id = nextId++;
        s.uid = uid;
        s.name = name;
        s.createTime = createTime;
        s.r = r;
        s.key = "S" + s.id + "-" + Integer.toHexString(String.join(",", r.factors).hashCode());
        s.whole = bt.whole(r);
        s.lastYear = bt.metrics(r, 0, bt.curYearStart - 1, false);
        s.curYear = bt.metrics(r, bt.curYearStart, bt.last(), false);
        strategies.put(s.id, s);
        addFollow(uid, s.id, followIndex, createTime);
        return s;
    }

    Object create(BackendServer.Params p) {
        Accounts.User u = accounts.user(p.needInt("uid"));
        String name = p.need("name").trim();
        if (u.from == -1 || createdBy(u.id).size() >= u.strategyAmount) {
            throw new BackendServer.Fail("OVER_FLOW");
        }
        if (accounts.hasKeyword(name)) {
            throw new BackendServer.Fail("NAME_IS_KEYWORD");
        }
        if (strategyNameUsed(name, -1)) {
            throw new BackendServer.Fail("NAME_USED");
        }
        String skey = p.get("skey");
        Review rv = skey == null ? null : reviews.get(skey.trim());
        if (rv == null || rv.time + SKEY_TTL_MS < System.currentTimeMillis()) {
            throw new BackendServer.Fail("SKEY_OUT_TIME");
        }
        for (Strategy s : createdBy(u.id)) {
            if (s.r.factors.equals(rv.r.factors)) {
                throw new BackendServer.Fail("SAME_FACTORS");
            }
        }
        reviews.remove(rv.key);
        Strategy s = save(u.id, name, rv.r, System.currentTimeMillis(), bt.last());
        return BackendServer.obj("strategyCount", createdBy(u.id).size(), "strategyId", s.id);
    }

    private Strategy owned(BackendServer.Params p) {
        Accounts.User u = accounts.user(p.needInt("uid"));
        Strategy s = strategy(p.needInt("sid"), "QUERY_STRATEGY_ERROR");
        if (s.uid != u.id) {
            throw new BackendServer.Fail("NO_PERMISSION");
        }
        return s;
    }

    Object rename(BackendServer.Params p) {
        Strategy s = owned(p);
        String name = p.need("name").trim();
        if (accounts.hasKeyword(name)) {
            throw new BackendServer.Fail("NAME_IS_KEYWORD");
        }
        if (strategyNameUsed(name, s.id)) {
            throw new BackendServer.Fail("NAME_USED");
        }
        s.name = name;
        return BackendServer.obj("sid", s.id, "name", s.name);
    }

    Object delete(BackendServer.Params p) {
        Strategy s = owned(p);
        for (Follow f : follows) {
            if (f.sid == s.id && f.uid != s.uid) {
                throw new BackendServer.Fail("HAS_FOLLOWED");
            }
        }
        strategies.remove(s.id);
        follows.removeIf(f -> f.sid == s.id);
        discards.removeIf(f -> f.sid == s.id);
        Accounts.User u = accounts.user(s.uid);
        return BackendServer.obj("strategyCount", createdBy(u.id).size(), "strategyAmount", u.strategyAmount);
    }

    // ---------------------------------------------------------------- subscriptions

    private Follow addFollow(int uid, int sid, int index, long time) {
        Follow f = new Follow();
        f.uid = uid;
        f.sid = sid;
        f.followIndex = index;
        f.followTime = time;
        follows.add(f);
        return f;
    }

    Object follow(BackendServer.Params p) {
        Accounts.User u = accounts.user(p.needInt("uid"));
        Strategy s = strategy(p.needInt("strategy"), "QUERY_STRATEGY_ERROR");
        String mode = p.need("follow").trim();
        Follow current = follow(follows, u.id, s.id);
        if ("0".equals(mode)) {
            if (s.uid == u.id) {
                throw new BackendServer.Fail("CANT_OP_SELF");
            }
            if (current == null) {
                throw new BackendServer.Fail("NOT_FOLLOWED");
            }
            follows.remove(current);
            discards.removeIf(f -> f.uid == u.id && f.sid == s.id);
            discards.add(current);
            return BackendServer.obj("followed", false);
        }
        if (!"1".equals(mode) && !"2".equals(mode)) {
            throw new BackendServer.Fail("PARAM_ERROR");
        }
        if (current != null) {
            throw new BackendServer.Fail("HAS_FOLLOWED");
        }
        if (followCount(u.id) >= accounts.followLimit(u)) {
            throw new BackendServer.Fail("FOLLOW_TOO_MANAY");
        }
        Follow old = follow(discards, u.id, s.id);
        if (old != null) {
            discards.remove(old);
        }
        if ("2".equals(mode) && old != null) {
            follows.add(old);
        } else {
            addFollow(u.id, s.id, bt.last(), System.currentTimeMillis());
        }
        if (s.uid != u.id) {
            accounts.addMessage(s.uid, 0, "新的订阅", "用户" + u.name + "订阅了您的策略「" + s.name + "」", "");
        }
        return BackendServer.obj("followed", true);
    }

    Object isFollowed(BackendServer.Params p) {
        Accounts.User u = accounts.user(p.needInt("uid"));
        Strategy s = strategy(p.needInt("strategy"), "QUERY_STRATEGY_ERROR");
        return BackendServer.obj("followed", follow(follows, u.id, s.id) != null);
    }

    Object discardList(BackendServer.Params p) {
        Accounts.User u = accounts.user(p.needInt("uid"));
        List<Object> out = new ArrayList<>();
        for (int i = discards.size() - 1; i >= 0; i--) {
            Follow f = discards.get(i);
            if (f.uid == u.id && strategies.containsKey(f.sid)) {
                out.add(brief(strategies.get(f.sid), f));
            }
        }
        return BackendServer.obj("discards", out);
    }

    /** The last review before now and the next one: a review a day, at 15:30 (GMT+8). */
    static long[] reviewTimes(long now) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.set(Calendar.HOUR_OF_DAY, 15);
        c.set(Calendar.MINUTE, 30);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        return now >= today ? new long[]{today, today + DAY_MS} : new long[]{today - DAY_MS, today};
    }

    Object mineList(BackendServer.Params p) {
        Accounts.User u = accounts.user(p.needInt("uid"));
        long now = System.currentTimeMillis();
        long[] review = reviewTimes(now);
        return BackendServer.obj("follow", followedList(u.id, true), "nextReviewTime", review[1],
                "lastReviewTime", review[0], "currentTime", now);
    }

    /** The user's running follows whose position the last review changed. */
    List<Object> changedFollows(int uid) {
        List<Object> out = new ArrayList<>();
        for (Follow f : follows) {
            Strategy s = strategies.get(f.sid);
            if (f.uid == uid && !f.stopped && s != null && changed(s.r)) {
                out.add(BackendServer.obj("sid", s.id, "name", s.name));
            }
        }
        return out;
    }

    Object dayReturn(BackendServer.Params p) {
        Accounts.User u = accounts.user(p.needInt("uid"));
        List<Object> out = new ArrayList<>();
        for (String id : p.need("sid").split(",")) {
            try {
                Follow f = follow(follows, u.id, Integer.parseInt(id.trim()));
                if (f != null && strategies.containsKey(f.sid)) {
                    Map<String, Object> b = brief(strategies.get(f.sid), f);
                    out.add(BackendServer.obj("sid", f.sid, "dayReturn", b.get("dayReturn"),
                            "addUpReturn", b.get("addUpReturn"), "relativeReturn", b.get("relativeReturn")));
                }
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail("PARAM_ERROR");
            }
        }
        return BackendServer.obj("rise", out);
    }

    private Follow myFollow(BackendServer.Params p) {
        Accounts.User u = accounts.user(p.needInt("uid"));
        Strategy s = strategy(p.needInt("sid"), "QUERY_STRATEGY_ERROR");
        Follow f = follow(follows, u.id, s.id);
        if (f == null) {
            throw new BackendServer.Fail("NOT_FOLLOWED");
        }
        return f;
    }

    Object setTop(BackendServer.Params p) {
        Follow f = myFollow(p);
        f.topTime = System.currentTimeMillis();
        return BackendServer.obj("sid", f.sid, "topTime", f.topTime);
    }

    /** Restarts a stopped follow: it runs again from today, as a fresh follow. */
    Object open(BackendServer.Params p) {
        Follow f = myFollow(p);
        if (f.stopped) {
            f.stopped = false;
            f.followIndex = bt.last();
            f.followTime = System.currentTimeMillis();
        }
        return BackendServer.obj("sid", f.sid, "curStatus", brief(strategies.get(f.sid), f).get("curStatus"));
    }

    // ---------------------------------------------------------------- seed

    void seed() {
        long now = System.currentTimeMillis();
        Object[][] seeds = {
                {10001, "低估值蓝筹", "11,21,81,511"}, {10001, "小盘成长", "31,41,51,521"},
                {10001, "强者恒强", "61,41,531"}, {10001, "量化精选", "11,31,61,91,541"},
                {10002, "高股息防守", "101,91,11,511,531"}, {10002, "价值回归", "11,21,71,541"},
                {10002, "稳健红利", "101,81,91,521"}, {10002, "低估反转", "21,71,512"},
                {10003, "趋势追踪", "61,51,521,531"}, {10003, "量价齐升", "61,31,541"},
                {10003, "短线反转", "71,52,512"}, {10003, "成长加速", "31,41,61,541,521"},
                {10004, "低负债优选", "91,81,21,511,521,531"}, {10004, "大盘价值", "52,11,101,511"},
                {10004, "绩优白马", "81,41,31,531"}, {10004, "均线择时", "11,31,81,61,511"}};
        int d = bt.last();
        for (int i = 0; i < seeds.length; i++) {
            save((Integer) seeds[i][0], (String) seeds[i][1], bt.run(Backtest.parseFactors((String) seeds[i][2])),
                    now - (120 - i) * DAY_MS, d - (120 - i) * 5 / 7);
        }
        int[][] extra = {   // uid, sid, trading days ago
                {10001, 1005, 30}, {10001, 1009, 12}, {10001, 1013, 40},
                {10002, 1001, 25}, {10002, 1009, 8}, {10003, 1001, 18}, {10003, 1005, 6},
                {10004, 1001, 9}, {10004, 1006, 15}, {10005, 1001, 3}, {10005, 1005, 2}, {10005, 1009, 1}};
        for (int[] e : extra) {
            addFollow(e[0], e[1], d - e[2], now - e[2] * DAY_MS * 7 / 5);
        }
        Follow stopped = follow(follows, 10001, 1013);
        stopped.stopped = true;
        stopped.stopIndex = d - 10;
        Follow gone = addFollow(10002, 1011, d - 20, now - 28 * DAY_MS);
        follows.remove(gone);
        discards.add(gone);
    }
}
