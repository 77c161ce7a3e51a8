// Stand-in for the chart library's Utils: number formatting.
package com.github.mikephil.charting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Utils {
    private Utils() {
    }

    /**
     * The number rounded half-up to digitCount decimals, with '.' before the decimals and, if
     * separateThousands, ',' between groups of three: formatNumber(12345.6f, 0, true) is "12,346".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        if (Float.isNaN(number) || Float.isInfinite(number)) {
            return String.valueOf(number);
        }
        BigDecimal rounded = new BigDecimal(Float.toString(number))
                .setScale(Math.max(0, digitCount), RoundingMode.HALF_UP);
        String plain = rounded.abs().toPlainString();
        String intPart = plain;
        String fraction = "";
        int dot = plain.indexOf('.');
        if (dot >= 0) {
            intPart = plain.substring(0, dot);
            fraction = plain.substring(dot);
        }
        StringBuilder sb = new StringBuilder();
        if (separateThousands) {
            int len = intPart.length();
            for (int i = 0; i < len; i++) {
                if (i > 0 && (len - i) % 3 == 0) {
                    sb.append(',');
                }
                sb.append(intPart.charAt(i));
            }
        } else {
            sb.append(intPart);
        }
        sb.append(fraction);
        boolean negative = rounded.signum() < 0;
        return negative ? "-" + sb : sb.toString();
    }
}
