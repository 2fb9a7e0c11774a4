/*
 * Opens WebViewActivity with the ADD_JS extra and calls the BOX bridge directly, as page script
 * would. A showActivityByAction call with action code 1005 must start another WebViewActivity for
 * the given web_url. An empty token passed to onUserLogin must give the token_cannot_be_empty
 * toast. One StubServer serves the whole class, and its address reaches the app through the
 * api.url property.
 */
package com.a3733.gamebox.ui.etc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.a3733.gamebox.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page opened in WebViewActivity gets the JS
 * bridge "BOX"; an action the page asks for (showActivityByAction, code 1005 = web) opens the next
 * web page, and an empty login token is refused with the toast the bridge shows.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("api.url");
        server.stop();
    }

    /**
     * Builds the page with its URL and with ADD_JS set; the tests then rely on jsBridge being set,
     * which the first test asserts.
     */
    private WebViewActivity open(String url) {
        Intent intent = new Intent();
        intent.putExtra(WebViewActivity.URL, url);
        intent.putExtra(WebViewActivity.ADD_JS, true);
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, intent);
        return c.setup().get();
    }

    @Test
    public void pageActionOpensTheNextPage() {
        WebViewActivity page = open(server.baseUrl() + "/page.html");
        assertNotNull("the page has the BOX bridge", page.jsBridge);

        // The JSON uses action_code 1005 and gives the target page in web_url.
        page.jsBridge.showActivityByAction("{\"action_code\":1005,\"web_url\":\"" + server.baseUrl() + "/next.html\"}");
        // Runs the queued main-thread work, so any start handed to the main thread is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/next.html", next.getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void emptyLoginTokenIsRefused() {
        WebViewActivity page = open(server.baseUrl() + "/page.html");
        // An empty token must be refused with the toast; no login goes on.
        page.jsBridge.onUserLogin("");
        assertEquals(page.getString(R.string.token_cannot_be_empty),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
