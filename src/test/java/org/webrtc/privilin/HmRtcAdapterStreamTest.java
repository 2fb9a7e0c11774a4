package org.webrtc.privilin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.zallenor.SurfaceViewRenderer;

import rtcsignal.StreamerStandIn;

/** Cloud-play stream through the RTC adapter against the stand-in streamer and its signal server. */
@RunWith(RobolectricTestRunner.class)
public class HmRtcAdapterStreamTest {
    private StreamerStandIn streamer;
    private HmRtcAdapter adapter;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        streamer = StreamerStandIn.start("c7");
    }

    @After
    public void tearDown() throws Exception {
        if (adapter != null) {
            adapter.disconnect();
        }
        streamer.stop();
    }

    /** The socket the SDK gives WebSocketRTCClient: a plain WebSocket to the signal URL. */
    private static final class SocketClient implements WebSocketSignalClient {
        private final String url;
        private final IWebSocketConnectionEvent events;
        private WebSocket socket;

        SocketClient(String url, IWebSocketConnectionEvent events) {
            this.url = url;
            this.events = events;
        }

        @Override
        public void connect() {
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    events.onWebSocketConnected();
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    events.onWebSocketRecvMessage(text);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    events.onWebSocketDisconnected(-1);
                }
            });
        }

        @Override
        public void disconnect() {
            if (socket != null) {
                socket.close(1000, "bye");
            }
        }

        @Override
        public void sendMessage(String message) {
            socket.send(message);
        }
    }

    private void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; events " + events);
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void connectsSendsInputAndReceivesControlMessages() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SurfaceViewRenderer renderer = new SurfaceViewRenderer(activity);
        container.addView(renderer);

        HmRtcAdapter.Configuration config = new HmRtcAdapter.Configuration();
        config.mRoomId = "c7-room1";
        config.mCoturnServer = "turn:127.0.0.1:3478?transport=tcp@user:pass";
        config.mDeviceModel = "Robolectric";

        adapter = new HmRtcAdapter();
        adapter.setHmStreamerCallback((HmStreamerCallback) java.lang.reflect.Proxy.newProxyInstance(
                HmStreamerCallback.class.getClassLoader(), new Class<?>[] {HmStreamerCallback.class},
                (proxy, method, args) -> {
                    String arg = args != null && args.length > 0 && args[0] instanceof String ? ":" + args[0] : "";
                    events.add(method.getName() + arg);
                    return null;
                }));
        boolean initialized = adapter.initAdapter(activity, renderer, null, streamer.signalUrl(), "test-sdk", "127.0.0.1",
                new SocketIORTCClient.HmSocketIOOptions(), new WebSocketSignalClient.IWebSocketSignalClientCallback() {
                    @Override
                    public WebSocketSignalClient onCreateWebSocketClient(Context context, String server,
                                                                         WebSocketSignalClient.IWebSocketConnectionEvent event) {
                        return new SocketClient(server, event);
                    }

                    @Override
                    public void onReleaseWebSocketClient(WebSocketSignalClient client) {
                    }
                }, 0, container, config);
        assertTrue(initialized);
        adapter.createConnect();

        await("connected", () -> events.contains("onConnected"));
        assertTrue(adapter.isConnected());
        assertTrue(streamer.awaitAnswer(5000));
        JSONObject handshake = streamer.received().get(0);
        assertEquals("handshake", handshake.getJSONObject("head").getString("method"));
        assertEquals("Robolectric", handshake.getJSONObject("body").getJSONObject("sdk_info").getString("dev_model"));
        await("first frame", () -> renderer.getFrameCount() > 0);

        byte[] input = {0x43, 0x55, 0x50, 0x4B, 0x01, 0x00, 0x07};
        assertTrue(adapter.sendData(input));
        assertArrayEquals(input, streamer.receivedOn("input").get(0));

        await("command channel", () -> streamer.sendText("command", "{\"cmd\":\"vibrate\"}"));
        await("control message", () -> events.contains("onRemoteTextMessage:{\"cmd\":\"vibrate\"}"));
    }
}
