/*
 * Keeps at most one connection per WebSocketType and a copy-on-write observer list per type, the
 * lists created up front so lookups never return null. connect and connect2Upload both close the
 * old socket of that type before opening a new one. connect reports open, close and text messages
 * to the type's observers, open as state 1 and close or failure as state 0, while the upload
 * socket reports straight to its own handler, binary frames included. release closes every socket
 * and empties the observer lists, which stay in the map for later use.
 */
package com.privilin.hmcp.business;

import android.content.Context;

import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.listeners.WebSocketObserver;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.websocket.WebSocketConnection;
import com.privilin.hmcp.websocket.WebSocketConnectionHandler;
import com.privilin.hmcp.websocket.exceptions.WebSocketException;
import com.privilin.hmcp.websocket.types.WebSocketOptions;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session's websockets to the cloud-game service: the access socket (queue and session
 * status), the instance socket (IME, sensors, orientation, cloud files) and the upload socket.
 * Observers of a type hear its messages and its open/close.
 */
public class WebSocketManager implements IWebSocket {
    private static final String TAG = "WebSocketManager";
    /**
     * Ping interval, named in seconds; connect also uses it as the ping timeout, the upload socket
     * only as the interval.
     */
    private static final int PING_INTERVAL_S = 5;

    public enum WebSocketType {
        TYPE_ACCESS, TYPE_INSTANCE_WS_SERVER, TYPE_UPLOAD
    }

    /** Events of the upload socket. */
    public abstract static class SimpleTransmissionConnectionHandler {
        public abstract void onConnect(boolean isReconnect);

        public abstract void onHeartBeatSuccess();

        public abstract void onDisconnect(int code, String msg, boolean attempting);

        public abstract void onMessage(String messages);

        public abstract void onMessage(byte[] messages, boolean opCode);
    }

    private final Context mContext;
    /**
     * Replaced on connect and removed on disconnect or a failed connect, so a missing entry means
     * that type has no socket.
     */
    private final Map<WebSocketType, WebSocketConnection> mConnections = new ConcurrentHashMap<>();
    /**
     * Filled for every type in the constructor and never removed, so mObservers.get(type) is
     * non-null everywhere below.
     */
    private final Map<WebSocketType, List<WebSocketObserver>> mObservers = new ConcurrentHashMap<>();
    private CloudPlayInfo mCloudPlayInfo;

    public WebSocketManager(Context context) {
        this.mContext = context;
        for (WebSocketType type : WebSocketType.values()) {
            mObservers.put(type, new CopyOnWriteArrayList<WebSocketObserver>());
        }
    }

    public void setCloudPlayInfo(CloudPlayInfo cloudPlayInfo) {
        this.mCloudPlayInfo = cloudPlayInfo;
    }

    /** Opens the socket of that type to the URL the service gave; a socket already open is closed first. */
    public void connect(final WebSocketType type, String url) {
        // Closing first means a second connect for the same type never leaves two sockets
        // registered; the old one is cut off before the new one is stored.
        disconnect(type);
        WebSocketConnection connection = new WebSocketConnection(type.name(), mContext);
        // Only the access and instance sockets get setReconnected(true); the upload type gets
        // false.
        connection.setReconnected(type != WebSocketType.TYPE_UPLOAD);
        // Stored before connect is called, so a disconnect during the handshake can still find and
        // cut it off.
        mConnections.put(type, connection);
        WebSocketOptions options = new WebSocketOptions();
        options.setAutoPingInterval(PING_INTERVAL_S);
        options.setAutoPingTimeout(PING_INTERVAL_S);
        try {
            connection.connect(url, new WebSocketConnectionHandler() {
                @Override
                public void onOpen() {
                    notifyState(type, 1);
                }

                @Override
                public void onClose(int code, String reason) {
                    LogUtils.d(TAG, type + " closed " + code + " " + reason);
                    notifyState(type, 0);
                }

                @Override
                public void onMessage(String payload) {
                    // The list is copy-on-write, so observers can add or remove themselves inside
                    // this loop without a ConcurrentModificationException.
                    for (WebSocketObserver observer : mObservers.get(type)) {
                        observer.onMessage(type, payload);
                    }
                }
            }, options);
        } catch (WebSocketException e) {
            LogUtils.e(TAG, type + " connect failed: " + e.getMessage());
            // A failed connect drops the entry and still sends observers state 0, the same signal
            // as a close.
            mConnections.remove(type);
            notifyState(type, 0);
        }
    }

