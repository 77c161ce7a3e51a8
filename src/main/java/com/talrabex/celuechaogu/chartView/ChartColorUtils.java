/*
 * Static color and number helpers for the chart views: two fixed colors, chosen by sign or by
 * comparing two values, plus quote stripping and rounding of scaled values. The formatScaled
 * methods all route through scaleValue, so they treat the scale in the same way.
 */
package com.talrabex.celuechaogu.chartView;

import android.graphics.Color;
import android.text.TextUtils;

public class ChartColorUtils {

    /**
     * Fully opaque color returned for rising or non-negative values.
     */
    private static int upColor = Color.argb(255, 237, 51, 104);

    /**
     * Fully opaque color returned for falling or negative values.
     */
    private static int downColor = Color.argb(255, 2, 196, 134);

    public static int getUpColor() {
        return upColor;
    }

    public static int getDownColor() {
        return downColor;
    }

    /**
     * Only a strictly lower d2 gives the down color, so equal values count as up.
     */
    public static int pickColorByCompare(double d1, double d2) {
        if (d2 < d1) {
            return downColor;
        } else {
            return upColor;
        }
    }

    /**
     * Zero is treated as up.
     */
    public static int pickColorBySign(double d) {
        if (d < 0) {
            return downColor;
        } else {
            return upColor;
        }
    }

    /**
     * Null and empty input both return an empty string; otherwise every double quote is removed.
     */
    public static String removeQuotes(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        value = value.replace("\"", "");

        return value;
    }

    /**
     * Math.round rounds half up, so d=1250 with scale=100 gives 12.5 and then "13", while -1250
     * gives "-12".
     */
    public static String formatScaled(double d, float scale) {
        d = scaleValue(d, scale);
        return Math.round(d) + "";
    }

    private static double scaleValue(double d, float scale) {
        // A scale of 0 is skipped so the value is never divided by zero.
        if (scale == 1 || scale == 0) {
            // a scale of 1 or 0 leaves the value unchanged
        } else if (scale == -1){
            d = -d;
        } else {
            d = d / scale;
        }
        return d;
    }

    public static String formatScaledFloat(float d, float scale) {
        double result = scaleValue(d, scale);
        return Math.round(result) + "";
    }

    /**
     * If parsing fails, the exception is caught and the input comes back unchanged; a null input
     * also comes back as null.
     */
    public static String formatScaledString(String d, float scale) {
        String result = d;
        try {
            double d1 = Double.parseDouble(d);
            result = formatScaled(d1, scale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
