package com.talrabex.celuechaogu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talrabex.celuechaogu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "WanDouJia";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "2.4.0";
  public static final boolean ENABLE_CRASH_REPORT = false;
}
