/*
 * Maps text from a data channel onto the peer connection's "fec.open" property: "open" sets it to
 * 1 and "close" sets it to 0, compared case-insensitively, and any other message is only logged.
 */
package org.webrtc.privilin;

import org.zallenor.Logging;
import org.zallenor.PeerConnection;

public class HmDCObserverFectl implements HmDCSimple.Observer {
    private static final String TAG = "fec_chn";
    private static final String kOpen = "open";
    private static final String kClose = "close";
    private PeerConnection mPc;
    public HmDCObserverFectl(PeerConnection pc) {
        mPc = pc;
    }

    private void handleOpenFec(String data) {
        Logging.d(TAG, "handleOpenFec:" + data);
        if (kOpen.equalsIgnoreCase(data)) {
            mPc.setPropertyLong("fec.open", 1);
        } else if(kClose.equalsIgnoreCase(data)) {
            mPc.setPropertyLong("fec.open", 0);
        }
    }
    @Override
    public void onReceiveMessage(Object sender, String message) {
        Logging.v(TAG, message);
        handleOpenFec(message);
    }
}
