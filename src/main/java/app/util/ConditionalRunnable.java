/*
 * A Runnable that also reports whether it is ready and a delay, zero by default.
 */
package app.util;

public abstract class ConditionalRunnable implements Runnable {

    /**
     * 是否已经准备就绪
     */
    public abstract boolean isReady();

    /**
     * 延迟时间
     */
    public int getDelay() {
        return 0;
    }

}
