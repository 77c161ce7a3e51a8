// Stand-in for the app's backend servers: accounts and everything kept per user. Phone login with auth
// codes the server issues and checks, QQ/WeChat/Weibo ids, guest accounts, profiles, push switches,
// messages, feedback, push client ids, knowledge tips, the banner list and the chat keyword list.
// All state lives in memory; BackendServer calls these methods under one lock.
package standin.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

final class Accounts {

    static final int GUEST_FOLLOW_LIMIT = 3;
    static final int USER_FOLLOW_LIMIT = 10;
    static final int USER_STRATEGY_AMOUNT = 5;
    static final int LATEST_VERSION = Integer.getInteger("celuechaogu.latestVersion", 9);
    static final int FORCED_BELOW = Integer.getInteger("celuechaogu.forcedBelow", 6);
    static final long AUTH_CODE_TTL_MS = 5 * 60 * 1000L;
    static final int PAGE_SIZE = 10;

    static final class User {
        int id, from, strategyAmount, achieveNum;
        int pushNews = 1, pushPrice = 1, pushPosition = 1;
        String userKey = "", phone = "", name = "", img = "", signature = "";
        long createTime;
    }

    static final class Message {
        int id, uid, type, status;
        String title, content, url;
        long createTime;
    }

    Strategies strategies;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, String> authCodes = new HashMap<>();   // phone -> code
    final Map<String, Long> authExpiry = new HashMap<>();    // phone -> expiry ms
    final List<Message> messages = new ArrayList<>();
    final List<String[]> feedback = new ArrayList<>();       // {phone, content, time}
    final List<String> cids = new ArrayList<>();             // "type:cid"
    final Map<String, String> bindings = new LinkedHashMap<>(); // "uid:type" -> cid
    final List<String[]> tips = new ArrayList<>();           // {knowledge, name, uid}
    final List<String> keywords = new ArrayList<>(Arrays.asList(
            "代客理财", "内幕消息", "荐股", "加微信", "加QQ", "保证收益", "稳赚不赔", "管理员", "官方客服"));
    private final Random random = new Random();
    private int nextUserId = 10001, nextMailId = 1;

    // ---------------------------------------------------------------- users

    User newUser(int from, String key, String phone, String name, String img, String signature) {
        User u = new User();
        u.id = nextUserId++;
        u.from = from;
        u.userKey = key;
        u.phone = phone;
        u.name = name;
        u.img = img;
        u.signature = signature;
        u.strategyAmount = from == -1 ? 0 : USER_STRATEGY_AMOUNT;
        u.createTime = System.currentTimeMillis();
        users.put(u.id, u);
        if (from != -1) {
            addMessage(u.id, 1, "欢迎使用策略炒股", "新手指南: 如何挑选和订阅策略",
                    "https://help.app.example/help/newhelp.html");
        }
        return u;
    }

    User user(int id) {
        User u = users.get(id);
        if (u == null) {
            throw new BackendServer.Fail("USER_NOT_EXIST");
        }
        return u;
    }

    User find(int from, String key) {
        for (User u : users.values()) {
            if (u.from == from && key.equals(from == 0 ? u.phone : u.userKey)) {
                return u;
            }
        }
        return null;
    }

    int followLimit(User u) {
        return u.from == -1 ? GUEST_FOLLOW_LIMIT : USER_FOLLOW_LIMIT;
    }

    Map<String, Object> userJson(User u) {
        int unread = 0;
        for (Message m : messages) {
            if (m.uid == u.id && m.status == 0) {
                unread++;
            }
        }
        return BackendServer.obj("id", u.id, "uid", u.id, "userId", Integer.toString(u.id), "userKey", u.userKey,
                "name", u.name, "img", u.img, "signature", u.signature, "from", u.from,
                "strategyAmount", u.strategyAmount, "strategyCount", strategies.createdBy(u.id).size(),
                "followedNum", strategies.followersOf(u.id), "achieveNum", u.achieveNum,
                "noReadMailCount", unread, "push", (u.pushNews | u.pushPrice | u.pushPosition),
                "pushStatus", BackendServer.obj("pushNews", u.pushNews, "pushPrice", u.pushPrice,
                        "pushPosition", u.pushPosition));
    }

    boolean hasKeyword(String text) {
        for (String k : keywords) {
            if (text.contains(k)) {
                return true;
            }
        }
        return false;
    }

