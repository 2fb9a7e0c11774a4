/*
 * Callback contract receiving three typed arguments, returning nothing.
 */
package app.callback2;

public interface ThreeArgCallback<T, V, H> {
    void accept(T arg1, V arg2, H arg3);
}
