/*
 * Host contract: set status bar colour from a string and toggle visibility.
 */
package app.jsbridge;

public interface StatusBarStyler {
    void changeStatusBarColor(String color);

    void setStatusBarVisibility(boolean visible);
}