    static boolean hasEmoji(String text) {
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            if (c >= 0x1F000 || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D) {
                return true;
            }
            i += Character.charCount(c);
        }
        return false;
    }

    // ---------------------------------------------------------------- login

    Object authCode(BackendServer.Params p) {
        String phone = p.need("phone").trim();
        if (!phone.matches("1[0-9]{10}")) {
            throw new BackendServer.Fail("PHONE_ERROR");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        authCodes.put(phone, code);
        authExpiry.put(phone, System.currentTimeMillis() + AUTH_CODE_TTL_MS);
        System.out.println("[backend] auth code for " + phone + ": " + code);
        return BackendServer.obj("phone", phone);
    }

    Object phoneUser(BackendServer.Params p) {
        String phone = p.need("phone").trim();
        String code = p.get("authCode");
        String issued = authCodes.get(phone);
        Long expiry = authExpiry.get(phone);
        if (issued == null || code == null || !issued.equals(code.trim())
                || expiry == null || expiry < System.currentTimeMillis()) {
            throw new BackendServer.Fail("AUTHCODE_ERROR");
        }
        authCodes.remove(phone);
        authExpiry.remove(phone);
        User u = find(0, phone);
        if (u == null) {
            u = newUser(0, phone, phone, "", "", "");
        }
        mergeGuest(p.get("guestKey"), u);
        return BackendServer.obj("user", userJson(u));
    }

    Object thirdPartyUser(BackendServer.Params p) {
        String key = p.need("userKey").trim();
        int from = p.needInt("from");
        if (from < 1 || from > 3) {
            throw new BackendServer.Fail("PARAM_ERROR");
        }
        User u = find(from, key);
        if (u == null) {
            u = newUser(from, key, "", "", "", "");
        }
        mergeGuest(p.get("guestKey"), u);
        return BackendServer.obj("user", userJson(u));
    }

    /** A guest's subscriptions move to the account it logs into; the guest account then ends. */
    private void mergeGuest(String guestKey, User to) {
        if (guestKey == null || guestKey.trim().isEmpty()) {
            return;
        }
        User guest = find(-1, guestKey.trim());
        if (guest == null || guest.id == to.id) {
            return;
        }
        strategies.moveFollows(guest.id, to.id, followLimit(to));
        users.remove(guest.id);
    }

    Object createGuest(BackendServer.Params p) {
        String key = p.need("guestKey").trim();
        int type = p.needInt("type");
        if (type < 1 || type > 4) {
            throw new BackendServer.Fail("PARAM_ERROR");
        }
        User u = find(-1, key);
        if (u == null) {
            u = newUser(-1, key, "", "", "", "");
            u.name = "游客" + u.id;
        }
        Map<String, Object> strategy = strategies.recommendFor(type);
        return BackendServer.obj("user", userJson(u), "strategy", strategy);
    }

    // ---------------------------------------------------------------- profile

    boolean nameUsed(String name, int exceptId) {
        for (User u : users.values()) {
            if (u.id != exceptId && u.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    Object checkName(BackendServer.Params p) {
        String name = p.need("name").trim();
        if (hasKeyword(name)) {
            throw new BackendServer.Fail("NAME_IS_KEYWORD");
        }
        return BackendServer.obj("check", nameUsed(name, -1) ? "USED" : "UNUSED");
    }

    Object updateUser(BackendServer.Params p) {
        User u = user(p.needInt("id"));
        String name = p.get("name"), img = p.get("img"), signature = p.get("signature");
        if (name != null && !name.trim().isEmpty()) {
            name = name.trim();
            if (hasKeyword(name)) {
                throw new BackendServer.Fail("NAME_IS_KEYWORD");
            }
            if (nameUsed(name, u.id)) {
                throw new BackendServer.Fail("NAME_USED");
            }
        }
        if (signature != null && hasEmoji(signature)) {
            throw new BackendServer.Fail("SIGNATURE_IS_EMOJI");
        }
        if (name != null && !name.trim().isEmpty()) {
            u.name = name;
        }
        if (img != null && !img.trim().isEmpty()) {
            u.img = img.trim();
        }
        if (signature != null) {
            u.signature = signature.trim();
        }
        // type 1: the user joins the "knowledge contributor" campaign; the signature becomes a tip.
        if ("1".equals(p.get("type")) && !u.signature.isEmpty()) {
            u.achieveNum = 1;
            tips.removeIf(t -> t[2].equals(Integer.toString(u.id)));
            tips.add(new String[]{u.signature, u.name, Integer.toString(u.id)});
        }
        return BackendServer.obj("user", userJson(u));
    }

    Object userCenter(BackendServer.Params p) {
        User u = user(p.needInt("uid"));
        return BackendServer.obj("user", userJson(u), "followStrategy", strategies.followedList(u.id, false),
                "selfStrategy", strategies.createdList(u.id));
    }

    Object changeSwitch(BackendServer.Params p) {
        User u = user(p.needInt("uid"));
        int type = p.needInt("switchType"), status = p.needInt("status");
        if (type < 0 || type > 2 || status < 0 || status > 1) {
            throw new BackendServer.Fail("PARAM_ERROR");
        }
        if (type == 0) {
            u.pushPosition = status;
        } else if (type == 1) {
            u.pushPrice = status;
        } else {
            u.pushNews = status;
        }
        return BackendServer.obj("switchType", type, "status", status);
    }

    // ---------------------------------------------------------------- messages, feedback, push ids

    Message addMessage(int uid, int type, String title, String content, String url) {
        Message m = new Message();
        m.id = nextMailId++;
        m.uid = uid;
        m.type = type;
        m.title = title;
        m.content = content;
        m.url = url == null ? "" : url;
        m.createTime = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    Object mailList(BackendServer.Params p) {
        User u = user(p.needInt("uid"));
        int page = Math.max(1, p.optInt("page", 1));
        List<Message> mine = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).uid == u.id) {
                mine.add(messages.get(i));
            }
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            Message m = mine.get(i);
            out.add(BackendServer.obj("id", m.id, "type", m.type, "title", m.title, "content", m.content,
                    "status", m.status, "url", m.url, "createTime", f.format(new Date(m.createTime))));
        }
        int max = Math.max(1, (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return BackendServer.obj("mailList", out, "curPage", page, "maxPageNum", max);
    }

    Object mailRead(BackendServer.Params p) {
        int id = p.needInt("mailId"), uid = p.needInt("uid");
        for (Message m : messages) {
            if (m.id == id && m.uid == uid) {
                m.status = 1;
                return BackendServer.obj("mailId", id, "status", 1);
            }
        }
        throw new BackendServer.Fail("MAIL_NOT_EXIST");
    }

    Object feed(BackendServer.Params p) {
        String phone = p.need("phone").trim(), content = p.need("content").trim();
        if (!phone.matches("1[0-9]{10}") && !phone.equals("000")) { // the app sends "000" for no phone
            throw new BackendServer.Fail("PHONE_ERROR");
        }
        if (content.isEmpty() || content.length() > 1000) {
            throw new BackendServer.Fail("CONTENT_ERROR");
        }
        feedback.add(new String[]{phone, content, Long.toString(System.currentTimeMillis())});
        return BackendServer.obj("count", feedback.size());
    }

    private static int pushType(BackendServer.Params p) {
        int type = p.needInt("type");
        if (type < 0 || type > 2) {
            throw new BackendServer.Fail("PARAM_ERROR");
        }
        return type;
    }

    Object submitCid(BackendServer.Params p) {
        String cid = p.need("cid").trim();
        String key = pushType(p) + ":" + cid;
        if (!cids.contains(key)) {
            cids.add(key);
        }
        return BackendServer.obj("cid", cid);
    }

    Object bindCid(BackendServer.Params p) {
        User u = user(p.needInt("uid"));
        int type = pushType(p);
        String cid = p.get("cid");
        bindings.put(u.id + ":" + type, cid == null ? "" : cid.trim());
        return BackendServer.obj("uid", u.id, "type", type);
    }

    Object unbindCid(BackendServer.Params p) {
        int uid = p.needInt("uid");
        int type = pushType(p);
        bindings.remove(uid + ":" + type);
        return BackendServer.obj("uid", uid, "type", type);
    }

    // ---------------------------------------------------------------- lists for the app shell

    Object knowledges() {
        List<Object> out = new ArrayList<>();
        for (String[] t : tips) {
            out.add(BackendServer.obj("knowledge", t[0], "name", t[1]));
        }
        return BackendServer.obj("knowledgeList", out);
    }

    Object checkUpdate(BackendServer.Params p) {
        int version = p.optInt("version", 0);
        if (version >= LATEST_VERSION) {
            return BackendServer.obj("value", "", "mustUpdate", false, "version", LATEST_VERSION);
        }
        return BackendServer.obj("value", "http://api.service.example/download/clcg-" + LATEST_VERSION + ".apk",
                "mustUpdate", version < FORCED_BELOW, "version", LATEST_VERSION);
    }

    Object banners() {
        List<Object> list = new ArrayList<>();
        list.add(BackendServer.obj("title", "神奇仓位", "webUrl", "https://active.app.example/magic/magic.html",
                "description", "看看所有策略的平均仓位", "picUrl", BackendServer.IMAGE_BASE + "banner-1.png", "sort", 1));
        list.add(BackendServer.obj("title", "新手帮助", "webUrl", "https://help.app.example/help/newhelp.html",
                "description", "三分钟学会用策略炒股", "picUrl", BackendServer.IMAGE_BASE + "banner-2.png", "sort", 2));
        return BackendServer.obj("bannerShown", "1", "bannerList", list);
    }

    // ---------------------------------------------------------------- home shell and interaction tab

    Object loadUser(BackendServer.Params p) {
        return BackendServer.obj("user", userJson(user(p.needInt("uid"))));
    }

    /** The user's subscriptions whose position changed at the last review, and the review times. */
    Object changedList(BackendServer.Params p) {
        User u = user(p.needInt("uid"));
        long[] review = Strategies.reviewTimes(System.currentTimeMillis());
        return BackendServer.obj("lastReviewTime", review[0], "nextReviewTime", review[1],
                "list", strategies.changedFollows(u.id));
    }

    /** Activities, two a page. */
    Object activeList(BackendServer.Params p) {
        int page = Math.max(1, p.optInt("page", 1));
        List<Object> all = new ArrayList<>();
        all.add(BackendServer.obj("title", "策略大赛开赛啦", "webUrl", "https://active.app.example/help/help.html",
                "description", "晒出你的策略", "picUrl", BackendServer.IMAGE_BASE + "banner-1.png"));
        all.add(BackendServer.obj("title", "新手帮助", "webUrl", "https://help.app.example/help/newhelp.html",
                "description", "三分钟学会用策略炒股", "picUrl", BackendServer.IMAGE_BASE + "banner-2.png"));
        all.add(BackendServer.obj("title", "神奇仓位", "webUrl", "https://active.app.example/magic/magic.html",
                "description", "看看所有策略的平均仓位", "picUrl", BackendServer.IMAGE_BASE + "banner-1.png"));
        int max = (all.size() + 1) / 2;
        List<Object> out = new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * 2), Math.min(all.size(), page * 2)));
        return BackendServer.obj("actives", out, "currPage", page, "maxPageNum", max);
    }

    /** The latest lines of the public group chat. */
    Object chatMessages() {
        List<Object> out = new ArrayList<>();
        out.add(BackendServer.obj("name", "策略小达人", "content", "今天的仓位调到七成了"));
        out.add(BackendServer.obj("name", "价值投资者", "content", "长期持有才是王道"));
        return BackendServer.obj("msgList", out);
    }

    Object msgClickAction(BackendServer.Params p) {
        p.need("cid");
        return BackendServer.obj("count", 1);
    }

    Object chatKeywords(BackendServer.Params p) {
        if (!"words".equals(p.get("action"))) {
            throw new BackendServer.Fail("PARAM_ERROR");
        }
        return BackendServer.obj("keyWords", keywords, "group", 500);
    }

    // ---------------------------------------------------------------- seed

    void seed() {
        User a = newUser(0, "13800000001", "13800000001", "策略小达人", BackendServer.IMAGE_BASE + "avatar-1.png",
                "顺势而为, 严守纪律");
        User b = newUser(0, "13800000002", "13800000002", "价值投资者", BackendServer.IMAGE_BASE + "avatar-2.png",
                "买股票就是买公司");
        User c = newUser(1, "qq-openid-10003", "", "趋势猎手", BackendServer.IMAGE_BASE + "avatar-3.png", "");
        User d = newUser(2, "wx-openid-10004", "", "稳健派", BackendServer.IMAGE_BASE + "avatar-4.png",
                "先求不亏, 再求盈利");
        User g = newUser(-1, "seed-guest-key", "", "", "", "");
        g.name = "游客" + g.id;
        a.achieveNum = 1;
        tips.add(new String[]{"止损是交易的第一纪律, 先想好亏多少就走。", a.name, Integer.toString(a.id)});
        tips.add(new String[]{"仓位决定心态, 看不清的时候就轻仓。", "小策", "0"});
        tips.add(new String[]{"分散持有几只股票, 能降低单只股票的风险。", "小策", "0"});
        tips.add(new String[]{"回测好不等于未来好, 要看回撤和稳定性。", "小策", "0"});
        tips.add(new String[]{"趋势向上时持股, 趋势向下时空仓等待。", d.name, Integer.toString(d.id)});
        addMessage(a.id, 0, "订阅提醒", "您订阅的策略今日有调仓信号, 请留意。", "");
        addMessage(b.id, 0, "系统通知", "策略排行榜每日收盘后更新。", "");
        addMessage(c.id, 0, "系统通知", "完善个人信息可获得更多订阅数。", "");
    }
}
