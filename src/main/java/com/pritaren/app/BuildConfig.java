package com.pritaren.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "www.pritaren.cdapp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 194;
  public static final String VERSION_NAME = "2.32";
  public static final boolean MY_DEBUG = false;
}
