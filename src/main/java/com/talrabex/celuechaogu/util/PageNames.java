/*
 * Lists readable Chinese names for the app's screens and reports page start and end to two
 * analytics libraries. Callers pass one of these constants, or any other string, as name together
 * with a context. onPageStart marks where a page begins and onPageEnd marks where it ends.
 */
package com.talrabex.celuechaogu.util;

import android.content.Context;

public class PageNames {

    public static final String PAGE_HISTORY_SUBSCRIPTION = "历史订阅页";
    public static final String PAGE_PROFILE = "个人主页";
    public static final String PAGE_CUSTOM_STRATEGY_RENAME = "自建策略修改名字页";

    public static final String PAGE_CUSTOM_STRATEGY_FACTORS = "自建策略查看因子页";
    public static final String PAGE_LANDSCAPE_PROFIT_TREND = "横屏收益走势页";
    public static final String PAGE_MESSAGE_CENTER = "消息中心页";
    public static final String PAGE_HELP_LIST = "帮助中心列表页";
    /**
     * Labels marked (HTML) are different strings from the native screens with similar titles, such
     * as PAGE_MESSAGE_CENTER and PAGE_MESSAGE_CENTER_HTML, so the two are never confused.
     */
    public static final String PAGE_HELP_DETAIL_HTML = "帮助中心详情页(HTML)";
    public static final String PAGE_FEEDBACK = "意见反馈页";
    public static final String PAGE_ABOUT_US = "关于我们页";
    public static final String PAGE_AGREEMENT_HTML = "使用协议页(HTML)";
    public static final String PAGE_MESSAGE_CENTER_HTML = "消息中心页(HTML)";
    public static final String PAGE_SETTINGS = "个人设置页";
    public static final String PAGE_SETTINGS_NICKNAME = "个人设置修改昵称页";
    public static final String PAGE_SETTINGS_TRADING_TIPS = "个人设置修改炒股心得页";
    public static final String PAGE_STRATEGY_DETAIL = "策略详情页";
    public static final String PAGE_INDEX_KLINE = "指数K线页";
    public static final String PAGE_STOCK_KLINE = "个股K线页";
    public static final String PAGE_STRATEGY_TUTORIAL = "创建策略新手教程页";
    public static final String PAGE_HOLDING_CALCULATOR_HTML = "持股计算器详情页(HTML)";
    public static final String PAGE_SPLASH = "闪屏页";
    public static final String PAGE_GROUP_SEARCH_STRATEGY = "群聊搜索策略页";
    public static final String PAGE_MARKET_LANDSCAPE = "行情横屏页";

    /**
     * Names for the four main tabs: home, interaction, subscription and mine.
     */
    public static final String PAGE_HOME = "首页";
    public static final String PAGE_INTERACTION = "互动页";
    public static final String PAGE_SUBSCRIPTION = "订阅页";
    public static final String PAGE_MINE = "我的页";

    public static final String PAGE_FIND_STRATEGY = "寻找策略页面";
    /**
     * One name per ranking tab: profit, stability, safety, win rate and profit-to-backtest ratio.
     */
    public static final String PAGE_RANK_PROFIT = "排行榜页-收益榜";
    public static final String PAGE_RANK_STABLE = "排行榜页-稳定榜";
    public static final String PAGE_RANK_SAFETY = "排行榜页-安全榜";
    public static final String PAGE_RANK_WIN_RATE = "排行榜页-胜率榜";
    public static final String PAGE_RANK_BACKTEST_RATIO = "排行榜页-收益回测比榜";


    public static final String PAGE_SEARCH = "搜索页";
    public static final String PAGE_STRATEGY_SEARCH_RESULT = "策略搜索结果页";
    public static final String PAGE_USER_SEARCH_RESULT = "用户搜索结果页";

    public static final String PAGE_CREATE_STRATEGY = "创建策略页";
    public static final String PAGE_CREATE_STOCK_FACTOR = "创建策略选股因子选择页";
    public static final String PAGE_CREATE_TIMING_FACTOR = "创建策略择时因子选择页";
    public static final String PAGE_LOGIN = "登录页";

    public static final String PAGE_CREATE_BACKTEST_RESULT = "创建策略回测结果页";
    public static final String PAGE_CREATE_NAME = "创建策略起名字页";
    public static final String PAGE_INTERACTION_DETAIL_HTML = "互动详情页(HTML)";
    public static final String PAGE_HOME_BANNER_HTML = "首页焦点图详情页(HTML)";
    public static final String PAGE_GROUP_DETAIL = "群聊详情页";
    public static final String PAGE_WELCOME = "新手欢迎页";
    public static final String PAGE_PREFERENCE = "偏好选择页";
    public static final String PAGE_MAGIC_POSITION_HTML = "神奇仓位详情页(HTML)";
    public static final String PAGE_HOME_HELP_HTML = "首页帮助页(HTML)";

    /**
     * Passes the name to com.umeng.a.g.a and the context to com.umeng.a.g.b, then both to
     * com.baidu.mobstat.g.a.
     */
    public static void onPageStart(String name, Context context) {
        // 友盟统计页面开始
        com.umeng.a.g.a(name);
        // The String and Context overloads share the names a and b, so changing an argument's type
        // silently selects the other method.
        com.umeng.a.g.b(context);
        // 百度统计页面开始
        com.baidu.mobstat.g.a(context, name);
    }

    /**
     * Calls the same three targets as onPageStart, with the Umeng method names exchanged: here b
     * takes the name and a takes the context, and com.baidu.mobstat.g.b replaces g.a.
     */
    public static void onPageEnd(String name, Context context) {
        //友盟统计页面结束
        com.umeng.a.g.b(name);
        com.umeng.a.g.a(context);
        // 百度统计页面结束
        com.baidu.mobstat.g.b(context, name);
    }
}
