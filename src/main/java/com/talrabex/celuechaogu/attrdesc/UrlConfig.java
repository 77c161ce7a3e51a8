/*
 * Central table of service addresses, page addresses and key strings, all public static fields.
 * Most are final, but SERVER_BASE_URL, the keys, the index fields and a few others are not, so
 * they can be reassigned at runtime. Addresses built by concatenation take their value once when
 * the class initializes, so reassigning a base later does not change them.
 */
package com.talrabex.celuechaogu.attrdesc;

public class UrlConfig {

    /**
     * These full addresses are written out by hand. They share the kdata host text with
     * KDATA_BASE_URL but are not built from it, so a host change must be made in both places.
     */
    public static final String INDEX_WEEK_URL = "http://kdata.service.example/index/week";
    public static final String INDEX_MONTH_URL = "http://kdata.service.example/index/month";
    public static final String SYMBOL_SNAPSHOT_URL = "http://kdata.service.example/symbol/snapshot";
    public static final String SYMBOL_MINUTES_URL = "http://kdata.service.example/symbol/minutes";
    public static final String SYMBOL_DAILY_URL = "http://kdata.service.example/symbol/daily";
    public static final String SYMBOL_FIVEDAYS_URL = "http://kdata.service.example/symbol/fivedays";
    public static final String SYMBOL_WEEK_URL = "http://kdata.service.example/symbol/week";
    public static final String SYMBOL_MONTH_URL = "http://kdata.service.example/symbol/month";
    /**
     * As a static final literal this is a compile-time constant, so classes that read it take its
     * value when they are built and must be rebuilt after a change.
     */
    public static final boolean DEBUG_MODE = false;
    //	帮助页面
    public static final String HELP_PAGE_URL = "https://active.service.example/help/help.html";
    /**
     * Three page addresses on the same help path; only the final file name differs.
     */
    public static final String NEW_HELP_PAGE_URL = "https://active.service.example/help/newhelp.html";
    public static final String AGREEMENT_URL = "https://active.service.example/help/agreement.html";

    /**
     * Banner and activity addresses sit on the main web host, apart from GET_BANNER_URL, which is
     * a servlet under SERVER_BASE_URL.
     */
    public static final String BANNER_URL = "https://www.service.example/banner";
    public static final String ACTIVITY_URL = "https://www.service.example/activity";
    public static final String MAGIC_PAGE_URL = "https://active.service.example/magic/magic.html";


    /**
     * This is a private literal and so a compile-time constant. The INDEX_ addresses built from it
     * below are constants too, and their values are copied into the classes that read them.
     */
    private static final String KDATA_BASE_URL = "http://kdata.service.example";
    /**
     * STRATEGY_PAGE_LIST_URL is spelled out in full rather than built from SERVER_BASE_URL, so it
     * does not follow a change to that base.
     */
    public static final String STRATEGY_PAGE_LIST_URL = "http://api.service.example/servlet/strategypagelist";
    public static final String LINE_CHART_URL = "http://aurora.service.example/attr/line.html";
    public static final String CIRCLE_CHART_URL = "http://aurora.service.example/attr/cirle.html";
    public static final String FACTOR_CONFIG_URL = "http://conf.service.example/factor.json";

    /**
     * Each index address is KDATA_BASE_URL plus a fixed path; for example, INDEX_LIST_URL ends in
     * /index/list.
     */
    public static final String INDEX_LIST_URL = KDATA_BASE_URL + "/index/list";
    //指数snapshot
    public static final String INDEX_SNAPSHOT_URL = KDATA_BASE_URL + "/index/snapshot";
    //指数分时数据
    public static final String INDEX_MINUTES_URL = KDATA_BASE_URL + "/index/minutes";
    //指数日K线数据
    public static final String INDEX_DAILY_URL = KDATA_BASE_URL + "/index/daily";
    //指数五日数据
    public static final String INDEX_FIVEDAYS_URL = KDATA_BASE_URL + "/index/fivedays";

