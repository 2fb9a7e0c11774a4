/*
 * Base for text message handlers on a DataChannel. Construction registers an inner observer that
 * decodes each non-binary message as UTF-8 and passes the text to the subclass's onReceiveMessage.
 * release unregisters that observer and disposes the channel unless it is shared. The public
 * constructor passes shared as false, so release disposes.
 */
package org.webrtc.privilin;

import java.nio.charset.Charset;

import org.zallenor.DataChannel;
import org.zallenor.Logging;

public abstract class HmDCBase {
    private String mName;
    private DataChannel mDataChannel;
    private boolean mShared;
    private SimpleDcObserver mDataObserver;

    public HmDCBase(String name, DataChannel dataChannel) {
        this(name, dataChannel, false);
    }

    private HmDCBase(String name, DataChannel dataChannel, boolean shared) {
        mName = name;
        // A null or empty name is replaced by "dc_" plus the hash code, and the name is used as
        // the log tag.
        if (mName == null || mName.length() == 0) {
            mName = "dc_" + hashCode();
        }
        if (dataChannel == null) {
            throw new IllegalStateException(name + " dc is null");
        }
        mDataChannel = dataChannel;
        mShared = shared;

        mDataObserver=new SimpleDcObserver();
        mDataChannel.registerObserver(mDataObserver);
    }

    public abstract void onReceiveMessage(String message);

    public class SimpleDcObserver implements DataChannel.Observer {

        private SimpleDcObserver() { }

        @Override
        public void onBufferedAmountChange(long previousAmount) { }

        @Override
        public void onStateChange() { }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            // Binary, missing or zero-capacity buffers are logged as errors and dropped.
            if (buffer.binary || buffer.data == null || buffer.data.capacity() == 0) {
                Logging.e(mName,"DataChannel data is null!");
                return;
            }
            byte[] bytes = new byte[buffer.data.capacity()];
            buffer.data.get(bytes);
            String messageStr = new String(bytes, Charset.forName("UTF-8"));

            onReceiveMessage(messageStr);
        }
    }

    public void release() {
        if (mDataChannel != null) {
            mDataChannel.unregisterObserver();
            if (!mShared) {
                mDataChannel.dispose();
            }
        }
        mDataChannel = null;
        mDataObserver = null;
    }
}
