/*
 * Connects to a NATS server and exchanges text or byte messages for one room, in either server
 * mode or client mode. start() stores the room, client and mode, then connects on a shared
 * single-thread executor. A connection listener records each status event and asks for a
 * dispatcher that feeds incoming messages to NatsEvents. The send methods publish only while the
 * last status shows a live connection. stop() closes the dispatcher and then the connection. Every
 * network step runs in order on that one thread.
 */
package org.garsario.nats;

import android.os.Build;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.nats.client.Connection;
import io.nats.client.ConnectionListener;
import io.nats.client.Dispatcher;
import io.nats.client.Nats;
import io.nats.client.Options;

import org.webrtc.Logging;

public class NatsImp implements NatsInterface {
    private Dispatcher dispatcher;
    private NatsFactory.NatsEvents natsEvents;
    private Connection nc;
    private static String TAG = "NatsImp";
    /**
     * Last event from the connection listener. It is written on the NATS callback thread and read
     * on the executor to decide whether a publish may go out.
     */
    private ConnectionListener.Events status;
    /**
     * Static, so all instances share one worker thread. Connect, publish, dispatcher creation and
     * close run in the order they were submitted and never overlap, even across instances.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private String room;
    /**
     * Fixed by start() in client mode. In server mode each incoming subject that contains a dot
     * overwrites it, so send() replies to the client that spoke last.
     */
    private String client;
    private boolean isServer;

    @Override
    public void send(String message) {
        executor.execute(() -> {
            // In any other state, such as DISCONNECTED, CLOSED or null before the first event, the
            // message is dropped and not queued for later.
            if (ConnectionListener.Events.CONNECTED == status ||
                    ConnectionListener.Events.RESUBSCRIBED == status ||
                    ConnectionListener.Events.RECONNECTED == status ||
                    ConnectionListener.Events.DISCOVERED_SERVERS == status) {
                if (nc != null) {
                    Logging.d(TAG, "send:" + (isServer ? client : room + "." + client) + " message:" + message);
                    // Server mode publishes to the learned client name. Client mode publishes to
                    // room.client: room "r1" and client "c7" give subject "r1.c7".
                    nc.publish((isServer ? client : room + "." + client), message.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        });
    }

    @Override
    public void sendTo(String message, String replyTo) {
        executor.execute(() -> {
            if (ConnectionListener.Events.CONNECTED == status ||
                    ConnectionListener.Events.RESUBSCRIBED == status ||
                    ConnectionListener.Events.RECONNECTED == status ||
                    ConnectionListener.Events.DISCOVERED_SERVERS == status) {
                if (nc != null) {
                    nc.publish(replyTo, message.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        });
    }
    @Override
    public void sendTo(byte[] message, String replyTo) {
        executor.execute(() -> {
            if (ConnectionListener.Events.CONNECTED == status ||
                    ConnectionListener.Events.RESUBSCRIBED == status ||
                    ConnectionListener.Events.RECONNECTED == status ||
                    ConnectionListener.Events.DISCOVERED_SERVERS == status) {
                if (nc != null) {
                    nc.publish(replyTo, message);
                }
            }
        });
    }

    @Override
    public void start(String subject, String room, String client, boolean isServer, NatsFactory.NatsEvents natsEvents) {
        // These fields are assigned on the caller's thread before the connect task is queued, so
        // the listener and the dispatcher read values that are already set.
        this.natsEvents = natsEvents;
        this.isServer = isServer;
        this.room = room;
        this.client = client;
        executor.execute(() -> {
            try {
                Options.Builder builder = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = new Options.Builder().
                            server(subject).
                            connectionListener((c, s) -> {
                                Logging.d(TAG, "getStatus:" + s);
                                status = s;
                                // Both CONNECTED and RECONNECTED ask for a dispatcher.
                                // createDispatcher builds one only while none exists, so after a
                                // reconnect the existing dispatcher is kept.
                                if (s == ConnectionListener.Events.CONNECTED || s == ConnectionListener.Events.RECONNECTED) {
                                    createDispatcher(client);
                                }
                                // Only client mode reports connect and disconnect to natsEvents.
                                // Server mode only tracks the status.
                                if (!isServer && s == ConnectionListener.Events.CONNECTED) {
                                    if (natsEvents != null) {
                                        natsEvents.onNatsConnected(client);
                                    }
                                } else if (!isServer && s == ConnectionListener.Events.DISCONNECTED) {
                                    if (natsEvents != null) {
                                        natsEvents.onNatsDisConnected(client);
                                        Logging.d(TAG, "getStatus1:" + s);
                                    }
                                } else if (!isServer && s == ConnectionListener.Events.CLOSED) {
                                    // stop() queues the teardown on the executor, so it runs after
                                    // any task already waiting there.
                                    stop();
                                }
                            }).
                            // 连接超时10秒
                                    connectionTimeout(Duration.ofSeconds(10)).
                            pingInterval(Duration.ofSeconds(10)).
                            // 断开重连时间2秒
                                    reconnectWait(Duration.ofSeconds(2)).
                            // 重连次数无限
                                    maxReconnects(-1).
                            noRandomize();
                }
                // Server mode keeps retrying a failed first connect using the reconnect options.
                // In client mode, Nats.connect throws on failure, and the catch below then reports
                // a disconnect.
                if (isServer) {
                    nc = Nats.connectReconnectOnConnect(builder.build());
                } else {
                    nc = Nats.connect(builder.build());
                }
            } catch (IOException | InterruptedException e) {
                Logging.d(TAG, e.getMessage());
                if (natsEvents != null) {
                    natsEvents.onNatsDisConnected(client);
                }
            }
        });
    }

    @Override
    public void stop() {
        executor.execute(() -> {
            try {
                // The dispatcher is closed through nc, so it must go before the connection does.
                // Nulling both makes later sends skip and lets a later connection get a new
                // dispatcher.
                if (dispatcher != null) {
                    nc.closeDispatcher(dispatcher);
                    dispatcher = null;
                }
                if (nc != null) {
                    nc.close();
                    nc = null;
                }
            } catch (InterruptedException e) {
                Logging.d(TAG, e.getMessage());
            }
        });
    }

    private void createDispatcher(String subject){
        // The listener runs on the NATS thread and can fire while start's task is still inside
        // connect, before nc is assigned. Queuing this task behind that one means nc is normally
        // set by the time it runs.
        executor.execute(() -> {
            //for single io thread loop
            if (dispatcher == null && nc != null) {
                //createDispatcher能多次调用，但dispatcher对象只创建一次
                 dispatcher = nc.createDispatcher((m) -> {
                    String message = new String(m.getData(), StandardCharsets.UTF_8);
                    Logging.d(TAG,
                            "Received message " + new String(m.getData(), StandardCharsets.UTF_8) + "on subject " +  m.getSubject() + " ReplyTo:" +m.getReplyTo());
                    String subjectName = m.getSubject();
                    // The last dot-separated token becomes the client name: "r1.c7" gives "c7". A
                    // subject with no dot leaves client unchanged.
                    if (subjectName.contains(".") && isServer) {//server 获悉client name
                        String replyTo = subjectName.split("\\.")[subjectName.split("\\.").length - 1];
                        client = replyTo;
                        Logging.d(TAG, "subjectName:" + client);
                    }
                    if (natsEvents != null) {
                        natsEvents.onNatsMessage(message, client, m.getReplyTo());
                    }
                });
                Logging.d(TAG, "subscribe:" + (isServer ? room: subject));
                // Server mode listens on the room name; client mode listens on its own client
                // name.
                dispatcher.subscribe(isServer ? room: subject);
            }
        });
    }
}
