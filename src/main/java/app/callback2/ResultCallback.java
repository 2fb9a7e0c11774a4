/*
 * Single-method callback that hands one value of type T to accept.
 */
package app.callback2;

public interface ResultCallback  <T> {
    void accept(T t);
}
