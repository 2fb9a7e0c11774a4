package org.zallenor;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API over native libwebrtc):
// only the members the project calls; no media is encoded or decoded here.
// A channel connects with its connection (PeerConnection opens it then); what the app sends is kept for the far end (the cloud-game
// stand-in service) to read through sentBuffers(), and the far end answers through receive().
public class DataChannel {
    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);
        void onStateChange();
        void onMessage(Buffer buffer);
    }

    private final String label;
    private final List<byte[]> sent = new ArrayList<>();
    private Observer observer;
    private State state = State.CONNECTING;

    public DataChannel(String label) {
        this.label = label;
    }

    public String label() { return label; }

    public State state() { return state; }

    public void registerObserver(Observer observer) { this.observer = observer; }

    public void unregisterObserver() { this.observer = null; }

    /**
     * Only the bytes are kept; the binary flag is dropped, so sentBuffers() cannot tell text from
     * binary, whereas WebRTC carries that flag to the far end.
     */
    public boolean send(Buffer buffer) {
        if (state != State.OPEN) {
            return false;
        }
        ByteBuffer data = buffer.data.duplicate();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        synchronized (sent) {
            sent.add(bytes);
        }
        return true;
    }

    /** What the app has sent on this channel, oldest first. */
    public List<byte[]> sentBuffers() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    /** The far end sends bytes to the app. */
    public void receive(byte[] bytes, boolean binary) {
        Observer o = observer;
        if (o != null) {
            o.onMessage(new Buffer(ByteBuffer.wrap(bytes), binary));
        }
    }

    /** The connection is up: the channel opens, as WebRTC reports it. */
    void open() {
        if (state != State.CONNECTING) {
            return;
        }
        state = State.OPEN;
        Observer o = observer;
        if (o != null) {
            o.onStateChange();
        }
    }

    /**
     * The state goes straight to CLOSED and onStateChange runs on the caller's thread, where
     * WebRTC first passes through CLOSING.
     */
    public void close() {
        state = State.CLOSED;
        Observer o = observer;
        if (o != null) {
            o.onStateChange();
        }
    }

    public void dispose() {
        state = State.CLOSED;
        observer = null;
    }
}
