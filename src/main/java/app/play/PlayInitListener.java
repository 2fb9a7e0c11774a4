/*
 * Implements the init callback listener with empty success and failure handlers, so both results
 * are ignored.
 */
package app.play;

import com.privilin.hmcp.listeners.OnInitCallBackListener;

public class PlayInitListener implements OnInitCallBackListener {
    @Override
    public void fail(String errorMsg) {
    }

    @Override
    public void success() {
    }
}
