package com.mitavik.mobile.textgrabber.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mitavik.mobile.textgrabber.full";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 246;
  public static final String VERSION_NAME = "2.5.1.19";
  public static final boolean CONFIGURABLE = false;
  public static final boolean IN_HOUSE = false;
  public static final int PART_NUMBER = 9;
  public static final boolean PRODUCTION = true;
}
