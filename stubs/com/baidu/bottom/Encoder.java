// Stand-in for the analytics SDK's encoder: standard Base64 without line breaks.
package com.baidu.bottom;

import java.util.Base64;

public class Encoder {
    public static String toBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
