/*
 * Adapts a transport device to a command listener. As the device's observer it forwards binary
 * messages unchanged and text messages decoded as UTF-8. Outgoing bytes and text are sent through
 * the same device with a flag of 0. init must succeed before messages or sends do anything, and
 * release detaches both ends.
 */
package org.webrtc.privilin;

import java.nio.charset.Charset;

import org.zallenor.Logging;

public class HmRtcCommandChannel implements HmTransDevice.Observer {
    private static final String TAG = HmRtcCommandChannel.class.getSimpleName();
    private HmTransDevice mTransDevice;
    private HmRtcCommandListener mListener;

    public HmRtcCommandChannel() {

    }

    /**
     * Any earlier binding is dropped first, so a call with a null argument leaves the channel
     * unbound rather than keeping the old one.
     */
    public boolean init(HmTransDevice transDevice, HmRtcCommandListener listener) {
        if (mListener != null) {
            release();
        }
        if (transDevice == null || listener == null) {
            Logging.e(TAG, "init invaild params ");
            return false;
        }
        mListener = listener;
        mTransDevice = transDevice;
        return true;
    }

    public boolean isValid() {
        return mTransDevice != null;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onMessage(byte[] data, boolean binary) {
        // Before init, or after release, the listener is null; the resulting exception is caught
        // and logged here.
        try {
            if (binary) {
                // Binary payloads are passed on even when null; only text checks for null.
                mListener.onReceiveBinary(data);
            } else {
                if (data != null) {
                    String msg = new String(data, Charset.forName("UTF-8"));
                    mListener.onReceiveText(msg);
                } else {
                    Logging.e(TAG, "onMessage invalid data");
                }
            }
        } catch (Exception ex) {
            Logging.e(TAG, "onMessage ex =" + ex.toString());
        }
    }

    @Override
    public void onOpen() {

    }

    public void release() {
        if (mListener == null) {
            return;
        }
        mListener = null;
        mTransDevice = null;
    }

    /**
     * Returns false when unbound or when the device throws. Otherwise it returns the device's own
     * result.
     */
    public boolean sendData(byte[] data) {
        try {
            if (mTransDevice != null) {
                return mTransDevice.sendData(data, 0);
            } else {
                Logging.w(TAG, "sendData failed. transdevice is null ");
            }
        } catch (Exception ex) {
            Logging.e(TAG, "sendData failed  ex: " + ex.toString());
        }
        return false;
    }

    public boolean sendText(String text) {
        try {
            if (mTransDevice != null) {
                return mTransDevice.sendText(text, 0);
            } else {
                Logging.w(TAG, "sendText failed. transdevice is null ");
            }
        } catch (Exception ex) {
            Logging.e(TAG, "sendText failed  ex: " + ex.toString());
        }
        return false;
    }
}
