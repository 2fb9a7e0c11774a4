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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.clickable;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;

/** pccloud J20: the seed player adds a Steam account (submit stays off while a field is empty) and deletes it after confirming. */
@RunWith(RobolectricTestRunner.class)
public class PcSteamAccountJobTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void addThenDeleteAnAccount() throws Exception {
        Activity splash = StartApp.launch(RuntimeEnvironment.getApplication());
        StartApp.acceptPrivacy(ShadowDialog.getLatestDialog());
        assertNotNull("the main screen is reached", StartApp.waitForNextActivity(splash, 15000));
        StartApp.login("player01", "cloud123");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PcSteamAccountActivity.class);
        Activity list = Robolectric.buildActivity(PcSteamAccountActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(root).contains("还未添加steam账号"));
        assertTrue("the tip is asked for", StartApp.waitUntil(() -> server.last("cloud/user/steam_account_tips") != null, 15000));

        tap(StartApp.find(root, "tvAdd"));
        Intent next = StartApp.waitForNextActivity(list, 15000);
        Activity edit = Robolectric.buildActivity(PcSteamEditActivity.class, next).setup().get();
        View form = edit.getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(form).contains("添加账号"));
        View ok = StartApp.find(form, "btnOk");
        ((TextView) StartApp.find(form, "etAccount")).setText("steam_alice");
        assertFalse("no submit without a password", ok.isEnabled());
        ((TextView) StartApp.find(form, "etPassword")).setText("pw123456");
        assertTrue(ok.isEnabled());
        tap(ok);
        assertTrue(edit.isFinishing());
        // The account's name is not shown: PrefsManager's cipher key is empty in the code, so encrypt answers "".
        assertTrue("the account is listed", StartApp.waitUntil(() -> findText(root, "删除") != null, 5000));
        assertFalse(StartApp.visibleTexts(root).contains("还未添加steam账号"));

        tap(clickable(findText(root, "删除")));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(StartApp.hasText(confirm, "steam账号删除确认"));
        tap(clickable(findText(confirm.getWindow().getDecorView(), "确认删除")));
        assertEquals("steam账号已删除", ShadowToast.getTextOfLatestToast());
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("还未添加steam账号"), 5000));
    }

    private static void tap(View view) {
        StartApp.sleep(1100);
        view.performClick();
        StartApp.idle();
    }
}
