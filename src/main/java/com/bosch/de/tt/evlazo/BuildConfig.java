package com.bosch.de.tt.evlazo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bosch.tt.IVT";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "evlazoIvt";
  public static final int VERSION_CODE = 3357;
  public static final String VERSION_NAME = "3.10.0";
  // Fields from build type: release
  public static final String PLAY_STORE_HRV = "";
  public static final String DEEP_LINK_HRV = "";
  // Fields from product flavor: evlazoIvt
  public static final String FLAVOR_appname = "evlazo";
  public static final String FLAVOR_brand = "ivt";
  public static final boolean FEATURE_ALTERNATIVE_HOME = true;
  public static final boolean FEATURE_LINK_HRV = false;
  public static final boolean FEATURE_TBSO = true;
}
