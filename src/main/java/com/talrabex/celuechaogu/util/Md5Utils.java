/*
 * Computes MD5 digests of strings as 32-character lowercase hexadecimal text, two hex digits per
 * digest byte. md5 hashes the platform default encoding of the input and md5Utf8 its UTF-8
 * encoding, so for ASCII input both return the same text.
 */
package com.talrabex.celuechaogu.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

  private static final String TAG = Md5Utils.class.getSimpleName();

  public static String md5(String string) {
    String returnString = "";
    try {
      byte[] bytes = string.getBytes();
      MessageDigest algorithm = MessageDigest.getInstance("md5");
      byte byteData[] = algorithm.digest(bytes);
      StringBuilder sb = new StringBuilder();
      for (byte data : byteData) {
        // Masking with 0xFF maps a negative byte into 0 to 255: byte -1 becomes "ff", and byte 10
        // gives "a", which is padded below to "0a".
        String hexString = Integer.toHexString(0xFF & data);
        if (hexString.length() == 1) {
          sb.append("0");
        }
        sb.append(hexString);
      }
      returnString = sb.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return returnString;
  }

  public static String md5Utf8(String source_text) {
    StringBuffer buf = new StringBuffer("");
    MessageDigest md = null;
    try {
      md = MessageDigest.getInstance("MD5");
      md.reset();
      md.update(source_text.getBytes("UTF-8"));
    } catch (NoSuchAlgorithmException e) {
      LogUtils.logInfo(TAG, "NoSuchAlgorithmException caught!");
      // Ends the whole process, so md is not null when digest runs below.
      System.exit(-1);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    byte[] b = md.digest();
    int i;

    for (int offset = 0; offset < b.length; offset++) {
      i = b[offset];
      // Same mapping as in md5: -1 becomes 255, written "ff", and values under 16 get a leading
      // zero.
      if (i < 0)
        i += 256;
      if (i < 16)
        buf.append("0").append(Integer.toHexString(i));
      else
        buf.append(Integer.toHexString(i));
    }
    return buf.toString();
  }
}
