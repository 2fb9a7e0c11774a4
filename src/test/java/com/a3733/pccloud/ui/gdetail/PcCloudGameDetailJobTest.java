package com.a3733.pccloud.ui.gdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.clickable;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;

/**
 * pccloud J7: a game's detail from its start method; an id the server does not know shows the game gone.
 */
@RunWith(RobolectricTestRunner.class)
public class PcCloudGameDetailJobTest {

    private StubServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        Activity splash = StartApp.launch(RuntimeEnvironment.getApplication());
        StartApp.acceptPrivacy(ShadowDialog.getLatestDialog());
        Intent next = StartApp.waitForNextActivity(splash, 15000);
        assertNotNull("the main screen is reached", next);
        main = Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void detailShowsTheGameFromTheServer() throws Exception {
        View root = open("104").getWindow().getDecorView();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("雾林传说"), 15000));
        assertTrue(StartApp.visibleTexts(root).toString().contains("走进被迷雾笼罩的森林"));
        assertEquals("104", server.last("game/Detail/index").get("id"));
    }

    @Test
    public void unknownGameShowsGameGone() throws Exception {
        Activity detail = open("999");
        View root = detail.getWindow().getDecorView();
        String gone = detail.getString(com.a3733.zyy.R.string.sorry_game_gone);
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains(gone), 15000));
    }

    private Activity open(String id) throws Exception {
        PcCloudGameDetailActivity.Companion.start(main, id);
        Intent next = StartApp.waitForNextActivity(main, 5000);
        assertNotNull(next);
        return Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get();
    }

}
