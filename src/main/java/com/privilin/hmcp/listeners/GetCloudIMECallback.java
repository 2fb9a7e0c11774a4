/*
 * One void callback taking two ints; LocalKeyboardModelListener methods accept it as an argument.
 */
package com.privilin.hmcp.listeners;

public interface GetCloudIMECallback {
    void getCloudImeResult(int p0, int p1);
}
