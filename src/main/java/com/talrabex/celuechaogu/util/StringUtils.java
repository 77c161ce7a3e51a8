/*
 * Checks strings against regular expressions and formats counts, decimals and money amounts for
 * display. The number and amount helpers build on formatDecimal, which always prints two decimal
 * places.
 */
package com.talrabex.celuechaogu.util;

import java.util.regex.Pattern;

public class StringUtils {

    public static final String NICKNAME_PATTERN = "^[\\u4e00-\\u9fa5a-zA-Z0-9_-]+$"; // 中文、字母、数字、下划线、减号
    public static final String EMOJI_PATTERN = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]"; // 表情Unicode的几个范围

    /**
     * string是否match某个正则
     */
    public static boolean matchesPattern(String string, String pattern) {
        // A fresh Pattern is compiled on each call, and matches() requires the whole string to
        // fit. With EMOJI_PATTERN this is true only for a string that is exactly one such
        // character.
        boolean result = Pattern.compile(pattern).matcher(string).matches();
        return result;
    }

    /**
     * Counts above 99 become "99+"; 99 and below, negatives included, print unchanged.
     */
    public static String formatCount(int count) {
        return count > 99 ? "99+" : "" + count;
    }


    /**
     * Text that does not parse as a double comes back unchanged, while "3.14159" becomes "3.14".
     */
    public static String formatNumber(String numberStr) {
        String result = numberStr;
        try {
            result = formatDecimal(Double.parseDouble(numberStr));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatDecimal(double number) {
        // Uses the default locale, so the decimal separator can be a comma on some devices.
        String s = String.format("%.2f", number);
        return s;
    }


    /**
     * 1234 ->  1234.00
     * 120000 ->  12.00万
     * 170000000 ->  1.70亿
     */
    public static String formatAmount(double amount) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatAmountWithUnit(amount));
        return sb.toString();
    }

    public static String formatAmountWithUnit(double amount) {
        String amountStr;
        // The unit is chosen before rounding. 9999.999 takes the first branch and prints
        // "10000.00" with no unit, and 99999999 prints "10000.00万". Negative amounts always take
        // the first branch.
        if (amount < 10000)
            amountStr = "" + formatDecimal(amount);
        else if (amount < 100000000)
            amountStr = "" + formatDecimal(amount / 10000d) + "万";
        else
            amountStr = "" + formatDecimal(amount / 100000000d) + "亿";
        return amountStr;
    }

}
