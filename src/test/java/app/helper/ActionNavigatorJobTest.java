/*
 * Checks how server-supplied actions become screen changes. One test taps a row of the mine tab's
 * list, which is built from the stub server's data, and expects the collection page to start. The
 * other test, while logged out, passes BeanAction objects parsed from JSON to
 * ActionNavigator.handleAction on a bare host activity. setUp points api.url at a fresh stub
 * server before each test, and tearDown clears it, stops the server and ends the main screen if
 * one was built.
 */
package app.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.a3733.gamebox.bean.BeanAction;
import com.a3733.pccloud.ui.mine.PcCollectionActivity;
import com.a3733.zyy.StartApp;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.settings.UserManager;
import stubserver.StubServer;

import static com.a3733.pccloud.ui.home.PcHomeJobTest.clickable;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The actions the server hands the app open their screens: a row of the mine tab's
 * function list (from the server) opens its page; then the routing rules: an unknown action does
 * nothing, a login-needed action asks a logged-out user to log in, an app link to an app that is not
 * installed explains instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionNavigatorJobTest {

    private StubServer server;
    private ActivityController<? extends Activity> mainScreen;

    @Before
    public void setUp() {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void mineFunctionRowOpensItsPage() throws Exception {
        Intent next = StartApp.launchToMainScreen();
        StartApp.login("player01", "cloud123");
        mainScreen = Robolectric.buildActivity(StartApp.activityClass(next), next).setup();
        Activity main = mainScreen.get();
        View root = main.getWindow().getDecorView();
        StartApp.sleep(1100);
        ((ViewGroup) StartApp.find(root, "rbTab4")).getChildAt(0).performClick();
        assertTrue("the mine tab lists its functions", StartApp.waitUntil(
                () -> StartApp.visibleTexts(root).contains("我的收藏"), 15000));
        // Clearing the record of started activities means the next wait sees only what the tap
        // starts, and none of the start-up activities.
        shadowOf(main).clearNextStartedActivities();

        clickable(findText(root, "我的收藏")).performClick();
        Intent opened = StartApp.waitForNextActivity(main, 5000);
        assertNotNull("a page opens", opened);
        assertEquals(PcCollectionActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void routingRules() {
        // Being logged out is what makes code 2002 route to login instead of to its page.
        UserManager.getInstance().logout(null);
        // A plain AppCompatActivity hosts the calls, so any activity started afterwards comes from
        // handleAction alone.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The next started activity is read at once, so an unknown code must start nothing, even
        // with an extra id given.
        ActionNavigator.handleAction(host, action("{action_code: 9999, extra_id: '104'}"));
        assertNull("an unknown action does nothing", shadowOf(host).getNextStartedActivity());

        // Code 2002 is the collection action, as the assertion message says; logged out, it must
        // start the login screen instead.
        ActionNavigator.handleAction(host, action("{action_code: 2002}"));
        Intent login = StartApp.waitForNextActivity(host, 5000);
        assertNotNull("logged out, the collection asks to log in", login);
        assertTrue(login.toString(), login.getComponent().getClassName().endsWith("LoginActivity"));

        // Code 59 carries an encoded web address, a package that is not installed, a button text
        // and a description; the dialog must show the description.
        ActionNavigator.handleAction(host, action("{action_code: 59, web_url: 'https%3A%2F%2Fexample.invalid%2F',"
                + " app_package_name: 'com.example.notinstalled', text1: '打开伙伴应用', describe: '请先安装伙伴应用'}"));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue("an app that is not installed is explained", info.isShowing()
                && StartApp.hasText(info, "请先安装伙伴应用"));
        // No activity starts for this action, neither the app nor the web address; only the dialog
        // appears.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Gson reads this relaxed JSON, with unquoted names and single quotes, into a BeanAction;
     * fields missing from the text are not set by Gson.
     */
    private static BeanAction action(String json) {
        return new Gson().fromJson(json, BeanAction.class);
    }
}
