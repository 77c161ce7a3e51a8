// Stand-in for the app's request-signing SDK: builds the signed query string (without a leading '?')
// "k=v&...&t=<serverTime>&sign=<md5>" from the params sorted by key. The md5 (Md5Util, uppercase hex) is
// taken over the same pairs NOT url-encoded: "k=v&...&t=<serverTime>&key=<signKey>" as UTF-8.
package com.crypto.api.sign;

import com.c.digest.Md5Util;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class EncryptUtil {

    public static String DOEncrypt(Map params, long serverTime, String signKey) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if (e.getKey() != null && e.getValue() != null) {
                    sorted.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        }
        StringBuilder query = new StringBuilder();
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
                plain.append('&');
            }
            query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            plain.append(e.getKey()).append('=').append(e.getValue());
        }
        String t = (sorted.isEmpty() ? "" : "&") + "t=" + serverTime;
        plain.append(t).append("&key=").append(signKey);
        query.append(t).append("&sign=").append(md5(plain.toString()));
        return query.toString();
    }

    /** Md5Util.md5 hashes the platform charset's bytes; the signature is defined over UTF-8. */
    private static String md5(String s) throws Exception {
        if (Charset.defaultCharset().equals(StandardCharsets.UTF_8)) {
            return Md5Util.md5(s);
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
