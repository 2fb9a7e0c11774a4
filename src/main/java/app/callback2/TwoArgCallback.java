/*
 * Callback contract receiving two typed arguments, returning nothing.
 */
package app.callback2;

public interface TwoArgCallback <T, V>{
    void accept(T arg1, V arg2);
}
