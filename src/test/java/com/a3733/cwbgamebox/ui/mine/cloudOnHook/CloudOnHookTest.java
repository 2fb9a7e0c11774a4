package com.a3733.cwbgamebox.ui.mine.cloudOnHook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.CloudManager;
import app.cloud2.CloudFloatWindow;
import app.settings.PrefsManager;
import app.settings.UserManager;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.cwbgamebox.widget.dialog.CloudCloseTipDialog;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.zyy.StartApp;
import com.vc.videosdk.WebSocketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import vcservice.VcServiceStandIn;

/** A phone game's play button validates, loads a cloud phone, shows its screen, takes 主页 and 刷新 and asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class CloudOnHookTest {
    private StubServer server;
    private VcServiceStandIn phone;
    private ActivityController<CloudPlayActivity> play;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        phone = new VcServiceStandIn();
        server.setPhoneService(phone.address());
    }

    @After
    public void tearDown() {
        // Destroyed, the screen stops its heartbeat and the cloud session.
        if (play != null) play.pause().stop().destroy();
        WebSocketManager.Companion.getInstance().closeAll();
        System.clearProperty("api.url");
        phone.close();
        server.stop();
    }

    @Test
    public void onHookShowsTheCloudPhoneAndAsksBeforeLeaving() throws Exception {
        StartApp.launchToMainScreen();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StartApp.login("player01", "cloud123");

        BeanGame game = new BeanGame();
        game.setId("109");
        game.setPackageName("cloud.m.kart");
        CloudManager.INSTANCE.launchGame(host, game);
        Intent intent = StartApp.waitForNextActivity(host, 15000);
        assertEquals(CloudPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("109", server.last("cloud/sdk/initiateValidation").get("game_id"));

        play = Robolectric.buildActivity(CloudPlayActivity.class, intent).setup();
        CloudPlayActivity screen = play.get();
        View container = StartApp.find(screen.getWindow().getDecorView(), "container");
        assertTrue(StartApp.waitUntil(() -> container.getVisibility() == View.VISIBLE, 15000));
        assertEquals("cloud.m.kart", server.last("phone/by/load").get("game_package_name"));
        String auth = phone.await("\"type\":\"auth\"", 3000);
        assertTrue(auth, auth.contains("\"room\":\"room-"));
        assertTrue(StartApp.waitUntil(() -> server.last("phone/by/jumpLog") != null, 5000));

        // The game on the phone reports a new package (msg_type 103): the device is refreshed.
        StartApp.sleep(1100);
        phone.pushFromApp("com.xm.sqss.cloudmsg",
                "{\"msg_type\":103,\"msg_content\":\"{\\\"package_name\\\":\\\"cloud.m.kart\\\",\\\"version_code\\\":2}\"}");
        assertTrue(StartApp.waitUntil(() -> server.last("phone/by/appOperate") != null, 10000));
        assertTrue(StartApp.waitUntil(() -> screen.getString(com.a3733.zyy.R.string.refresh_success)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));

        // 主页 on the floating panel sends Home to the phone; the stream goes on.
        View panel = CloudFloatWindow.INSTANCE.getPanelWindow().getContentView();
        StartApp.find(panel, "tvHome").performClick();
        String key = phone.await("\"type\":\"key\"", 3000);
        assertTrue(String.valueOf(key), key != null && key.contains("\"code\":3"));
        assertNull(phone.await("\"type\":\"stop\"", 500));

        // 刷新 again: the device the screen keeps using is still there.
        StartApp.sleep(1100);
        ShadowToast.reset();
        StartApp.find(panel, "tvRefresh").performClick();
        assertTrue(StartApp.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals(screen.getString(com.a3733.zyy.R.string.refresh_success), ShadowToast.getTextOfLatestToast());

        screen.onBackPressed();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof CloudCloseTipDialog && tip.isShowing());
        assertTrue(StartApp.visibleTexts(tip.getWindow().getDecorView()).toString(),
                StartApp.hasText(tip, screen.getString(com.a3733.zyy.R.string.cloud_play_close_tips)));
        assertTrue(!screen.isFinishing());

        // "Don't remind" ticked, then leave: the screen closes and the choice is kept.
        ((CheckBox) StartApp.find(tip.getWindow().getDecorView(), "cbNoTips")).setChecked(true);
        StartApp.sleep(1100); // past the one-second guard against repeated taps
        StartApp.find(tip.getWindow().getDecorView(), "btnCommit").performClick();
        StartApp.idle();
        assertTrue(screen.isFinishing());
        assertTrue(PrefsManager.getInstance().isCloudPlayCloseNotTips());
    }

    /** Opens the on-hook screen for the phone game the way its play button does (CloudPlayActivity.start). */
    private CloudPlayActivity openPlay() throws Exception {
        StartApp.launchToMainScreen();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StartApp.login("player01", "cloud123");
        BeanGame game = new BeanGame();
        game.setId("109");
        game.setPackageName("cloud.m.kart");
        CloudPlayActivity.Companion.start(host, game);
        play = Robolectric.buildActivity(CloudPlayActivity.class, StartApp.waitForNextActivity(host, 15000)).setup();
        return play.get();
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && StartApp.visibleTexts(d.getWindow().getDecorView()).toString().contains(text);
    }

    @Test
    public void aDeviceGrantedWhileWaitingIsLoadedOnce() throws Exception {
        // The first request finds no free device: the screen waits one stage and asks again.
        server.setPhoneQueue(1);
        CloudPlayActivity screen = openPlay();
        View container = StartApp.find(screen.getWindow().getDecorView(), "container");
        assertTrue(StartApp.waitUntil(() -> container.getVisibility() == View.VISIBLE, 15000));
        // One request got the loading stage and one the device; the first frame asks for none more.
        StartApp.waitUntil(() -> false, 2000);
        long loads = server.received().stream().filter(r -> r.path.equals("phone/by/load")).count();
        assertEquals(2, loads);
    }

    @Test
    public void cancellingAnActionPromptAfterARetryStaysOnTheScreen() throws Exception {
        // Both waiting requests find no free device: the screen offers a retry, which gets one.
        server.setPhoneQueue(2);
        CloudPlayActivity screen = openPlay();
        assertTrue(StartApp.waitUntil(() -> dialogShows("暂无空闲设备"), 15000));
        StartApp.sleep(600); // past the guard against repeated taps
        StartApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btnCommit").performClick();
        StartApp.sleep(600); // the retry waits out the same guard, in real time
        View container = StartApp.find(screen.getWindow().getDecorView(), "container");
        assertTrue(StartApp.waitUntil(() -> container.getVisibility() == View.VISIBLE, 15000));

        // An app on the phone opens the ranking: the screen asks first, and cancel keeps it open.
        StartApp.sleep(1100);
        phone.pushFromApp("com.xm.sqss.cloudmsg", "{\"msg_type\":100,\"msg_content\":\"{\\\"actionCode\\\":5}\"}");
        assertTrue(StartApp.waitUntil(() -> dialogShows("是否关闭当前挂机画面前往排行榜"), 5000));
        StartApp.sleep(600); // past the guard against repeated taps
        StartApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btnCancel").performClick();
        StartApp.idle();
        assertTrue(!screen.isFinishing());
    }
}
