/*
 * Checks the VIP path from the mine page, using the tap, nextPage, main, root and server members
 * of MinePageWebTest. The VIP page must load the address from the start config. Its WeChat pay
 * link, with no app to take it, must end in a not-found dialog. Closing the page through the JS
 * bridge must return RESULT_OK and reload the user, who must still lack SVIP while the mine page
 * still shows the open-VIP prompt.
 */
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
 * VIP is bought only through its web page. From the mine page the VIP page opens; its pay
 * step finds no WeChat, and the user who leaves the page is reloaded and still has no VIP. (A class of
 * its own: the start config that holds the VIP page's address is loaded once per process.)
 */
@RunWith(RobolectricTestRunner.class)
public class VipPageJobTest extends MinePageWebTest {

    @Test
    public void vipPageOpensAndLeavingItUnpaidKeepsTheUserWithoutVip() {
        tap("openVip");
        WebViewActivity page = nextPage(main);
        // The address is the server's base URL plus h5/vip, which shows it was taken from the
        // start config the stub served.
        assertEquals("the VIP page from the start config", server.baseUrl() + "h5/vip", shadowOf(page.webView).getLastLoadedUrl());

        // The page's pay button sends it to WeChat pay, which is not installed here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity handles throws, as on a
        // device without WeChat. The client returning true means the WebView does not load the
        // weixin link itself.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "weixin://wap/pay?prepayid=wx1"));
        StartApp.idle();
        assertTrue(StartApp.hasText(ShadowDialog.getLatestDialog(), "未找到相关应用"));

        // The request count is taken before closing, so only the requests that follow are searched
        // for the user reload.
        int before = server.received().size();
        page.jsBridge.close();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Only requests after the close count, so an earlier user/user/info call cannot satisfy
        // the wait.
        assertTrue("the user is reloaded", StartApp.waitUntil(() -> server.received().subList(before, server.received().size())
                .stream().anyMatch(r -> r.path.equals("user/user/info")), 15000));
        StartApp.idle();
        // The reloaded user still has no SVIP, and the mine page still offers the purchase.
        assertFalse(UserManager.getInstance().getCurrentUser().getIsSvip());
        assertTrue(StartApp.visibleTexts(root).contains("开通会员，畅玩不排队"));
    }

}
