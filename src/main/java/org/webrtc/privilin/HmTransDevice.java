package org.webrtc.privilin;

/**
 * A message transport over one data channel.
 */
public interface HmTransDevice {
    interface Observer {
        void onOpen();

        void onClose();

        /**
         * binary tells whether the message arrived as binary data or as text.
         */
        void onMessage(byte[] data, boolean binary);
    }

    boolean sendData(byte[] data, int flag);

    boolean sendText(String text, int flag);
}
