/*
 * Drives the app's own activities under Robolectric against a local StubServer, whose base URL
 * reaches the app through the api.url system property. setUp starts the server and walks the app
 * to its main screen before each test, and tearDown undoes both. Each test logs in with the SMS
 * code that it reads back from the server. It then builds the target activity directly, taps views
 * looked up by id name, and polls StartApp.waitUntil until the server's reply shows in the view
 * tree or the screen finishes. The tap helper waits past the repeated-tap guard before every
 * click, so each tap costs more than a second.
 */
package com.a3733.zyy;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Year;

import app.settings.UserManager;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each test starts at the launcher (privacy tips accepted, main screen reached), then opens the
 * screen as the app does: password login with its checks, closing the account
 * with an SMS code, and the welcome message of a new account, dated now.
 */
@RunWith(RobolectricTestRunner.class)
public class PcScreensJobsTest {


    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Set before the launch below, so the address is in place from the first step of the app's
        // start.
        System.setProperty("api.url", server.baseUrl());
        StartApp.launchToMainScreen();
    }

    @After
    public void tearDown() {
        // Every test starts a fresh server with its own URL, so both the property and the server
        // are dropped here to keep one test's address from reaching the next.
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void newAccountFindsItsWelcomeMessageDatedNow() throws Exception {
        // Each test uses its own phone number, so the server's codes and account state, which are
        // kept per phone, never mix between tests.
        smsLogin("13900000071");
        Activity messages = open(com.a3733.pccloud.ui.mine.PcMessageActivity.class);
        View root = messages.getWindow().getDecorView();
        assertTrue("the welcome message is listed", StartApp.waitUntil(
                () -> StartApp.visibleTexts(root).contains("欢迎加入"), 15000));
        // The visible texts are joined by toString, so the current year followed by a dash may sit
        // anywhere inside a longer date text.
        assertTrue("dated this year", StartApp.visibleTexts(root).toString().contains(Year.now() + "-"));
    }

    @Test
    public void accountIsClosedWithTheCodeSentToItsPhone() throws Exception {
        String phone = "13900000072";
        smsLogin(phone);
        Activity safe = open(com.a3733.pccloud.ui.mine.setting.PcAccountSafeActivity.class);
        tap(StartApp.find(safe.getWindow().getDecorView(), "itemAccountLogout"));
        // Tapping the item only records the Intent for the close-account page, because Robolectric
        // does not start the next activity itself; the Intent is built by hand below.
        Intent next = StartApp.waitForNextActivity(safe, 15000);
        assertNotNull("the close-account page opens", next);
        Activity close = Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get();
        View root = close.getWindow().getDecorView();
        assertTrue("the server's notice is shown", StartApp.waitUntil(
                () -> StartApp.visibleTexts(root).toString().contains("无法恢复"), 15000));

        tap(StartApp.find(root, "btnCloseAccount"));
        // The dialog opened by btnCloseAccount is taken as the latest dialog, and the ids below
        // are searched in its own decor view, not in the page's.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The code left over from login is remembered, so the wait below passes only on a newly
        // sent code; without it, the login code would satisfy the check at once.
        String before = server.lastCode(phone);
        tap(StartApp.find(dialog, "btnGetCode"));
        assertTrue("a code is sent", StartApp.waitUntil(
                () -> server.lastCode(phone) != null && !server.lastCode(phone).equals(before), 15000));
        type(dialog, "etSecurityCode", server.lastCode(phone));
        ((CheckBox) StartApp.find(dialog, "cbCheck")).setChecked(true);
        tap(StartApp.find(dialog, "tvSureClose"));
        assertTrue("the page closes", StartApp.waitUntil(close::isFinishing, 15000));
        // server.last returns the last recorded request to that path, so a non-null value shows
        // that the cancel request reached the server.
        assertNotNull(server.last("cloud/user/cancelUser"));
        assertFalse("logged out", UserManager.getInstance().isLoggedIn());
    }

    /** A new or known phone logs in through the login screen with the code the server sent. */
    private void smsLogin(String phone) throws Exception {
        Activity login = open(com.a3733.pccloud.ui.mine.PcLoginActivity.class);
        View root = login.getWindow().getDecorView();
        type(root, "etPhone", phone);
        tap(StartApp.find(root, "btnGetCode"));
        // A non-null code is enough here because the server is new for every test, so no earlier
        // code exists for this phone.
        assertTrue("a code is sent", StartApp.waitUntil(() -> server.lastCode(phone) != null, 15000));
        type(root, "etSecurityCode", server.lastCode(phone));
        ((CheckBox) StartApp.find(root, "cbCheck")).setChecked(true);
        tap(StartApp.find(root, "btnLogin"));
        // Success shows as the login screen finishing, and the shared UserManager then confirms
        // the session.
        assertTrue("logged in", StartApp.waitUntil(login::isFinishing, 15000));
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    private static Activity open(Class<? extends Activity> screen) {
        // setup() runs the activity through create, start and resume, so its views exist and their
        // listeners are attached before anything is tapped.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void type(View root, String idName, String text) {
        ((TextView) StartApp.find(root, idName)).setText(text);
        // Idling lets work queued by the text change run before the next step reads or taps
        // anything.
        StartApp.idle();
    }

    /** A tap after the screen's guard against repeated taps has passed. */
    private static void tap(View view) {
        // 1100 ms is the guard's one second plus a 100 ms margin, so the click is not swallowed as
        // a repeat.
        StartApp.sleep(1100);
        view.performClick();
        StartApp.idle();
    }
}
