/*
 * Static wrappers that share one default-configured Gson instance for every conversion made
 * through them.
 */
package com.talrabex.celuechaogu.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {

  private static Gson GSON = new Gson();

  public static <T> T fromJson(String json, Class<T> classOfT) {
    return GSON.fromJson(json, classOfT);
  }

  public static <T> T fromJson(String json, Type typeOf) {
    return GSON.fromJson(json, typeOf);
  }

  public static String toJson(Object src) {
    return GSON.toJson(src);
  }

}
