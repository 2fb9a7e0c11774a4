/*
 * Wraps a named DataChannel through HmDCBase and forwards each received text message to a single
 * Observer. It passes itself as the sender, so one observer can serve several channels and tell
 * them apart.
 */
package org.webrtc.privilin;

import org.zallenor.DataChannel;

/**
 * A text data channel whose messages go to one observer.
 */
public class HmDCSimple extends HmDCBase {
    public interface Observer {
        void onReceiveMessage(Object sender, String message);
    }

    private final Observer mObserver;

    public HmDCSimple(String name, DataChannel dataChannel, Observer observer) {
        super(name, dataChannel);
        mObserver = observer;
    }

    @Override
    public void onReceiveMessage(String message) {
        // A null observer is allowed; incoming messages are then dropped silently.
        if (mObserver != null) {
            mObserver.onReceiveMessage(this, message);
        }
    }
}
