/*
 * Covers play history deletion and the settings screen for a logged-in player. Each test starts a
 * stub server, launches to the main screen and logs in through the real login screen with
 * passwordLogin. open builds a screen directly after setting the intent's class, and next builds
 * whatever screen an activity started. Deleting with nothing selected must only toast and send no
 * request, while a selected game is sent to game_history_delete and leaves the list. passwordLogin
 * is static so that PcDebugGateTest can reuse it, and it needs api.url to be set first.
 */
package com.a3733.pccloud.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.settings.UserManager;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Play history and settings (about us, log out), logged in as the seed player through the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PcMineJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        // The app goes through its start path before the login screen is built on its own.
        StartApp.launchToMainScreen();
        passwordLogin("player01", "cloud123");
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void historyListsPlayedGamesAndDeletesOnlyWhatIsSelected() {
        Activity history = open(PcGameHistoryActivity.class, new Intent());
        View root = history.getWindow().getDecorView();
        assertTrue("played games are listed", StartApp.waitUntil(
                () -> StartApp.visibleTexts(root).contains("雾林传说"), 15000));

        // tv_right_title puts the list into the mode where btnDelete and the row checkbox are
        // used.
        tap(StartApp.find(root, "tv_right_title"));
        tap(StartApp.find(root, "btnDelete"));
        // On this dialog tvCancel is the button that goes ahead with the delete, as the request
        // sent after the second tap shows; with nothing ticked, only the toast follows.
        tap(StartApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "tvCancel"));
        assertEquals("请选择要删除的游戏记录", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("cloud/user/game_history_delete"));

        // Ticking cbCheck selects 雾林传说, the game later expected to leave the list.
        tap(StartApp.find(root, "cbCheck"));
        tap(StartApp.find(root, "btnDelete"));
        tap(StartApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "tvCancel"));
        assertTrue("the server is asked to delete", StartApp.waitUntil(
                () -> server.last("cloud/user/game_history_delete") != null, 15000));
        assertTrue("the deleted game leaves the list", StartApp.waitUntil(
                () -> !StartApp.visibleTexts(root).contains("雾林传说"), 15000));
    }

    @Test
    public void settingsShowAboutUsFromTheServerAndLogOutAfterConfirming() {
        Activity settings = open(PcSettingActivity.class, new Intent());
        View root = settings.getWindow().getDecorView();
        tap(StartApp.find(root, "itemAboutUs"));
        // next builds the about screen from the intent the settings screen started.
        Activity about = next(settings);
        assertTrue("the server's text is shown", StartApp.waitUntil(
                () -> StartApp.visibleTexts(about.getWindow().getDecorView()).toString().contains("客服邮箱"), 15000));
        assertNotNull(server.last("cloud/common/aboutUs"));

        // The settings screen is still there under the about screen, so its logout button is
        // tapped directly.
        tap(StartApp.find(root, "btnLogout"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(StartApp.hasText(confirm, "确定退出登录？"));
        tap(StartApp.find(confirm.getWindow().getDecorView(), "tvSure"));
        // Confirming with tvSure closes settings and leaves UserManager logged out.
        assertTrue("the settings close", StartApp.waitUntil(settings::isFinishing, 15000));
        assertFalse("logged out", UserManager.getInstance().isLoggedIn());
    }

    static void passwordLogin(String name, String password) {
        Activity login = open(PcLoginActivity.class, new Intent());
        View root = login.getWindow().getDecorView();
        // In password mode, etPhone holds the user name.
        tap(StartApp.find(root, "tvMode"));
        type(root, "etPhone", name);
        type(root, "etPassword", password);
        ((CheckBox) StartApp.find(root, "cbCheck")).setChecked(true);
        // The agreement is ticked first, so the tap logs in without the agreement dialog.
        tap(StartApp.find(root, "btnLogin"));
        assertTrue("logged in", StartApp.waitUntil(login::isFinishing, 15000));
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    private static Activity next(Activity from) {
        Intent intent = StartApp.waitForNextActivity(from, 15000);
        assertNotNull("the next screen opens", intent);
        try {
            // A class that activityClass cannot find fails the test as an AssertionError, so next
            // needs no throws clause.
            return Robolectric.buildActivity(StartApp.activityClass(intent), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // setClass gives the intent the component for the screen being built.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(View root, String idName, String text) {
        ((TextView) StartApp.find(root, idName)).setText(text);
        StartApp.idle();
    }

    /** A tap after the screen's guard against repeated taps has passed. */
    private static void tap(View view) {
        // Every tap pays 1100 ms, which spaces consecutive taps in one test beyond the guard.
        StartApp.sleep(1100);
        view.performClick();
        StartApp.idle();
    }
}
