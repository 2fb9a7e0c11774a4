/*
 * Shows that the mine tab fetches the current user whenever it is shown and reacts to a refused
 * token. post plays a second device by calling the stub server directly. It first changes the
 * nickname with the app's own token, then logs in again, which gives the account a new token.
 * showTab switches tabs to set off the refresh, with the looper moved past the refresh interval
 * between visits. After that the test expects a logout, a toast, the 登录/注册 card and a started
 * PcLoginActivity.
 */
package com.a3733.pccloud.ui.mine;

import android.content.Intent;
import android.view.View;

import com.a3733.pccloud.ui.PcCloudMainActivity;
import com.a3733.zyy.MainScreenTest;
import com.a3733.zyy.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;

import java.io.OutputStream;
import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.settings.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab refreshes the user from the server each time it shows, and the
 * -2 answer (the account logged in on another device: the old token is refused, the app logs out and
 * asks for a login, which falls back to the SMS-code screen as one-key login is not here).
 */
@RunWith(RobolectricTestRunner.class)
public class UserRefreshJobTest extends MainScreenTest {

    @Before
    public void logIn() {
        // The login before each test gives UserManager the token that post reuses for the nickname
        // change.
        StartApp.login("player01", "cloud123");
    }

    @Test
    public void mineTabRefreshesTheUserAndLogsOutWhenTheTokenIsGone() throws Exception {
        // The nickname is changed from another device that holds the same login.
        post("cloud/user/changeInfo", "nickname=云游侠&token=" + UserManager.getInstance().getToken());
        // The local main hides the inherited field with its concrete type, to reach getBinding and
        // getMineFragment.
        PcCloudMainActivity main = (PcCloudMainActivity) this.main;
        View mine = showTab(main, 3);
        assertTrue("the refreshed nickname shows", StartApp.waitUntil(
                () -> StartApp.visibleTexts(mine).contains("云游侠"), 15000));
        // The refresh updates the user kept by UserManager as well as the view.
        assertEquals("云游侠", UserManager.getInstance().getCurrentUser().getNickname());

        // A login on another device gives the account a new token; the app's one is refused.
        post("user/user/login", "username=player01&password=cloud123");
        // Leaving the mine tab lets the next setCheck(3) show it again, which is what sets off the
        // refresh.
        showTab(main, 0);
        // 1600 ms is 100 ms past that limit; the main looper's clock is moved forward instead of
        // the test sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600)); // the tab refreshes at most every 1.5 s
        showTab(main, 3);
        assertTrue("logged out", StartApp.waitUntil(() -> !UserManager.getInstance().isLoggedIn(), 15000));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(mine).contains("登录/注册"), 15000));
        // The forced logout starts the login screen from the main activity.
        Intent login = StartApp.waitForNextActivity(main, 5000);
        assertNotNull("a login screen opens", login);
        assertEquals(PcLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    private View showTab(PcCloudMainActivity main, int index) {
        main.getBinding().tabGroup.setCheck(index);
        StartApp.idle();
        // Only the mine tab's view is returned; other indexes give null, which the caller ignores.
        return index == 3 ? main.getMineFragment().getView() : null;
    }

    private void post(String path, String form) throws Exception {
        // The request goes straight to the stub server, outside the app's own client, as a second
        // device would.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // try-with-resources closes the body stream before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the status; the body is then closed
        // without being read.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
