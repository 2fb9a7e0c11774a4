/*
 * Compile-time build constants: debugging off, the application id and the release build type.
 */
package config;

public final class AppConfig  {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sensorsdata.analytics.advert";
  public static final String BUILD_TYPE = "release";
}
