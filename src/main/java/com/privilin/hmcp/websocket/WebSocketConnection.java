/*
 * connect checks the URL and stores url, protocols, handler, options and headers. open then builds
 * a new OkHttp client and socket from those fields on each attempt. Every listener callback
 * compares its own socket with mSocket, so events from a replaced or cut-off socket are dropped.
 * lost() marks the connection down and either schedules another open on the shared timer or tells
 * the handler onClose. cutOff suppresses both by setting mCutOff and clearing mSocket.
 */
package com.privilin.hmcp.websocket;

import android.content.Context;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.websocket.exceptions.WebSocketException;
import com.privilin.hmcp.websocket.types.WebSocketOptions;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * A websocket client connection (on OkHttp). Sends a ping frame every autoPingInterval; the
 * connection counts as lost when a ping goes unanswered until the next. With reconnect on, a
 * connection lost (not cut off by the caller) is opened again, up to 3 times, 2 s apart.
 */
public class WebSocketConnection {
    public static final int CLOSE_NORMAL = 1000;
    /**
     * Codes passed to onClose when a socket fails: 2 if it never opened, 3 if it had been open.
     */
    public static final int CLOSE_CANNOT_CONNECT = 2;
    public static final int CLOSE_CONNECTION_LOST = 3;
    private static final int MAX_RECONNECTS = 3;
    private static final long RECONNECT_DELAY_MS = 2000;
    /**
     * One static thread serves every connection, so scheduled reopens run one at a time.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();

    private final String mName;
    private String mTag;
    private volatile boolean mReconnect;
    private volatile WebSocket mSocket;
    private volatile boolean mConnected;
    private volatile boolean mCutOff;
    /**
     * Reset by connect and by each successful open, so MAX_RECONNECTS limits consecutive reopens
     * without a successful open.
     */
    private int mReconnects;
    private String mUrl;
    private String[] mProtocols;
    private WebSocketConnectionHandler mHandler;
    private WebSocketOptions mOptions;
    private Map<String, String> mHeaders;

    public WebSocketConnection(String name, Context context) {
        this.mName = name;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public void setReconnected(boolean reconnect) {
        this.mReconnect = reconnect;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void connect(String url, WebSocketConnectionHandler handler, WebSocketOptions options) throws WebSocketException {
        connect(url, null, handler, options, null);
    }

    public synchronized void connect(String url, String[] protocols, WebSocketConnectionHandler handler,
                                     WebSocketOptions options, Map<String, String> headers) throws WebSocketException {
        if (url == null || !(url.startsWith("ws://") || url.startsWith("wss://"))) {
            throw new WebSocketException("bad websocket url: " + url);
        }
        // A socket that is still connecting does not block this call. The new socket replaces it,
        // and the old one's callbacks fail the identity check.
        if (mSocket != null && mConnected) {
            throw new WebSocketException("already connected");
        }
        mUrl = url;
        mProtocols = protocols;
        mHandler = handler;
        mOptions = options != null ? options : new WebSocketOptions();
        mHeaders = headers;
        mCutOff = false;
        mReconnects = 0;
        open();
    }

    private synchronized void open() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(mOptions.getSocketConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .pingInterval(Math.max(0, mOptions.getAutoPingInterval()), TimeUnit.SECONDS)
                .build();
        Request.Builder request = new Request.Builder().url(mUrl.replaceFirst("^ws", "http"));
        if (mProtocols != null && mProtocols.length > 0) {
            // Protocols go into one header: {"a", "b"} becomes "a,b".
            request.header("Sec-WebSocket-Protocol", String.join(",", mProtocols));
        }
        if (mHeaders != null) {
            for (Map.Entry<String, String> h : mHeaders.entrySet()) {
                request.header(h.getKey(), h.getValue());
            }
        }
        // A one-element array lets the listener, created inside newWebSocket, read the socket that
        // the call returns.
        final WebSocket[] self = new WebSocket[1];
        self[0] = client.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (self[0] != mSocket) {
                    return;
                }
                mConnected = true;
                mReconnects = 0;
                if (mHandler != null) {
                    mHandler.onOpen();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (self[0] == mSocket && mHandler != null) {
                    mHandler.onMessage(text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                if (self[0] == mSocket && mHandler != null) {
                    mHandler.onMessage(bytes.toByteArray(), true);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the peer's close frame with a normal close, which leads OkHttp to
                // onClosed.
                webSocket.close(CLOSE_NORMAL, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                lost(self[0], code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // The code depends on whether onOpen had already run for this socket.
                lost(self[0], mConnected ? CLOSE_CONNECTION_LOST : CLOSE_CANNOT_CONNECT, String.valueOf(t));
            }
        });
        mSocket = self[0];
        LogUtils.d(mName, "connecting " + mUrl + " tag=" + mTag);
    }

    private void lost(WebSocket socket, int code, String reason) {
        synchronized (this) {
            // cutOff has already cleared mSocket, so a cut-off socket's close or failure ends
            // here.
            if (socket != mSocket) {
                return;
            }
            mConnected = false;
        }
        // After three reopens in a row that never open, the next loss goes to onClose instead.
        if (!mCutOff && mReconnect && mReconnects < MAX_RECONNECTS) {
            mReconnects++;
            TIMER.schedule(new Runnable() {
                @Override
                public void run() {
                    // Checked again at run time because cutOff may come during the 2 s delay.
                    if (!mCutOff) {
                        open();
                    }
                }
            }, RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
            return;
        }
        if (mHandler != null && !mCutOff) {
            mHandler.onClose(code, reason);
        }
    }

    public boolean sendMessage(String payload) {
        WebSocket socket = mSocket;
        // OkHttp's send returns false when it will not enqueue the frame.
        return socket != null && mConnected && socket.send(payload);
    }

    public boolean sendMessage(byte[] payload, boolean isBinary) {
        WebSocket socket = mSocket;
        if (socket == null || !mConnected) {
            return false;
        }
        // A non-binary payload is decoded as UTF-8 and sent as a text frame.
        return isBinary ? socket.send(ByteString.of(payload)) : socket.send(new String(payload, StandardCharsets.UTF_8));
    }

    /** Closes the connection on the caller's wish: no reconnect, no onClose. */
    public void cutOff() {
        cutOff(true);
    }

    public synchronized void cutOff(boolean notify) {
        mCutOff = true;
        mConnected = false;
        WebSocket socket = mSocket;
        // Cleared before closing, so this socket's onClosed or onFailure fails the identity check
        // in lost.
        mSocket = null;
        if (socket != null) {
            socket.close(CLOSE_NORMAL, "cut off");
        }
    }
}
