/*
 * Build constants: the package name, the build type, and a debug flag parsed from the text "true".
 */
package com.dh.b;

public final class DHConstants {
  public static final String PACKAGE_NAME = "com.dh.dh";
  public static final String BUILD_TYPE = "debug";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
