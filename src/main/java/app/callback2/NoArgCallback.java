/*
 * Callback contract that takes no arguments and returns nothing.
 */
package app.callback2;

public interface NoArgCallback {
    void run();
}