    //	首次引导
    public static String GUIDE_PAGE_KEY = "guide_page_2.0.0";
    /**
     * These are plain key strings, not addresses; like the other keys here they lack final and can
     * be reassigned.
     */
    public static String DETAILS_PAGE_KEY = "details_2.2.0";
    public static String SUBSCRIBE_HISTORY_KEY = "subscribe_history_2.3.0";
    public static String CREATE_STRATEGY_TUTORIAL_KEY = "create_strategy_tutorials_2.3.0";
    public static String CREATE_STRATEGY_KEY = "create_strategy_2.0.0";
    public static String HOME_KEY = "home_2.0.0";
    public static String MYOWN_KEY = "myown_2.2.0";
    public static String INTERACTION_KEY = "interaction_2.2.0";

    public static String SUBSCRIBE_KEY = "subscribe_2.3.0";

    public static String WEBSITE_URL = "http://www.service.example";

    public static String DISTURB_KEY = "disturb";


    /**
     * Each index code is paired with the exchange string declared right after it; the SZ and
     * CHINEXT pairs share the same exchange value.
     */
    public static String INDEX_CODE_SH = "000001";
    public static String EXCHANGE_SH = "XSHG";

    public static String INDEX_CODE_SZ = "399001";
    public static String EXCHANGE_SZ = "XSHE";

    public static String INDEX_CODE_CHINEXT = "399006";
    public static String EXCHANGE_CHINEXT = "XSHE";

    public static String SUPPORT_EMAIL = "support@service.example";

    /**
     * This is the base for every servlet address below, and it must stay declared above them
     * because a static initializer cannot read a field by simple name before its declaration. Its
     * value is copied into each derived final field when the class initializes, so reassigning it
     * later leaves those fields unchanged.
     */
    public static String SERVER_BASE_URL = "http://api.service.example";

    public static String KLINE_API_EMAIL = "klineapi@service.example";

    /**
     * Each servlet address is SERVER_BASE_URL plus a path; for example, SERVER_TIME_URL ends in
     * /servlet/servertime.
     */
    public static final String SERVER_TIME_URL = SERVER_BASE_URL + "/servlet/servertime";

    public static final String LOAD_USER_URL = SERVER_BASE_URL + "/servlet/loaduser";

    public static final String WECHAT_ID_URL = SERVER_BASE_URL + "/servlet/wechatid";

    public static final String QQ_USER_URL = SERVER_BASE_URL + "/servlet/qquser";

    public static final String PHONE_USER_URL = SERVER_BASE_URL + "/servlet/phoneuser";

    public static final String CHECK_NAME_URL = SERVER_BASE_URL + "/servlet/checkname";

    public static final String AUTH_CODE_URL = SERVER_BASE_URL + "/servlet/authcode";

    public static final String UPDATE_USER_URL = SERVER_BASE_URL + "/servlet/updateuser";

    public static final String SET_PUSH_URL = SERVER_BASE_URL + "/servlet/setpush";

    public static final String SORTED_FACTORS_URL = SERVER_BASE_URL + "/servlet/sortedfactors";

    public static final String SAVE_STRATEGY_URL = SERVER_BASE_URL + "/servlet/savestrategy";

    public static final String FOLLOW_URL = SERVER_BASE_URL + "/servlet/follow";

    public static final String IS_FOLLOWED_URL = SERVER_BASE_URL + "/servlet/isfollowed";

    public static final String DETAILS_URL = SERVER_BASE_URL + "/servlet/details";

    public static final String FACTORS_REVIEW_URL = SERVER_BASE_URL + "/servlet/factorsreview";

    public static final String CHECK_UPDATE_URL = SERVER_BASE_URL + "/servlet/checkupdate";

    public static final String GET_BANNER_URL = SERVER_BASE_URL + "/servlet/getbanner";

    /**
     * Unlike its neighbours, UPLOAD_IMAGE_URL has no /servlet segment in its path.
     */
    public static final String UPLOAD_IMAGE_URL = SERVER_BASE_URL + "/uploadimage";

    public static final String STRATEGYS_URL = SERVER_BASE_URL + "/servlet/strategys";

    public static final String USER_STRATEGY_URL = SERVER_BASE_URL + "/servlet/userstrategy";

