/*
 * Drives the Steam account screen end to end against a stub server, as the seed player. It adds
 * two accounts through the edit screen, edits one and deletes the other, checking the list, the
 * form and the account store at each step. Every screen the list starts is built by hand from the
 * intent it sent, so the test owns each activity it checks. The private add and tap helpers keep
 * the order every step needs: tap, wait past the tap guard, then let the app settle.
 */
package com.a3733.pccloud.ui.mine.steam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.a3733.pccloud.ui.mine.PcSteamAccountActivity;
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

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.clickable;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;

/** The seed player adds two Steam accounts (submit stays off while a field is empty), both names show; editing one keeps it; deleting one after confirming leaves the other. */
@RunWith(RobolectricTestRunner.class)
public class PcSteamAccountJobTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so each test sees only its own requests
     * through server.last.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Points the app at the stub server; tearDown clears it so no later test reaches a stopped
        // server.
        System.setProperty("api.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void addTwoEditOneDeleteOne() throws Exception {
        StartApp.launchToMainScreen();
        StartApp.login("player01", "cloud123");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PcSteamAccountActivity.class);
        Activity list = Robolectric.buildActivity(PcSteamAccountActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(root).contains("还未添加steam账号"));
        // The tips request is sent on its own, so the test polls for it for up to 15 s rather than
        // checking once.
        assertTrue("the tip is asked for", StartApp.waitUntil(() -> server.last("cloud/user/steam_account_tips") != null, 15000));

        // Adds steam_alice first, then steam_bob; the delete step below relies on this order,
        // since the newest account is listed first.
        add(list, root, "steam_alice", "pw123456");
        add(list, root, "steam_bob", "pw654321");
        assertTrue("both names are listed", StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("steam_alice")
                && StartApp.visibleTexts(root).contains("steam_bob"), 5000));
        // The empty-list text must go once any account exists, not merely sit beside the rows.
        assertFalse(StartApp.visibleTexts(root).contains("还未添加steam账号"));

        // Editing one: the form holds its name and password; a new password is kept.
        View row = findText(root, "steam_alice");
        while (StartApp.find(row, "tvEdit") == null) row = (View) row.getParent();
        // Climbs from the name to the nearest ancestor that holds an edit button, so the tap hits
        // steam_alice's row and not steam_bob's.
        tap(StartApp.find(row, "tvEdit"));
        // Robolectric does not start the next activity by itself, so the edit screen is built from
        // the intent the list sent.
        Activity edit = Robolectric.buildActivity(PcSteamEditActivity.class, StartApp.waitForNextActivity(list, 15000)).setup().get();
        View form = edit.getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(form).contains("编辑账号"));
        assertEquals("steam_alice", ((TextView) StartApp.find(form, "etAccount")).getText().toString());
        assertEquals("pw123456", ((TextView) StartApp.find(form, "etPassword")).getText().toString());
        ((TextView) StartApp.find(form, "etPassword")).setText("newpw999");
        ((TextView) StartApp.find(form, "etPasswordAgain")).setText("newpw999");
        // Both password fields get the same new value before the tap, because the edit form has a
        // repeat field that the add form never fills.
        tap(StartApp.find(form, "btnOk"));
        assertTrue(edit.isFinishing());
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("steam_alice"), 5000));
        // Expects steam_alice at index 1, behind the later-added steam_bob, and carrying the new
        // password.
        assertEquals("newpw999", app.steam.SteamAccountStore.INSTANCE.getAccounts().get(1).getPassword());

        // Deleting the newest (steam_bob, listed first) leaves the other.
        tap(clickable(findText(root, "删除")));
        // The first delete text found in the tree belongs to the top row, steam_bob, and its tap
        // must open this confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(StartApp.hasText(confirm, "steam账号删除确认"));
        tap(clickable(findText(confirm.getWindow().getDecorView(), "确认删除")));
        assertEquals("steam账号已删除", ShadowToast.getTextOfLatestToast());
        assertTrue(StartApp.waitUntil(() -> !StartApp.visibleTexts(root).contains("steam_bob"), 5000));
        assertTrue(StartApp.visibleTexts(root).contains("steam_alice"));
    }

    /**
     * Opens the edit screen from the add button, fills it and submits it. The edit activity must
     * finish at the end, or the account was not saved.
     */
    private static void add(Activity list, View root, String name, String password) {
        tap(StartApp.find(root, "tvAdd"));
        Intent next = StartApp.waitForNextActivity(list, 15000);
        Activity edit = Robolectric.buildActivity(PcSteamEditActivity.class, next).setup().get();
        View form = edit.getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(form).contains("添加账号"));
        View ok = StartApp.find(form, "btnOk");
        ((TextView) StartApp.find(form, "etAccount")).setText(name);
        // With the name set and the password still empty, submit must stay off.
        assertFalse("no submit without a password", ok.isEnabled());
        ((TextView) StartApp.find(form, "etPassword")).setText(password);
        // The second field being filled is what turns submit on; the add form needs no repeated
        // password.
        assertTrue(ok.isEnabled());
        tap(ok);
        assertTrue(edit.isFinishing());
    }

    private static void tap(View view) {
        // Waits just over one second so the screen's guard against repeated taps lets the click
        // through, then lets the app settle before the caller checks anything.
        StartApp.sleep(1100);
        view.performClick();
        StartApp.idle();
    }
}
