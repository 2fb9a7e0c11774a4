/*
 * Moves command-listener callbacks onto a process thread, so listener code always runs there.
 * Messages are posted without delay. Open notifications are held for 100 ms, while close
 * notifications are posted at once. Each posted state carries the generation id it was created
 * under and is dropped if init or uninit has since changed that id, or if a later onAvailable has
 * changed the open state. mGeneratedId is static, so every filter instance shares one generation
 * counter.
 */
package org.webrtc.privilin;

import org.zallenor.Logging;

public class HmRtcCommandFilter implements HmRtcCommandListener {
    public static final String TAG = "HmRtcCommandFilter";
    public static final int STATE_OPEN = 1;
    public static final int STATE_CLOSE = 2;

    private static int mGeneratedId = 1;

    private HmRtcCommandFilter.Listener mListener;
    private HmRtcCommandFilter.ProcessThread mProcessThread;
    private boolean mLastOnAvailableState = false;

    public interface Listener {
        void onBinMessage(byte[] data);
        void onTextMessage(String text);
        void onInputTransportState(int state);
    }

    public interface ProcessThread {
        void postRunnable(Runnable r, long delay);
    }

    public HmRtcCommandFilter(ProcessThread processThread, Listener listener) {
        mProcessThread = processThread;
        mListener = listener;
        Logging.w(TAG, "HmRtcCommandFilter ctor ");
    }

    /**
     * Example: onAvailable(true) posts an open event; onAvailable(false) then arrives 50 ms later
     * and sets the last state to false. When the open event runs at 100 ms, its opened value no
     * longer matches, so the listener never hears of it.
     */
    public void handleCommandChannelAvailable(HmRtcCommandFilter.ChannelState state) {
        if (state == null) {
            Logging.e(TAG, "handleCommandChannelAvailable state is null");
            return;
        }
        // A state posted before the latest init or uninit carries an older id and is discarded.
        if (state.id != mGeneratedId) {
            Logging.e(TAG, "handleCommandChannelAvailable rtc closed " + state.id + " " + mGeneratedId);
            return;
        }
        if (state.opened != mLastOnAvailableState) {
            Logging.e(TAG, "handleCommandChannelAvailable channel closed");
            return;
        }
        int sate = STATE_CLOSE;
        if (state.opened) {
            sate = STATE_OPEN;
        }
        Logging.i(TAG, "handleCommandChannelAvailable notify " + (state.opened ? "open" : "close"));
        try {
            // An exception from the listener is logged so it cannot escape onto the process
            // thread.
            mListener.onInputTransportState(sate);
        } catch (Exception ex) {
            Logging.w(TAG, "onInputTransportState ex:" + ex.toString());
        }
    }

    /**
     * Bumping the id invalidates every state event still queued.
     */
    public void init() {
        mGeneratedId++;
    }

    @Override
    public void onAvailable(boolean b) {
        // A close is recorded here and reported at once; a pending open event is dropped later.
        mLastOnAvailableState = b;
        if (!b) {
            mProcessThread.postRunnable(new ChannelStateRunnable(new ChannelState(mGeneratedId, false)) {
                @Override
                public void run() {
                    handleCommandChannelAvailable(state);
                }
            }, 0);
            return;
        }

        Logging.i(TAG, "post delay onAvailable(100ms) mGeneratedId:" + mGeneratedId);
        mProcessThread.postRunnable(new ChannelStateRunnable(new ChannelState(mGeneratedId, true)) {
            @Override
            public void run() {
                handleCommandChannelAvailable(state);
            }
        },100);

    }

    @Override
    public void onReceiveBinary(byte[] data) {
        mProcessThread.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    mListener.onBinMessage(data);
                } catch (Exception ex) {
                    Logging.w(TAG, "onBinMessage ex:" + ex.toString());
                }
            }
        }, 0);
    }

    @Override
    public void onReceiveText(String message)  {
        mProcessThread.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    mListener.onTextMessage(message);
                } catch (Exception ex) {
                    Logging.w(TAG, "onTextMessage ex:" + ex.toString());
                }
            }
        }, 0);
    }

    public void uninit() {
        mGeneratedId++;
    }

    public static class ChannelState {
        public int id;
        public boolean opened;

        public ChannelState(int id, boolean opened) {
            this.id = id;
            this.opened = opened;
        }
    }

    /**
     * Carries a snapshot of the id and open flag into the posted task, so the checks compare the
     * values from post time against the current ones.
     */
    public abstract static class ChannelStateRunnable implements Runnable {
        public ChannelStateRunnable(ChannelState state) {
            this.state = state;
        }

        public ChannelState state;
    }
}
