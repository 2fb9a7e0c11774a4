/*
 * Fixed build constants: an application id, a build type name and a debug flag.
 */
package app.config2;

public final class AppConfig {
    public static final String APPLICATION_ID = "com.a3733.lb_solvevia";
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG = true;
}
