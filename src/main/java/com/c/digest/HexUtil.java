/*
 * Converts between byte arrays and uppercase hexadecimal strings at two digits per byte, returning
 * null for null or malformed input.
 */
package com.c.digest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class HexUtil {
    /**
     * 二进制转换成16进制字符串
     */
    public static String toHexString(byte[] b) {
            if(b==null)
                return null;

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < b.length; ++i) {
                // Masking with 0xFF keeps the value in 0..255, and one-digit results get a leading
                // zero: byte 10 gives "0a" and byte -1 gives "ff", both uppercased at the end.
                String hex = Integer.toHexString(b[i] & 0XFF);
                if (hex.length() == 1) {
                    sb.append("0"+hex);
                } else {
                    sb.append(hex);
                }
            }
            return sb.toString().toUpperCase();
    }
    /**
     * 16进制字符串转换成二进制
     * params str 16进制字符串
     */
    public static byte[] fromHexString(String str) {
        if (str == null) {
            return null;
        }
        if (str.equals("")) {
            return new byte[0];
        }

        // 判断str是不是16进制表示
        Pattern datatypePattern = Pattern.compile("[0-9a-fA-F]+");
        Matcher m = datatypePattern.matcher(str);
        // Either case is accepted; non-hex characters or an odd length give null, while "0A1f"
        // yields {10, 31}.
        if (!m.matches()) {
            return null;
        }

        if (str.length() % 2 != 0) {
            return null;
        }

        // After the pattern check every char is ASCII, so getBytes() gives one byte per char.
        byte[] buffer = str.getBytes();
        byte[] dist = new byte[buffer.length / 2];

        for (int i = 0; i < buffer.length; i += 2) {
            String subStr = new String(buffer, i, 2);
            dist[i / 2] = (byte) Integer.parseInt(subStr, 16);
        }
        return dist;
    }
}
