/*
 * Robolectric tests that run the app against a local stub HTTP server and check how server error
 * codes reach the user. setUp starts the server, points the api.url system property at it and
 * prepares the main-screen launch intent; tearDown undoes this. One test expires a logged-in
 * session on the server and watches the main screen's user-info request log the user out. The
 * other calls CloudApi.handleError directly, one code after another on a bare activity, reading
 * toasts, dialogs and started activities through Robolectric shadows and collecting every status
 * the shared callback hears.
 */
package api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.a3733.pccloud.ui.mine.PcLoginActivity;
import com.a3733.pccloud.ui.mine.setting.account.PcCertificationActivity;
import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.settings.UserManager;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * gamebox J-ERR: the server's error codes as HttpResultHandler handles them. A lapsed login (-2) met
 * on the main screen's user refresh logs the user out and asks them to log in again; then the other
 * codes: -1 stays silent, -9 shows the message and opens real-name authentication, -30 explains in a
 * dialog instead of a toast, -11 (account closed) logs out, closes the screen and opens the login
 * screen; a caller that hides errors gets no toast, and every caller hears of the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerErrorCodesTest {

    /**
     * Answers the app's requests and records them, read back per path with last.
     */
    private StubServer server;
    /**
     * Set only by the lapsed-login test; tearDown skips the lifecycle teardown while it is null.
     */
    private ActivityController<? extends Activity> mainScreen;
    private Intent next;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        next = StartApp.launchToMainScreen();
        // Toasts from startup are cleared so each test's latest-toast checks see only its own.
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        if (mainScreen != null) {
            // Takes the screen through pause, stop and destroy so it does not outlive the test.
            mainScreen.pause().stop().destroy();
        }
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void lapsedLoginLogsOutAndAsksToLogIn() throws Exception {
        StartApp.login("player01", "cloud123");
        // The expiry comes after login, so the main screen's first user refresh meets the lapsed
        // session.
        server.expireSessions();

        mainScreen = Robolectric.buildActivity(StartApp.activityClass(next), next).setup();
        Activity main = mainScreen.get();
        // Logout happens asynchronously, so the test polls for up to 15 seconds before checking
        // the toast and the recorded request.
        assertTrue("logged out", StartApp.waitUntil(() -> !UserManager.getInstance().isLoggedIn(), 15000));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.last("user/user/info"));
        Intent login = StartApp.waitForNextActivity(main, 5000);
        assertNotNull("asked to log in again", login);
        // Matched by suffix, so any activity whose class name ends in LoginActivity passes.
        assertTrue(login.toString(), login.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void otherCodes() {
        CloudApi api = CloudApi.getInstance();
        List<Integer> failed = new ArrayList<>();
        // Shared callback: appends each status given to onError, in call order, for the final
        // check.
        ResponseCallback<Object> callback = new ResponseCallback<Object>() {
            @Override
            public void onError(int status, String errorInfo) {
                failed.add(status);
            }

            @Override
            public void onSuccess(Object info) {
            }
        };
        // A bare AppCompatActivity hosts the dialogs, toasts and started activities, with none of
        // the app's own screens.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        api.handleError(-1, "静默", host, callback);
        assertNull("-1 is silent", ShadowToast.getTextOfLatestToast());

        api.handleError(-9, "请先完成实名认证", host, callback);
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(PcCertificationActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Reset so the null check below proves that -30 itself showed no toast.
        ShadowToast.reset();
        api.handleError(-30, "今日领取次数已用完", host, callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(StartApp.hasText(dialog, "今日领取次数已用完"));
        assertTrue(StartApp.hasText(dialog, host.getString(com.a3733.zyy.R.string.got_it)));
        assertNull("-30 explains in the dialog only", ShadowToast.getTextOfLatestToast());

        // Code 0 goes through its own callback, so it never enters the failed list.
        api.handleError(0, "不显示", host, new ResponseCallback<Object>() {
            @Override
            public boolean shouldShowError() {
                return false;
            }

            @Override
            public void onError(int status, String errorInfo) {
            }

            @Override
            public void onSuccess(Object info) {
            }
        });
        assertNull("a caller that hides errors gets no toast", ShadowToast.getTextOfLatestToast());

        // Logging in first makes the logout by -11 observable.
        StartApp.login("player01", "cloud123");
        api.handleError(-11, "账号已注销", host, callback);
        // Lets pending work run before the logout and the finishing are checked.
        StartApp.idle();
        assertFalse("logged out", UserManager.getInstance().isLoggedIn());
        assertTrue("the screen closes", host.isFinishing());
        assertEquals(PcLoginActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Exactly the four codes sent through the shared callback, in order; the hidden-error call
        // used another callback.
        assertEquals(java.util.Arrays.asList(-1, -9, -30, -11), failed);
    }
}
