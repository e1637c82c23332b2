package com.syrenor.plugin.bridge;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.syrenor.plugin.bridge";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "1.0.11";
  public static final int VERSION_CODE = 6;
}
