/*
 * Wraps one reliable data channel created on a PeerConnection: incoming messages and open/close
 * transitions go to an HmTransDevice.Observer, and outgoing text or data is prefixed with a
 * two-byte header before sending. init must run first, since the other methods work on the channel
 * and observer it sets. mEmitOnOpen lets onOpen fire once per open period even though both init
 * and onStateChange can see the open state. A close, a state exception or release drops the
 * channel and observer, after which sends return false.
 */
package org.webrtc.privilin;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

import org.zallenor.DataChannel;
import org.zallenor.Logging;
import org.zallenor.PeerConnection;
import org.webrtc.privilin.countly.RtcCountlyUtil;

public class HmTransDeviceImpl implements HmTransDevice, DataChannel.Observer{
    private static final String TAG = "HmTransDeviceImpl";

    private DataChannel mReliableDC;
    private HmTransDevice.Observer mObserver;
    private String mReliableDCName;
    /**
     * Set after the first successful send of either kind and never cleared here, so the first-send
     * event is recorded once per object.
     */
    private boolean mSentFirstFrame;
    private int mFlag;

    /**
     * Lets onOpen be delivered only once until a close resets it.
     */
    private AtomicBoolean mEmitOnOpen = new AtomicBoolean(false);

    public boolean init(PeerConnection pc, String channelName, int flag, HmTransDevice.Observer obs) {
        DataChannel.Init init = new DataChannel.Init();

        mReliableDCName = channelName;
        mObserver = obs;
        // Init is left at its defaults; flag is only logged.
        mReliableDC = pc.createDataChannel(channelName, init);
        if (mReliableDC == null) {
            Logging.e(TAG, "Failed to create reliable data channel.");
            return false;
        }

        mReliableDC.registerObserver(this);
        RtcCountlyUtil.recordEvent(13591, "name:" + mReliableDCName);
        Logging.d(TAG, "Initialize transport device, name:" + channelName + ", flag:" + flag);

        // Covers a channel that is already open when the observer registers; the compareAndSet
        // stops onStateChange from firing onOpen a second time.
        if (mReliableDC.state() == DataChannel.State.OPEN
                && mObserver != null
                && mEmitOnOpen.compareAndSet(false, true)) {
            mObserver.onOpen();
            RtcCountlyUtil.recordEvent(13592, "name:" + mReliableDCName);
            Logging.d(TAG, "onOpen1");
        }
        return true;
    }


    @Override
    public void onBufferedAmountChange(long previousAmount) {}


    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        if (buffer.data == null || buffer.data.capacity() == 0) {
            Logging.e(TAG, "DataChannel data is null!");
            return;
        }