    /**
     * DETAILS_ALT_URL is built from the same path as DETAILS_URL, so the two hold equal strings.
     */
    public static final String DETAILS_ALT_URL = SERVER_BASE_URL + "/servlet/details";

    public static final String FEED_URL = SERVER_BASE_URL + "/servlet/feed";

    public static final String RANK_LIST_URL = SERVER_BASE_URL + "/servlet/ranklist";

    public static final String SUBMIT_CID_URL = SERVER_BASE_URL + "/servlet/submitcid";

    public static final String BIND_CID_URL = SERVER_BASE_URL + "/servlet/bindcid";

    public static final String UNBIND_CID_URL = SERVER_BASE_URL + "/servlet/unbindcid";

    /**
     * DELETE_STRATEGY_URL lacks final, so it alone among the servlet addresses can be reassigned;
     * it still keeps the base value read when the class initialized.
     */
    public static String DELETE_STRATEGY_URL = SERVER_BASE_URL + "/servlet/delstrategy";

    public static final String STRATEGY_FACTORS_URL = SERVER_BASE_URL + "/servlet/strategyfactors";

    public static final String FIND_STRATEGYS_URL = SERVER_BASE_URL + "/servlet/findstrategys";

    public static final String RECOMMEND_URL = SERVER_BASE_URL + "/servlet/recommend";

    public static final String STRATEGY_DETAIL_URL = SERVER_BASE_URL + "/servlet/strategydetail";

    public static final String STRATEGY_CHART_URL = SERVER_BASE_URL + "/servlet/detailstrategychart";

    public static final String DAILY_INFO_URL = SERVER_BASE_URL + "/servlet/dailyinfo";

    public static final String INDEX_DATA_URL = SERVER_BASE_URL + "/servlet/indexdata";

    public static final String MINE_LIST_URL = SERVER_BASE_URL + "/servlet/minelist";

    public static final String REVIEW_URL = SERVER_BASE_URL + "/servlet/review";

    public static final String CREATE_URL = SERVER_BASE_URL + "/servlet/create";

    public static final String UPDATE_SNAME_URL = SERVER_BASE_URL + "/servlet/updatesname";

    public static final String CHANGED_LIST_URL = SERVER_BASE_URL + "/servlet/changedlist";

    public static final String QUERY_BY_NAME_URL = SERVER_BASE_URL + "/servlet/querybyname";

    public static final String BOARD_LIST_URL = SERVER_BASE_URL + "/servlet/boardlist";

    public static final String USER_CENTER_URL = SERVER_BASE_URL + "/servlet/loadusercenter";

    public static final String ACTIVE_LIST_URL = SERVER_BASE_URL + "/servlet/activelist";

    public static final String CREATE_GUEST_URL = SERVER_BASE_URL + "/servlet/createguest";

    public static final String OPEN_STRATEGY_URL = SERVER_BASE_URL + "/servlet/openstrategy";

    public static final String MAIL_LIST_URL = SERVER_BASE_URL + "/servlet/getmaillist";

    public static final String UPDATE_MAIL_STATUS_URL = SERVER_BASE_URL + "/servlet/updatemailstatus";

    public static final String EMCHAT_MSG_URL = SERVER_BASE_URL + "/servlet/emchatmsg";

    public static final String CHANGE_SWITCH_STATUS_URL = SERVER_BASE_URL + "/servlet/changeswitchstatus";

    public static final String MSG_CLICK_ACTION_URL = SERVER_BASE_URL + "/servlet/msgclickaction";

    public static final String MAGIC_POSITION_URL = SERVER_BASE_URL + "/servlet/magicposition";

    public static final String KNOWLEDGES_URL = SERVER_BASE_URL + "/servlet/getknowledges";

    public static final String DAY_RETURN_URL = SERVER_BASE_URL + "/servlet/getdayreturn";

    public static final String SET_STRATEGY_TOP_URL = SERVER_BASE_URL + "/servlet/setstrategytop";

    /**
     * This is the last servlet address; new ones follow the same base-plus-path pattern and must
     * stay below SERVER_BASE_URL.
     */
    public static final String DISCARD_STRATEGY_LIST_URL = SERVER_BASE_URL + "/servlet/discardstrategylist";
}
