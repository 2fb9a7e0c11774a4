/*
 * Picks a messaging backend when start is called and forwards send, sendTo and stop to it. Until
 * start runs, the delegate is null and those calls do nothing. NatsEvents is the set of callbacks
 * handed to the backend for connect, disconnect and incoming messages.
 */
package org.garsario.nats;

import android.os.Build;

/**
 * 代理模式
 *
 */
public class NatsFactory {
    private NatsInterface nats;
    private static String TAG = "NatsFactory";

    public interface NatsEvents {
        void onNatsConnected(String client);

        void onNatsDisConnected(String client);

        void onNatsMessage(String message, String nodeId, String replyTo);
    }

    public void send(String message) {
        if (nats != null) {
            nats.send(message);
        }
    }

    public void sendTo(String message, String replyTo) {
        if (nats != null) {
            nats.sendTo(message, replyTo);
        }
    }
    public void sendTo(byte[] message, String replyTo) {
        if (nats != null) {
            nats.sendTo(message, replyTo);
        }
    }

    /**
     * Each call creates a fresh backend and replaces the previous reference, then starts it with
     * the given callbacks.
     */
    public void start(String subject, String payload, String nodeId, boolean isServer, NatsEvents natsEvents) {
        //兼容 8.0以下使用C++实现
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nats = new NatsImp();
        } else {
            nats = new NatsJni();
        }
        nats.start(subject, payload, nodeId, isServer, natsEvents);
    }

    public void stop() {
        if (nats != null) {
            nats.stop();
        }
    }
}
