/*
 * Compile-time constants for the welcome-insert plugin module: debug off, release build type, its
 * package id, and a numeric and dotted version.
 */
package com.jalnoren.plugin.welcomeinsert;

/**
 * Build configuration constants.
 */
public final class WelcomeInsertBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.jalnoren.plugin.welcomeinsert";
  public static final int VERSION_CODE = 9656000;
  public static final String VERSION_NAME = "9.65.60.00";
}
