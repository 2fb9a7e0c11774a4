package com.a3733.gamebox.ui.etc;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.View;

import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import app.settings.UserManager;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * gamebox J27: VIP is bought only through its web page. From the mine page the VIP page opens; its pay
 * step finds no WeChat, and the user who leaves the page is reloaded and still has no VIP. (A class of
 * its own: the start config that holds the VIP page's address is loaded once per process.)
 */
@RunWith(RobolectricTestRunner.class)
public class VipPageJobTest {

    private StubServer server;
    private Activity main;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        Activity splash = StartApp.launch(RuntimeEnvironment.getApplication());
        StartApp.acceptPrivacy(ShadowDialog.getLatestDialog());
        Intent next = StartApp.waitForNextActivity(splash, 15000);
        assertNotNull("the main screen is reached", next);
        main = Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get();
        root = main.getWindow().getDecorView();
        StartApp.login("player01", "cloud123");
        StartApp.sleep(1100);
        ((ViewGroup) StartApp.find(root, "rbTab4")).getChildAt(0).performClick();
        assertTrue("the mine page shows the VIP offer", StartApp.waitUntil(
                () -> StartApp.visibleTexts(root).contains("开通会员，畅玩不排队"), 15000));
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    /** A tap on the mine page after its guard against repeated taps has passed. */
    private void tap(String idName) {
        StartApp.sleep(1100);
        StartApp.find(root, idName).performClick();
        StartApp.idle();
    }

    /** The page a tap on the mine page opened, started as Android starts it. */
    private WebViewActivity nextPage(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a web page opens", intent);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void vipPageOpensAndLeavingItUnpaidKeepsTheUserWithoutVip() {
        tap("openVip");
        WebViewActivity page = nextPage(main);
        assertEquals("the VIP page from the start config", server.baseUrl() + "h5/vip", shadowOf(page.webView).getLastLoadedUrl());

        // The page's pay button sends it to WeChat pay, which is not installed here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "weixin://wap/pay?prepayid=wx1"));
        StartApp.idle();
        assertTrue(StartApp.hasText(ShadowDialog.getLatestDialog(), "未找到相关应用"));

        int before = server.received().size();
        page.jsBridge.close();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue("the user is reloaded", StartApp.waitUntil(() -> server.received().subList(before, server.received().size())
                .stream().anyMatch(r -> r.path.equals("user/user/info")), 15000));
        StartApp.idle();
        assertFalse(UserManager.getInstance().getCurrentUser().getIsSvip());
        assertTrue(StartApp.visibleTexts(root).contains("开通会员，畅玩不排队"));
    }

}
