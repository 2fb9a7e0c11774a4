/*
 * Runs HmRtcAdapter through a cloud-play session in Robolectric against a StreamerStandIn that is
 * started for each test and stopped after it. connect builds one activity holding a
 * SurfaceViewRenderer and inits the adapter with the streamer's signal URL and a proxy callback
 * that records each callback into events. It then waits for onConnected. The tests check what the
 * streamer received and what came back through the callbacks, polling with await while the main
 * looper runs.
 */
package org.webrtc.privilin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;


import com.privilin.hmcp.rtc.widgets.beans.RtcWebSocketClient;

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
    /**
     * Copy-on-write, so await and its failure message can read it while callbacks append. Each
     * entry is a method name followed by its arguments.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        streamer = StreamerStandIn.start("c7");
    }

    /**
     * Disconnects before the streamer stops; adapter is null only if the test never reached
     * connect.
     */
    @After
    public void tearDown() throws Exception {
        if (adapter != null) {
            adapter.disconnect();
        }
        streamer.stop();
    }

    /**
     * Polls every 20 ms and runs the main looper's due work on each pass, so callbacks posted
     * there get delivered. A condition already true on entry returns at once, and one still false
     * after about 10 s fails, listing the events seen.
     */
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

    private Activity activity;
    private FrameLayout container;
    private SurfaceViewRenderer renderer;

    /** Starts the stream as the player does: init the adapter with the session's servers, then connect. */
    private void connect() throws InterruptedException {
        // Built on the first connect only, so a reconnect goes through the same adapter and
        // renderer.
        if (activity == null) {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            container = new FrameLayout(activity);
            activity.setContentView(container);
            renderer = new SurfaceViewRenderer(activity);
            container.addView(renderer);
            adapter = new HmRtcAdapter();
        }
        HmRtcAdapter.Configuration config = new HmRtcAdapter.Configuration();
        config.mRoomId = "c7-room1";
        config.mCoturnServer = "turn:127.0.0.1:3478?transport=tcp@user:pass";
        config.mDeviceModel = "Robolectric";

        adapter.setHmStreamerCallback((HmStreamerCallback) java.lang.reflect.Proxy.newProxyInstance(
                HmStreamerCallback.class.getClassLoader(), new Class<?>[] {HmStreamerCallback.class},
                (proxy, method, args) -> {
                    // For example, onFrameResolution(1280, 720) is recorded as
                    // onFrameResolution[1280, 720], and a callback without arguments as its bare
                    // name, such as onConnected.
                    events.add(method.getName() + (args == null ? "" : Arrays.deepToString(args)));
                    return null;
                }));
        boolean initialized = adapter.initAdapter(activity, renderer, null, streamer.signalUrl(), "test-sdk", "127.0.0.1",
                new SocketIORTCClient.HmSocketIOOptions(), new WebSocketSignalClient.IWebSocketSignalClientCallback() {
                    @Override
                    public WebSocketSignalClient onCreateWebSocketClient(Context context, String server,
                                                                         WebSocketSignalClient.IWebSocketConnectionEvent event) {
                        // Each signal connection the adapter asks for is a new RtcWebSocketClient
                        // with default options on the server it names.
                        return new RtcWebSocketClient(context, server, new RtcWebSocketClient.RtcWebSocketConnectOptions(), event);
                    }

                    @Override
                    public void onReleaseWebSocketClient(WebSocketSignalClient client) {
                    }
                }, 0, container, config);
        assertTrue(initialized);
        // Cleared after init, so the wait below cannot be met by an onConnected left over from an
        // earlier connect in the same test.
        events.clear();
        adapter.createConnect();
        await("connected", () -> events.contains("onConnected"));
        assertTrue(adapter.isConnected());
    }

    /**
     * Counts the streamer's received messages whose head.method is setanswer. A message without
     * head or method throws a JSON exception.
     */
    private long answersReceived() throws Exception {
        long count = 0;
        for (JSONObject message : streamer.received()) {
            if ("setanswer".equals(message.getJSONObject("head").getString("method"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void connectsSendsInputAndReceivesControlMessages() throws Exception {
        connect();
        assertTrue(streamer.awaitAnswer(5000));
        // The streamer's first received message must be the handshake, carrying the device model
        // set in the config.
        JSONObject handshake = streamer.received().get(0);
        assertEquals("handshake", handshake.getJSONObject("head").getString("method"));
        assertEquals("Robolectric", handshake.getJSONObject("body").getJSONObject("sdk_info").getString("dev_model"));
        await("first frame", () -> renderer.getFrameCount() > 0);

        byte[] input = {0x43, 0x55, 0x50, 0x4B, 0x01, 0x00, 0x07};
        // The seven bytes must arrive unchanged as the first message on the input channel.
        assertTrue(adapter.sendData(input));
        assertArrayEquals(input, streamer.receivedOn("input").get(0));

        // sendText is retried through await until it returns true; the same JSON must then come
        // back as an onRemoteTextMessage event.
        await("command channel", () -> streamer.sendText("command", "{\"cmd\":\"vibrate\"}"));
        await("control message", () -> events.contains("onRemoteTextMessage[{\"cmd\":\"vibrate\"}]"));
    }

    @Test
    public void reconnectsAfterDisconnect() throws Exception {
        connect();
        // Each connect must bring exactly one more setanswer to the streamer: 1 after the first
        // connect, 2 after the reconnect.
        await("first answer", () -> answersReceivedQuietly() == 1);
        adapter.disconnect();
        assertTrue(!adapter.isConnected());

        connect();
        await("second answer", () -> answersReceivedQuietly() == 2);
        byte[] input = {0x01, 0x02};
        assertTrue(adapter.sendData(input));
        // Only one input is sent in this test, so the first input message is the one sent after
        // reconnecting.
        assertArrayEquals(input, streamer.receivedOn("input").get(0));
    }

    @Test
    public void resolutionSwitchReachesThePlayer() throws Exception {
        connect();
        await("first frame", () -> renderer.getFrameCount() > 0);
        assertTrue(streamer.switchResolution(1280, 720));
        await("new resolution", () -> events.contains("onFrameResolution[1280, 720]"));
    }

    /**
     * BooleanSupplier lambdas cannot throw checked exceptions, so a failure becomes an
     * AssertionError.
     */
    private long answersReceivedQuietly() {
        try {
            return answersReceived();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
