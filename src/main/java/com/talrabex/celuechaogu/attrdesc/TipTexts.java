/*
 * Holds fixed tip texts and builds styled copies in which the title, up to and including the
 * full-width colon, is black and bold. Each getter fills its list once and returns that same list
 * on every later call.
 */
package com.talrabex.celuechaogu.attrdesc;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

public class TipTexts {

    public static final String BACKTEST_DESC = "回测：根据策略的交易规则在历史数据上进行模拟买卖，用于判断策略的有效性。";

    public static final String POSITION_DESC = "仓位：股票占用的资金与总资金之间的比例。";

    public static final String RETURN_TREND_DESC = "收益走势：根据用户创建的策略，通过历史数据进行模拟买卖，形成的资金曲线。";

    /**
     * Each list stays null until its getter runs. Callers share that one list, so any edit to it
     * shows up in later calls.
     */
    public static List<CharSequence> cachedTips;
    public static List<CharSequence> cachedTipsAlt;

    // Makes the title up to and including the full-width colon black and bold
    private static SpannableString styleTipTitle(String raw) {
        SpannableString ss = new SpannableString(raw);
        // Adding one keeps the colon inside the span: in BACKTEST_DESC the colon is at index 2, so
        // characters 0 to 2 are styled. With no colon, indexOf gives -1 and the span is empty.
        int colonIndex = raw.indexOf("：") + 1;
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, colonIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, colonIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static List<CharSequence> getTips() {
        if (cachedTips == null) {
            cachedTips = new ArrayList<>();
            cachedTips.add(styleTipTitle(BACKTEST_DESC));
            cachedTips.add(styleTipTitle(RETURN_TREND_DESC));
        }
        return cachedTips;
    }

    public static List<CharSequence> getTipsAlt() {
        if (cachedTipsAlt == null) {
            cachedTipsAlt = new ArrayList<>();
            cachedTipsAlt.add(styleTipTitle(BACKTEST_DESC));
            cachedTipsAlt.add(styleTipTitle(RETURN_TREND_DESC));
        }
        return cachedTipsAlt;
    }
}
