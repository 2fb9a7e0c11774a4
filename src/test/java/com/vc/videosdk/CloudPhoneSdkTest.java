/*
 * Drives the cloud-phone SDK under Robolectric against a fresh VcServiceStandIn, which setUp
 * creates and tearDown closes after the SDK's WebSocketManager connections are closed. Each
 * listener callback appends a short text line to the shared events list. waitFor runs the main
 * looper until a condition on those lines, or on what the service recorded, holds. connectStream
 * takes a VcSurfaceView through authentication to its first rendered frame for the stream tests.
 * The other tests call the VcOperateManager, TopicManager and VcFileUtil singletons directly, then
 * check both the callback text and the request the service received.
 */
package com.vc.videosdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceView;

import com.vc.videosdk.enums.KeyType;
import com.vc.videosdk.enums.KeyboardType;
import com.vc.videosdk.enums.VideoQuality;
import com.vc.videosdk.interfaces.FileOperatorListener;
import com.vc.videosdk.interfaces.SubscribeTopicListener;
import com.vc.videosdk.interfaces.VcStreamListener;
import com.vc.videosdk.utils.VcFileUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vcservice.VcServiceStandIn;

/** The cloud-phone SDK against the stand-in service: stream, topic channel, device operation, files. */
@RunWith(RobolectricTestRunner.class)
public class CloudPhoneSdkTest {
    private VcServiceStandIn service;
    /**
     * Copy-on-write, so a loop in waitFor can read the list while a callback on another thread
     * adds to it, without a ConcurrentModificationException.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        service = new VcServiceStandIn();
        // The manager is a process-wide singleton, so it is given the current test's application
        // before every test.
        VcOperateManager.Companion.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // SDK connections go first, then the service; the singleton manager would otherwise keep
        // its sockets open into the next test.
        WebSocketManager.Companion.getInstance().closeAll();
        service.close();
    }

    /**
     * Polls for at most 8000 ms, 20 ms apart, and asserts the condition once more at the end. A
     * condition that turns true on the last round still passes, and one still false fails the
     * test. For example, a result that arrives after 300 ms is seen after about 15 rounds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Under Robolectric, work posted to the main looper runs only when the test idles it,
            // so without this step no callback delivered through the main thread would ever fire.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out; events: " + "", condition.getAsBoolean());
    }

    private boolean has(String event) {
        return events.contains(event);
    }

    /**
     * Builds a fully set-up Activity, then a view whose size callback records "size WxH". It
     * returns only once the first frame has been rendered; otherwise waitFor fails the calling
     * test.
     */
    private VcSurfaceView connectStream() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The constructor takes a Kotlin function type, so the Java lambda has to return
        // kotlin.Unit.INSTANCE.
        VcSurfaceView view = new VcSurfaceView(activity, (w, h, r) -> {
            events.add("size " + w + "x" + h);
            return kotlin.Unit.INSTANCE;
        });
        view.setVcStreamListener(new VcStreamListener() {
            public void onAbnormalDisconnected() { events.add("abnormal"); }
            public void onAuthResult(String peer, int code, String d) { events.add("auth " + code); }
            public void onChannelConnect() { }
            public void onDisConnected(String peer) { events.add("disconnected"); }
            public void onFirstFrameRendered() { events.add("first frame"); }
            public void onFrameResolutionChanged(int w, int h, int rotate) { }
            public void onIceConnected(String peer) { events.add("ice " + peer); }
            public void onKeyboardType(KeyboardType type) { }
            public void reconnectFail() { }
            public void reconnectSuccess() { }
            public void streamInfo(Integer fw, Integer fh, String fr, float delay, int rps, String loss, String dt) { }
            public void videoSizeSettingFail(String reason) { }
        });
        view.setIceServer("stun:127.0.0.1");
        // The room "room-1", the 720 by 1280 size and HIGH_DEFINITION are the values
        // streamConnectsAndShowsTheScreen later finds in the "size 720x1280" event and in the auth
        // message, where the quality appears as 3.
        view.startConnect(service.address(), "instance-code", "H264 High", 30, 720, 1280, "room-1",
                new SurfaceView(activity), service.address(), "10.0.0.5", "control-token", VideoQuality.HIGH_DEFINITION);
        waitFor(() -> has("first frame"));
        return view;
    }

    @Test
    public void streamConnectsAndShowsTheScreen() throws Exception {
        connectStream();
        // The auth result with code 0 must be the first event recorded, ahead of the ICE, size and
        // first-frame events.
        assertEquals("auth 0", events.get(0));
        assertTrue(has("ice cloud-phone"));
        assertTrue(has("size 720x1280"));
        // Fetches the auth message the SDK sent, so its JSON can be checked for the room and the
        // quality number.
        String auth = service.await("\"type\":\"auth\"", 1000);
        assertTrue(auth, auth.contains("\"room\":\"room-1\"") && auth.contains("\"quality\":3"));
    }

    @Test
    public void streamSendsKeysPauseResumeAndStops() throws Exception {
        VcSurfaceView view = connectStream();
        // The keyboard type is switched to CLOUD before the HOME key is sent.
        view.setKeyboardType(KeyboardType.CLOUD);
        view.sendKeyEvent(KeyType.HOME);
        view.pauseStream();
        view.restoreStream();
        assertNotNull(service.await("\"type\":\"key\"", 3000));
        // A zero wait is enough here because the key message has already arrived. HOME must be
        // sent as code 3, which is Android's KEYCODE_HOME.
        assertTrue(service.await("\"type\":\"key\"", 0).contains("\"code\":3"));
        assertNotNull(service.await("\"type\":\"pause\"", 3000));
        assertNotNull(service.await("\"type\":\"resume\"", 3000));
        view.stopConnect();
        view.release();
        assertNotNull(service.await("\"type\":\"stop\"", 3000));
        // After stopConnect and release, which the caller asked for, neither onDisConnected nor
        // onAbnormalDisconnected may have fired.
        assertTrue("a stop the user asked for is no disconnect", !has("disconnected") && !has("abnormal"));
    }

    @Test
    public void previewShowsPicturesAndCarriesOperationsOfItsPhone() throws Exception {
        List<Object> pictures = new CopyOnWriteArrayList<>();
        // Each preview picture is kept in pictures. Each operation result is recorded as "preview
        // <code> <type>".
        VcOperateManager.Companion.getInstance().sysPreviewStart("instance-3", "10.0.0.5", "instance-code",
                service.address(), "1", "72", "128", "50", 5, new com.vc.videosdk.custom.PreviewOperatorListener() {
                    public void previewData(android.graphics.Bitmap bitmap) { pictures.add(bitmap); }
                    public void operatorResult(String rid, String instanceId, int code, String type, String message) {
                        events.add("preview " + code + " " + type);
                    }
                });
        // Needs at least one picture and a start result with code 0, so the preview is fully up
        // before the operation below is sent.
        waitFor(() -> !pictures.isEmpty() && has("preview 0 sys_preview_start"));
        // The width of the first picture is checked, so it was decoded from the service's data
        // into a real Bitmap.
        assertEquals(1, ((android.graphics.Bitmap) pictures.get(0)).getWidth());

        // While the preview is open, an operation on the same phone goes over its connection.
        String requestId = VcOperateManager.Companion.getInstance().startApp("instance-3", "10.0.0.5", "instance-code",
                service.address(), "com.example.game", 5,
                (rid, instanceId, code, message, data) -> events.add(rid + " " + code + " " + message));
        waitFor(() -> has(requestId + " 0 success"));
        // The service counts exactly one connection on "/ws", which is how the test tells that
        // startApp opened no socket of its own.
        assertEquals(Integer.valueOf(1), service.connections.get("/ws"));
    }

    @Test
    public void previewCarriesTwoOperationsOfOneTypeEachToItsCaller() throws Exception {
        List<String> requestIds = new CopyOnWriteArrayList<>();
        VcOperateManager manager = VcOperateManager.Companion.getInstance();
        // Both startApp calls are made from inside operatorResult, that is, while the preview
        // connection is already open.
        manager.sysPreviewStart("instance-5", "10.0.0.5", "instance-code",
                service.address(), "1", "72", "128", "50", 5, new com.vc.videosdk.custom.PreviewOperatorListener() {
                    public void previewData(android.graphics.Bitmap bitmap) { }
                    public void operatorResult(String rid, String instanceId, int code, String type, String message) {
                        // Once the preview is up, two apps are started on its phone, one after the other.
                        for (String app : new String[]{"com.example.one", "com.example.two"}) {
                            // Each call gets its own callback and returns its own request id. The
                            // callbacks record "<id> <code>", so the test can see which caller got
                            // which answer.
                            requestIds.add(manager.startApp("instance-5", "10.0.0.5", "instance-code", service.address(),
                                    app, 5, (id, instance, result, text, data) -> events.add(id + " " + result)));
                        }
                    }
                });
        // Checking size == 2 first keeps get(0) and get(1) from running before both ids exist. The
        // check passes only once each id has code 0.
        waitFor(() -> requestIds.size() == 2 && has(requestIds.get(0) + " 0") && has(requestIds.get(1) + " 0"));
        // Exactly two events: each result reached only its own caller, once, and operatorResult
        // itself records nothing.
        assertEquals(2, events.size());
    }

    @Test
    public void topicChannelSubscribesSendsAndReceivesAppMessages() throws Exception {
        TopicManager.Companion.getInstance().buildConnect("instance-code", service.address(), "10.0.0.5", "control-token",
                new SubscribeTopicListener() {
                    public void connectResult(boolean success) {
                        events.add("connect " + success);
                        // The subscription is requested only after a successful connect, from
                        // inside the connect callback.
                        if (success) TopicManager.Companion.getInstance().subscribeMessageTransmissTopic();
                    }
                    public void messageCallback(String pkg, String message) { events.add("msg " + pkg + " " + message); }
                    public void clipboardCallback(String content) { }
                    public void resolutionChange(int i, int i2) { }
                    public void screenBrightChange(int i) { }
                    public void subMessageTransmissResult(boolean flag, String message, String requestId) { events.add("sub " + flag); }
                    public void subClipboardTransmissResult(boolean flag, String message, String requestId) { }
                    public void subResolutionChangeResult(boolean flag, String message, String requestId) { }
                    public void subScreenBrightResult(boolean flag, String message, String requestId) { }
                });
        // Messages are sent only after the subscription is confirmed.
        waitFor(() -> has("sub true"));
        TopicManager.Companion.getInstance().sendMessageToApp("com.xm.sqss.cloudmsg", "{\"msg_type\":\"2\",\"msg_content\":\"hi\"}");
        waitFor(() -> !service.appMessages.isEmpty());
        assertEquals("com.xm.sqss.cloudmsg", service.appMessages.get(0).getString("package_name"));
        // The service must receive the content as the same raw JSON string, not parsed into an
        // object.
        assertEquals("{\"msg_type\":\"2\",\"msg_content\":\"hi\"}", service.appMessages.get(0).getString("content"));

        // The reverse direction: a message pushed from a phone app must reach messageCallback with
        // its package name and the unchanged text.
        service.pushFromApp("com.game.app", "{\"msg_type\":5}");
        waitFor(() -> has("msg com.game.app {\"msg_type\":5}"));
    }

    @Test
    public void deviceOperationStartAppGetsThePhonesResult() throws Exception {
        String requestId = VcOperateManager.Companion.getInstance().startApp("instance-1", "10.0.0.5", "instance-code",
                service.address(), "com.example.game", 5,
                (rid, instanceId, code, message, data) -> events.add(rid + " " + instanceId + " " + code + " " + message));
        waitFor(() -> !events.isEmpty());
        // The callback carries the same request id that startApp returned, the instance id it was
        // given, code 0 and "success".
        assertEquals(requestId + " instance-1 0 success", events.get(0));
        // The request has already reached the service, so no wait is needed. It must name the
        // package and carry the returned request id.
        String sent = service.await("app_start", 0);
        assertTrue(sent, sent.contains("com.example.game") && sent.contains(requestId));
    }

    @Test
    public void deviceOperationWithoutServiceReportsConnectionError() throws Exception {
        // A port held bound but not listening: nothing answers there, and no other process (another
        // test run's service) can take it, as it could a port just freed.
        try (Socket held = new Socket()) {
            // Port 0 lets the system pick a free port. The socket never listens, so a connection
            // to it is refused.
            held.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            VcOperateManager.Companion.getInstance().stopApp("instance-2", "10.0.0.5", "instance-code",
                    "127.0.0.1:" + held.getLocalPort(), "com.example.game", 5,
                    (rid, instanceId, code, message, data) -> events.add(String.valueOf(code)));
            // The wait stays inside the try block so the port stays bound until the error has been
            // reported.
            waitFor(() -> !events.isEmpty());
        }
        // A failed connection is reported with code -1.
        assertEquals("-1", events.get(0));
    }

    @Test
    public void deviceOperationUnansweredTimesOutOnce() throws Exception {
        // The service is told never to answer app_uninstall requests, so only the SDK's own
        // timeout can end the call.
        service.unanswered.add("app_uninstall");
        VcOperateManager.Companion.getInstance().unInstallApp("instance-4", "10.0.0.5", "instance-code",
                service.address(), "com.example.game", 1,
                (rid, instanceId, code, message, data) -> events.add(code + " " + message));
        waitFor(() -> !events.isEmpty());
        // An unanswered operation is reported as code -2 with "callback_message_time_out".
        assertEquals("-2 callback_message_time_out", events.get(0));
        Thread.sleep(300);
        // Still exactly one event after 300 ms more, so the timeout is reported once, not again
        // later.
        assertEquals(1, events.size());
    }

    @Test
    public void sysPreviewStopGetsThePhonesResult() throws Exception {
        // A stop request succeeds with code 0 even though this test never started a preview.
        String requestId = VcOperateManager.Companion.getInstance().sysPreviewStop("instance-6", "10.0.0.5",
                "instance-code", service.address(), 5,
                (rid, instanceId, code, message, data) -> events.add(rid + " " + code + " " + message));
        waitFor(() -> !events.isEmpty());
        assertEquals(requestId + " 0 success", events.get(0));
    }

    @Test
    public void uploadThenDownloadAFileInPieces() throws Exception {
        // 150 × 1024 = 153600 bytes from a fixed seed, so the data is the same on every run.
        byte[] data = new byte[150 * 1024];
        new Random(7).nextBytes(data);
        File file = File.createTempFile("save", ".bin");
        Files.write(file.toPath(), data);
        FileOperatorListener listener = new FileOperatorListener() {
            public void onSuccess(String message, String requestId, String filePath) { events.add("ok " + filePath); }
            public void onProgress(int progressValue) { }
            public void onFail(String message, String requestId) { events.add("fail " + message); }
        };
        VcFileUtil.Companion.getInstance().uploadFile(file.getPath(), "instance-code", "10.0.0.5", "1", service.address(), listener);
        waitFor(() -> !events.isEmpty());
        // For an upload, onSuccess reports the local path it was given. The service stores the
        // bytes under the file's bare name.
        assertEquals("ok " + file.getPath(), events.get(0));
        assertArrayEquals(data, service.files.get(file.getName()));

        // Cleared so that the next wait sees only the download's result.
        events.clear();
        // A file inside a folder on the phone is saved under its own name.
        VcFileUtil.Companion.getInstance().downloadFile("/sdcard/Download/" + file.getName(), "instance-code", "10.0.0.5", service.address(), listener);
        waitFor(() -> !events.isEmpty());
        assertTrue(events.get(0), events.get(0).startsWith("ok "));
        // substring(3) drops the three characters "ok " and leaves the saved path. Its last part
        // must be the phone file's name, with no folder.
        assertEquals(file.getName(), new File(events.get(0).substring(3)).getName());
        assertArrayEquals(data, Files.readAllBytes(new File(events.get(0).substring(3)).toPath()));
    }

    @Test
    public void downloadOverALongerOlderFileKeepsOnlyTheNewBytes() throws Exception {
        // The service holds 40 × 1024 = 40960 bytes, while the local file already has 80 × 1024 =
        // 81920 zero bytes.
        byte[] data = new byte[40 * 1024];
        new Random(9).nextBytes(data);
        service.files.put("older.bin", data);
        // A phone path under /sdcard/Download is expected to be saved under Download in the
        // external storage directory.
        File older = new File(android.os.Environment.getExternalStorageDirectory(), "Download/older.bin");
        older.getParentFile().mkdirs();
        Files.write(older.toPath(), new byte[80 * 1024]);
        FileOperatorListener listener = new FileOperatorListener() {
            public void onSuccess(String message, String requestId, String filePath) { events.add("ok " + filePath); }
            public void onProgress(int progressValue) { }
            public void onFail(String message, String requestId) { events.add("fail " + message); }
        };
        VcFileUtil.Companion.getInstance().downloadFile("/sdcard/Download/older.bin", "instance-code", "10.0.0.5", service.address(), listener);
        waitFor(() -> !events.isEmpty());
        assertTrue(events.get(0), events.get(0).startsWith("ok "));
        // An exact match of 40960 bytes shows that the download cut the older file short. Writing
        // over only its start would leave 40960 zero bytes behind.
        assertArrayEquals(data, Files.readAllBytes(older.toPath()));
    }
}