    public void disconnect(WebSocketType type) {
        // remove makes this idempotent: a repeated call, or one for a type never opened, finds
        // null and does nothing.
        WebSocketConnection connection = mConnections.remove(type);
        if (connection != null) {
            connection.cutOff();
        }
    }

    /** Closes every socket and forgets the observers. */
    public void release() {
        for (WebSocketType type : WebSocketType.values()) {
            disconnect(type);
            // Lists are cleared rather than removed, so observers added after release still work.
            mObservers.get(type).clear();
        }
    }

    private void notifyState(WebSocketType type, int state) {
        for (WebSocketObserver observer : mObservers.get(type)) {
            observer.onObserver(type, state);
        }
    }

    @Override
    public boolean isConnect(WebSocketType type) {
        WebSocketConnection connection = mConnections.get(type);
        // False both when no socket of that type exists and when one exists but is not connected.
        return connection != null && connection.isConnected();
    }

    @Override
    public boolean sendTextMessage(WebSocketType type, String message) {
        WebSocketConnection connection = mConnections.get(type);
        // With no connection sendMessage is never called, and the message is logged as dropped.
        boolean sent = connection != null && connection.sendMessage(message);
        if (!sent) {
            LogUtils.e(TAG, type + " not connected, message dropped: " + message);
        }
        return sent;
    }

    @Override
    public boolean sendBinaryMessage(WebSocketType type, byte[] data) {
        WebSocketConnection connection = mConnections.get(type);
        // Unlike the text path, a failed binary send is not logged.
        return connection != null && connection.sendMessage(data, true);
    }

    @Override
    public void addObserver(WebSocketType type, WebSocketObserver observer) {
        // The contains check keeps an observer from being added twice, which would deliver each
        // message to it twice; null observers are ignored.
        if (observer != null && !mObservers.get(type).contains(observer)) {
            mObservers.get(type).add(observer);
        }
    }

    @Override
    public void removeObserver(WebSocketType type, WebSocketObserver observer) {
        mObservers.get(type).remove(observer);
    }

    @Override
    public void connect2Upload(String url, final SimpleTransmissionConnectionHandler handler) {
        // Replaces any TYPE_UPLOAD socket, including one opened through connect.
        disconnect(WebSocketType.TYPE_UPLOAD);
        // setReconnected is not called here and no ping timeout is set, unlike connect.
        WebSocketConnection connection = new WebSocketConnection("upload", mContext);
        mConnections.put(WebSocketType.TYPE_UPLOAD, connection);
        WebSocketOptions options = new WebSocketOptions();
        options.setAutoPingInterval(PING_INTERVAL_S);
        try {
            connection.connect(url, new WebSocketConnectionHandler() {
                @Override
                public void onOpen() {
                    // Always false here: this handler never reports a reconnect, and onDisconnect
                    // likewise always gets attempting false.
                    handler.onConnect(false);
                }

                @Override
                public void onClose(int code, String reason) {
                    handler.onDisconnect(code, reason, false);
                }

                @Override
                public void onMessage(String payload) {
                    handler.onMessage(payload);
                }

                @Override
                public void onMessage(byte[] payload, boolean isBinary) {
                    // Binary frames reach only the upload handler; connect's handler overrides
                    // only the text onMessage.
                    handler.onMessage(payload, isBinary);
                }
            }, options);
        } catch (WebSocketException e) {
            mConnections.remove(WebSocketType.TYPE_UPLOAD);
            // A failed connect reaches the handler as a disconnect with CLOSE_CANNOT_CONNECT and
            // the exception's message.
            handler.onDisconnect(WebSocketConnection.CLOSE_CANNOT_CONNECT, e.getMessage(), false);
        }
    }

    @Override
    public void disconnect2Upload() {
        // Same as disconnect(TYPE_UPLOAD); does nothing when no upload socket is registered.
        disconnect(WebSocketType.TYPE_UPLOAD);
    }
}