        // Copies into a fresh array so the observer gets bytes of its own, apart from the channel
        // buffer.
        byte[] tmp = new byte[buffer.data.capacity()];
        buffer.data.get(tmp);
        if (mObserver != null) {
            mObserver.onMessage(tmp, buffer.binary);
        }
    }


    @Override
    public void onStateChange() {
        try {
            DataChannel.State state = mReliableDC.state();
            Logging.d(TAG, "Data channel " + mReliableDCName + " state changed: " + state);
            if (state == DataChannel.State.OPEN
                    && mObserver != null
                    && mEmitOnOpen.compareAndSet(false, true)) {
                mObserver.onOpen();
                RtcCountlyUtil.recordEvent(13592, "name:" + mReliableDCName);
                Logging.d(TAG, "onOpen2");
            } else if (state == DataChannel.State.CLOSED || state == DataChannel.State.CLOSING) {
                if (mObserver != null) {
                    mObserver.onClose();
                }
                mReliableDC = null;
                mObserver = null;
                mEmitOnOpen.set(false);
            }
        } catch (Exception e) {
            // Any failure while reading the state is handled like a close, but onClose is not
            // called.
            mReliableDC = null;
            mObserver = null;
            mEmitOnOpen.set(false);
            Logging.d(TAG, "Data channel " + mReliableDCName + " state exception: " + e);
        }
    }

    public void release() {
        try {
            // Errors from unregistering or disposing are logged and swallowed, so the fields below
            // are still cleared.
            if (mReliableDC != null) {
                mReliableDC.unregisterObserver();
                mReliableDC.dispose();
            }

            Logging.d(TAG, "Release transport device, name:" + mReliableDCName);
        } catch (Exception e) {
            Logging.e(TAG,"Release transport device, name:" + mReliableDCName, e);
        }
        mReliableDC = null;
        mObserver = null;
    }

    private static final byte MESSAGE_TYPE_TEXT = 0;
    private static final byte MESSAGE_TYPE_BINARY = 1;
    private static final byte DATA_TYPE_RAW_INPUT = 1;

    private Object mSendTextLock = new Object();
    private Object mSendDataLock = new Object();
    /**
     * Send buffers are reused across calls and only grow; each has its own lock so a concurrent
     * send cannot overwrite one while it is in use.
     */
    byte[] mSendTextBuf;
    byte[] mSendDataBuf;

    @Override
    public boolean sendData(byte[] data, int flag) {
        if (data == null || data.length == 0) {
            Logging.e(TAG, "The sent buffer is null.");
            return false;
        }

        try {
            // two header bytes precede the payload
            int capacity = data.length + 2;
            boolean ok;

            synchronized (mSendDataLock) {
                if (mSendDataBuf == null || mSendDataBuf.length < capacity)
                    mSendDataBuf = new byte[capacity];
                // The header is DATA_TYPE_RAW_INPUT then MESSAGE_TYPE_TEXT, the same two bytes
                // sendText writes.
                mSendDataBuf[0] = DATA_TYPE_RAW_INPUT;
                mSendDataBuf[1] = MESSAGE_TYPE_TEXT;
                System.arraycopy(data, 0, mSendDataBuf, 2, data.length);

                if (mReliableDC != null) {
                    // Only the first capacity bytes are wrapped: once the buffer has grown to 102
                    // bytes, a 10-byte payload sends just 12 bytes and not the stale tail.
                    ok = mReliableDC.send(new DataChannel.Buffer(ByteBuffer.wrap(mSendDataBuf, 0, capacity), true));
                } else {
                    // A null channel, left by a close or release, makes the send report false.
                    ok = false;
                }
            }

            if (ok && !mSentFirstFrame) {
                mSentFirstFrame = true;
                Logging.d(TAG, "Sent the first data message.");
                RtcCountlyUtil.recordEvent(13590);
            }
            return ok;
        } catch (Exception e) {
            Logging.e(TAG, "Failed to send message.", e);
            return false;
        }
    }

    @Override
    public boolean sendText(String text, int flag) {
        if (TextUtils.isEmpty(text)) {
            Logging.e(TAG, "The sent message is null.");
            return false;
        }

        try {
            int msgLen, capacity;
            // Capacity comes from the UTF-8 byte length, not the char count: "é" is one char but
            // two bytes, giving a capacity of 4.
            byte[] strBuf = text.getBytes(Charset.forName("UTF-8"));
            msgLen = strBuf.length;
            capacity = msgLen + 2;
            boolean ok;

            synchronized (mSendTextLock) {
                if (mSendTextBuf == null || mSendTextBuf.length < capacity)
                    mSendTextBuf = new byte[capacity];

                mSendTextBuf[0] = DATA_TYPE_RAW_INPUT;
                mSendTextBuf[1] = MESSAGE_TYPE_TEXT;
                System.arraycopy(strBuf, 0, mSendTextBuf, 2, strBuf.length);

                if (mReliableDC != null) {
                    ok =  mReliableDC.send(new DataChannel.Buffer(ByteBuffer.wrap(mSendTextBuf,0,capacity), true));
                } else {
                    ok = false;
                }
            }

            // The first-send flag is shared with sendData, so whichever send succeeds first
            // records the event.
            if (ok && !mSentFirstFrame) {
                mSentFirstFrame = true;
                Logging.d(TAG, "Sent the first text message.");
                RtcCountlyUtil.recordEvent(13590);
            }
            return ok;
        } catch (Exception e) {
            Logging.e(TAG, "Failed to send message.", e);
        }
        return false;
    }
}
