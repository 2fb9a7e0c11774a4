package com.privilin.hmcp.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.enums.ErrorType;
import com.privilin.hmcp.enums.NetWorkState;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.OnInitCallBackListener;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import hmcpservice.HmcpService;
import rtcsignal.StreamerStandIn;

/** Play a game from the play view, through the queue, to the stream, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HmcpVideoViewPlayTest {
    private HmcpService service;
    private StreamerStandIn streamer;
    /**
     * The statuses and data lists are filled in step, so the data at index i belongs to the status
     * at index i; the no-input test relies on this. Copy-on-write lets the polling loops read them
     * while callbacks append.
     */
    private final List<Integer> statuses = new CopyOnWriteArrayList<>();
    private final List<String> data = new CopyOnWriteArrayList<>();
    /**
     * Filled only by the startGame listener's onPermissionNotGranted.
     */
    private final List<String> permissions = new CopyOnWriteArrayList<>();
    private HmcpVideoView videoView;

    @Before
    public void setUp() throws Exception {
        // the virtual-device singleton outlives a test: start from its state at app start
        HmVirtualDeviceManager.get().reset();
        service = HmcpService.start();
        service.addAccessKey("ak-1", "cloud-1");
        // switchesResolution expects id "1", the entry added with true, to be the current
        // resolution at the start.
        service.addResolution("1", "超清", "1920x1080", true);
        service.addResolution("2", "流畅", "1280x720", false);
        streamer = StreamerStandIn.start("c1");
        // "c1" matches the id the streamer was started with, so the service hands out this
        // streamer's signal URL.
        service.setStreamSignalUrl(streamer.signalUrl(), "c1");
        Constants.SERVICE_URL = service.url();
        Bundle init = new Bundle();
        init.putString(HmcpManager.ACCESS_KEY_ID, "ak-1");
        init.putString(HmcpManager.CHANNEL_ID, "ch-1");
        // A one-element array lets the anonymous listener set a flag that the await lambda can
        // read.
        final boolean[] done = new boolean[1];
        HmcpManager.getInstance().init(init, Robolectric.buildActivity(Activity.class).get(), new OnInitCallBackListener() {
            @Override
            public void success() {
                done[0] = true;
            }

            // fail records nothing, so a failed init shows up as the 15 s timeout in await.
            @Override
            public void fail(String message) {
            }
        });
        await("init", () -> done[0]);
    }

    @After
    public void tearDown() throws Exception {
        // Tests that already released the view or ended the session set videoView to null so that
        // release is not called a second time.
        if (videoView != null) {
            videoView.release();
        }
        streamer.stop();
        service.stop();
    }

    /**
     * Polls the condition against a 15 s wall-clock limit. Each round runs the main-looper tasks
     * that are due, then sleeps 20 ms so background work can progress; a timeout reports the
     * statuses seen so far.
     */
    private void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // When not queued, only tasks already due are run, and the looper's clock does not
            // move.
            if (mInQueue()) {
                // the clock runs on while queued, so that the queue is asked again after its interval
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            } else {
                ShadowLooper.idleMainLooper();
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; statuses " + statuses);
            }
            Thread.sleep(20);
        }
    }

    private boolean mInQueue() {
        // Queued means status 7 has been seen and status 16 has not; with the 1, 7, 13, 16
        // sequence checked in queuesThenStreams, the clock advances only between the 7 and the 16.
        return statuses.contains(7) && !statuses.contains(16);
    }

    /** Starts a game as the app does: play(bundle), play() on status 1, entryQueue() on status 7. */
    private void startGame() throws Exception {
        startGame(new Bundle());
    }

    /**
     * Each call builds a fresh activity and view and stores the view in videoView for the tests
     * and for tearDown.
     */
    private void startGame(Bundle bundle) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        videoView = new HmcpVideoView(activity);
        root.addView(videoView);
        videoView.setHmcpPlayerListener(new Recorder() {
            @Override
            public void onPermissionNotGranted(String permission) {
                permissions.add(permission);
            }

            @Override
            public void HmcpPlayerStatusCallback(String statusJson) {
                try {
                    JSONObject json = new JSONObject(statusJson);
                    int status = json.getInt("status");
                    statuses.add(status);
                    data.add(json.getString("data"));
                    // Status 1 is answered with play() and status 7 with entryQueue(), as the app
                    // does.
                    if (status == 1) {
                        videoView.play();
                    } else if (status == 7) {
                        videoView.entryQueue();
                    }
                } catch (Exception e) {
                    // A malformed status JSON fails the test rather than being swallowed inside
                    // the callback.
                    throw new AssertionError(e);
                }
            }
        });
        // The game is always started in landscape with appName "com.game" and cToken "ct";
        // queuesThenStreams checks that these reach the play request.
        bundle.putSerializable("orientation", ScreenOrientation.LANDSCAPE);
        bundle.putString("appName", "com.game");
        bundle.putString("cToken", "ct");
        videoView.play(bundle);
        // Status 102 is the point at which every test's stream is treated as ready.
        await("stream ready", () -> statuses.contains(102));
    }

    @Test
    public void queuesThenStreams() throws Exception {
        service.setQueueAhead(2);
        startGame();
        // With two players ahead, the third status (13) carries index 1 in its data.
        assertEquals(List.of(1, 7, 13, 16), statuses.subList(0, 4));
        assertEquals(1, new JSONObject(data.get(2)).getInt("index"));
        await("answer to the streamer's offer", this::answered);
        // The second request the service received is the play request (action 12010).
        JSONObject play = service.received().get(1);
        assertEquals("12010", play.getString("action"));
        assertEquals("com.game", play.getString("appName"));
        assertEquals("ct", play.getString("cToken"));
    }

    /** Leaving the queue while its request is still out: the late answer asks nothing more of the app. */
    @Test
    public void exitQueueIgnoresTheLateAnswer() throws Exception {
        service.setQueueAhead(2);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        videoView = new HmcpVideoView(activity);
        videoView.setHmcpPlayerListener(new Recorder() {
            @Override
            public void HmcpPlayerStatusCallback(String statusJson) {
                try {
                    int status = new JSONObject(statusJson).getInt("status");
                    statuses.add(status);
                    if (status == 1) {
                        videoView.play();
                    } else if (status == 7 && statuses.indexOf(7) == statuses.size() - 1) {
                        videoView.entryQueue();
                        videoView.exitQueue();
                    }
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        videoView.play(new Bundle());
        // Waits until the service has seen a stop and at least two 12010 requests, so the late
        // queue answer has been sent.
        await("stop and the queue request", () -> !service.stoppedCids().isEmpty()
                && service.received().stream().filter(r -> "12010".equals(r.optString("action"))).count() >= 2);
        // About 50 more looper rounds of 20 ms give any late answer time to arrive; the statuses
        // must still be exactly 1 and 7.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(List.of(1, 7), statuses);
    }

    @Test
    public void touchGoesToTheGame() throws Exception {
        startGame();
        await("answer", this::answered);
        long t = android.os.SystemClock.uptimeMillis();
        videoView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        // A tap is sent as a down and then an up 50 ms later at the same point; the first input
        // packet is expected to start with byte 0x43.
        videoView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        await("input at the streamer", () -> !streamer.receivedOn("input").isEmpty());
        byte[] first = streamer.receivedOn("input").get(0);
        assertEquals(0x43, first[0]);
    }

    private boolean answered() {
        try {
            return streamer.awaitAnswer(0);
        } catch (InterruptedException e) {
            return false;
        }
    }

    @Test
    public void reconnectionStreamsAgain() throws Exception {
        startGame();
        await("answer", this::answered);
        // Answers are counted before reconnecting, and exactly one more answer shows that a new
        // connection was negotiated.
        long answers = answers();
        videoView.reconnection();
        await("second answer", () -> answers() == answers + 1);
        // The last request still names cid-1, so reconnection keeps the same session.
        assertEquals("cid-1", service.received().get(service.received().size() - 1).getString("cid"));
        // touches go to the new connection, a while later too
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.SECONDS);
        int sent = streamer.receivedOn("input").size();
        long t = android.os.SystemClock.uptimeMillis();
        videoView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        await("input on the new connection", () -> streamer.receivedOn("input").size() > sent);
    }

    private long answers() {
        long count = 0;
        for (JSONObject message : streamer.received()) {
            // Counts only signalling messages whose head method is "setanswer".
            if ("setanswer".equals(message.optJSONObject("head").optString("method"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void switchesResolution() throws Exception {
        startGame();
        await("answer", this::answered);
        assertEquals("1", videoView.getCurResolution().id);
        com.privilin.hmcp.beans.ResolutionInfo smooth = null;
        // Picks the entry with id "2" out of the offered list; onSwitchResolution returns true
        // when the switch is accepted.
        for (com.privilin.hmcp.beans.ResolutionInfo info : videoView.getResolutionList()) {
            if ("2".equals(info.id)) {
                smooth = info;
            }
        }
        assertTrue(videoView.onSwitchResolution(0, smooth, 0));
        await("new quality", () -> "2".equals(videoView.getCurResolution().id));
        // The last request the service received is the switch (action 12012) naming resolution
        // "2".
        JSONObject request = service.received().get(service.received().size() - 1);
        assertEquals("12012", request.getString("action"));
        assertEquals("2", request.getString("resolutionId"));
    }

    @Test
    public void noInputWarnsThenEndsTheSession() throws Exception {
        Bundle bundle = new Bundle();
        // With a 40 s no-input limit and 11 s of looper time, status 36 must have been reported
        // with data "30" and status 11 not yet. After 30 s more (41 s in all) status 11 appears
        // and the service sees a stop.
        bundle.putInt("noInputLimitTime", 40);
        startGame(bundle);
        ShadowLooper.idleMainLooper(11, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(statuses.contains(36));
        assertEquals("30", data.get(statuses.indexOf(36)));
        assertTrue(!statuses.contains(11));
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(statuses.contains(11));
        await("stop", () -> !service.stoppedCids().isEmpty());
        // The session has already ended, so tearDown must not release the view.
        videoView = null;
    }

    @Test
    public void releaseStopsTheSession() throws Exception {
        startGame();
        String cid = service.received().get(1).optString("cid", "");
        // Releasing the view sends the stop for the session, and the stopped id is cid-1.
        videoView.release();
        await("stop", () -> !service.stoppedCids().isEmpty());
        assertEquals("cid-1", service.stoppedCids().get(0));
        videoView = null;
    }

    /** Back from portrait to landscape, the next frame size shows the stream unturned again. */
    @Test
    public void landscapeAfterPortraitShowsTheStreamUnturned() throws Exception {
        startGame();
        await("answer", this::answered);
        videoView.setScreenOrientation(ScreenOrientation.PORTRAIT);
        // switchResolution is retried until the streamer manages to send the 1280x720 frame size,
        // which it reports by returning true.
        await("a portrait frame size", () -> streamer.switchResolution(1280, 720));
        // In portrait the render view is turned, so its measured height is larger than its width.
        await("turned in portrait", () -> renderSize()[1] > renderSize()[0]);
        videoView.setScreenOrientation(ScreenOrientation.LANDSCAPE);
        assertTrue(streamer.switchResolution(1920, 1080));
        await("unturned in landscape", () -> renderSize()[0] > renderSize()[1]);
    }

    private int[] renderSize() {
        android.view.View render = renderView(videoView);
        // measure(0, 0) passes UNSPECIFIED specs, so the view reports the size it wants rather
        // than a size imposed by a parent.
        render.measure(0, 0);
        return new int[]{render.getMeasuredWidth(), render.getMeasuredHeight()};
    }

    /**
     * A depth-first search that returns the first IRenderView in the tree, or null when there is
     * none.
     */
    private static android.view.View renderView(android.view.View view) {
        if (view instanceof com.privilin.hmcp.rtc.widgets.IRenderView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = renderView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Text typed for the cloud IME reaches the game on the stream's input channel. */
    @Test
    public void imeTextGoesToTheGame() throws Exception {
        startGame();
        await("answer", this::answered);
        // inputText returns true, and the text arrives on the input channel prefixed with
        // "textIM:".
        assertTrue(videoView.inputText("你好"));
        await("text at the streamer", () -> received("input").contains("textIM:你好"));
    }

    private List<String> received(String label) {
        List<String> texts = new java.util.ArrayList<>();
        // Every packet is decoded as UTF-8; binary input packets decode to strings that never
        // match the expected text.
        for (byte[] bytes : streamer.receivedOn(label)) {
            texts.add(new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
        }
        return texts;
    }

    /** The play-time update the app sends (SolveViaManager.updatePlayTime) reaches the service and moves the end. */
    @Test
    public void playTimeUpdateReachesTheServiceAndMovesTheEnd() throws Exception {
        Bundle bundle = new Bundle();
        // The session starts with 60 000 ms of play time, which the update raises to 180 000 ms.
        bundle.putLong("playTime", 60_000L);
        startGame(bundle);
        Bundle update = new Bundle();
        update.putLong("playTime", 180_000L);
        update.putString("message", "时长更新成功");
        update.putString("userid", "user-1");
        update.putString("cToken", "ct2");
        final boolean[] updated = new boolean[1];
        videoView.updateGameUID(update, new com.privilin.hmcp.listeners.OnUpdataGameUIDListener() {
            @Override
            public void success(boolean isSuccess) {
                updated[0] = isSuccess;
            }

            @Override
            public void fail(String data) {
            }
        });
        await("update answered", () -> updated[0]);
        // The last request is the update (action 12140) for cid-1, carrying the new play time,
        // cToken and user id.
        JSONObject sent = service.received().get(service.received().size() - 1);
        assertEquals("12140", sent.getString("action"));
        assertEquals("cid-1", sent.getString("cid"));
        assertEquals(180_000L, sent.getLong("playTime"));
        assertEquals("ct2", sent.getString("cToken"));
        assertEquals("user-1", sent.getString("userid"));
        // After 61 s, past the old 60 s end, status 15 must not appear yet; after 120 s more (181
        // s in all, past 180 s) it does.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue("not ended at the old play time", !statuses.contains(15));
        ShadowLooper.idleMainLooper(120, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(statuses.contains(15));
    }

    /** A key of the virtual keyboard the app shows over the stream goes to the game as that key. */
    @Test
    public void virtualKeyboardKeyGoesToTheGame() throws Exception {
        startGame();
        await("answer", this::answered);
        // Gives the manager the view's size so that the key's layout can be converted against it.
        HmVirtualDeviceManager.get().updateContainerWH(videoView.getWidth(), videoView.getHeight());
        assertTrue(videoView.loadKeyboardConfigFromJson("{\"keyboard\":[{\"uuid\":\"k\",\"n\":\"A\",\"kT\":1,"
                + "\"s\":1.0,\"ks\":[{\"k\":\"A\",\"c\":65}],\"p\":{\"x\":0.5,\"y\":0.5,\"w\":100,\"h\":100}}]}", false));
        videoView.setVirtualDeviceType(com.privilin.hmcp.widgets.beans.VirtualOperateType.VIRTUAL_KEYBOARD);
        // Converts the loaded keyboard into views to get the single key's rectangle, and the touch
        // lands on its centre.
        android.graphics.Rect key = HmVirtualDeviceManager.get().convertVirBean2View(HmVirtualDeviceManager.get().getLayoutBean()
                .getKeyboard(), videoView.getContext(), null, HmVirtualDeviceManager.TYPE_KEYBOARD).get(0).getRect();
        long t = android.os.SystemClock.uptimeMillis();
        videoView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN,
                key.exactCenterX(), key.exactCenterY(), 0));
        await("key at the streamer", () -> keyOps().contains(OneInputOPData.InputOP.OP_KEY_A));
    }

    private List<OneInputOPData.InputOP> keyOps() {
        List<OneInputOPData.InputOP> ops = new java.util.ArrayList<>();
        for (byte[] packet : streamer.receivedOn("input")) {
            try {
                // The first 14 bytes of a packet are skipped before parsing the rest as
                // OneInputOPData; a packet that fails to parse is not counted.
                ops.add(OneInputOPData.parseFrom(java.util.Arrays.copyOfRange(packet, 14, packet.length)).getOp());
            } catch (Exception notInput) {
                // text messages share the channel
            }
        }
        return ops;
    }

    /** The microphone, asked for once the stream shows, needs the record permission first (the app asks for it). */
    @Test
    public void microphoneAsksForTheRecordPermission() throws Exception {
        startGame();
        await("answer", this::answered);
        // Without the permission, the first startRecord reports RECORD_AUDIO once. After it is
        // granted, the second call reports nothing, so the list stays at one entry.
        videoView.startRecord();
        assertEquals(List.of(android.Manifest.permission.RECORD_AUDIO), permissions);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        videoView.startRecord();
        assertEquals(1, permissions.size());
    }

    /**
     * Empty defaults so that each test overrides only the callbacks it needs; the class stays
     * abstract, so every anonymous subclass has to supply HmcpPlayerStatusCallback itself.
     */
    private abstract static class Recorder implements HmcpPlayerListener {
        public void onPlayStatus(int type, long duration, String message) {}
        public void onPlayerError(String code, String msg) {}
        public void onSuccess() {}
        public void onError(ErrorType error, String message) {}
        public void onExitQueue() {}
        public void onSceneChanged(String message) {}
        public void onNetworkChanged(NetWorkState netWorkState) {}
        public void onPermissionNotGranted(String permission) {}
        public void onCloudDeviceStatus(String status) {}
        public void onCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus status) {}
        public void onInputMessage(String msg) {}
        public void onMiscResponse(String msg) {}
        public void onInterceptIntent(String data) {}
        public void onInputDevice(int type, int status) {}
        public void onMessage(String msg) {}
        public void onUpdateCToken() {}
    }
}
