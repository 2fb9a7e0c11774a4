/*
 * Exercises the login screen as a whole flow and then through its checks. It extends
 * MainScreenTest, whose server and main fields it uses. The first test opens the mine tab, taps
 * the user card, logs in with the SMS code the stub server recorded and waits for the mine tab to
 * show the account. The second test drives the empty-code, short-password and unticked-agreement
 * checks, showing that no login request leaves until the agreement is accepted. The third resets a
 * password through the forgot-password screen and logs in with the new one. type and tap are
 * package-visible static helpers.
 */
package com.a3733.pccloud.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.a3733.pccloud.ui.PcCloudMainActivity;
import com.a3733.zyy.MainScreenTest;
import com.a3733.zyy.R;
import com.a3733.zyy.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.settings.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the launcher, the mine tab's user card opens the login (one-key login is
 * not there, so the SMS-code screen); the user logs in with the code the server sent and the mine tab
 * shows the account. Then the checks of the login screen: an empty code, a short password, the
 * agreement unticked.
 */
@RunWith(RobolectricTestRunner.class)
public class PcLoginJobTest extends MainScreenTest {

    @Test
    public void mineCardOpensSmsLoginAndShowsTheAccount() throws Exception {
        View mine = openMineTab();
        assertTrue(StartApp.visibleTexts(mine).contains("登录/注册"));
        // While logged out, which the 登录/注册 text confirms, tapping the card starts
        // PcLoginActivity.
        tap(StartApp.find(mine, "clUserInfo"));
        Intent next = StartApp.waitForNextActivity(main, 5000);
        assertNotNull("the login screen opens", next);
        assertEquals(PcLoginActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric only records the started intent, so the login screen is built from that
        // intent by hand to keep its extras.
        Activity login = Robolectric.buildActivity(PcLoginActivity.class, next).setup().get();
        View root = login.getWindow().getDecorView();
        String phone = "13800000001";
        type(root, "etPhone", phone);
        tap(StartApp.find(root, "btnGetCode"));
        // lastCode reads the code the stub server issued for this phone, so the test types the
        // same code the server will check.
        assertTrue("a code is sent", StartApp.waitUntil(() -> server.lastCode(phone) != null, 15000));
        // type 1 is the login code; the reset flow below expects 2.
        assertEquals("1", server.last("user/user/sendSms").get("type"));
        type(root, "etSecurityCode", server.lastCode(phone));
        ((CheckBox) StartApp.find(root, "cbCheck")).setChecked(true);
        tap(StartApp.find(root, "btnLogin"));
        // Success is seen as the screen finishing with RESULT_OK and UserManager reporting a
        // login.
        assertTrue("the login screen closes", StartApp.waitUntil(login::isFinishing, 15000));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, server.last("user/user/login").get("phone"));
        assertTrue(UserManager.getInstance().isLoggedIn());

        // 账号：player01 shows that this phone's account on the stub server is player01.
        assertTrue("the mine tab shows the account", StartApp.waitUntil(
                () -> StartApp.visibleTexts(mine).contains("账号：player01"), 15000));
    }

    @Test
    public void loginChecksCodePasswordAndAgreement() throws Exception {
        PcLoginActivity login = Robolectric.buildActivity(PcLoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        View btnLogin = StartApp.find(root, "btnLogin");
        // The button is disabled while the fields are empty, so the empty-code check is reached by
        // calling login() directly.
        assertFalse("login waits for the fields", btnLogin.isEnabled());

        type(root, "etPhone", "13800000001");
        login.login();
        assertEquals(login.getString(R.string.security_code), ShadowToast.getTextOfLatestToast());

        // tvMode switches to password login, where etPhone takes the user name.
        tap(StartApp.find(root, "tvMode"));
        type(root, "etPhone", "player01");
        // Five characters, one fewer than the six the expected message names.
        type(root, "etPassword", "12345");
        tap(btnLogin);
        assertEquals(login.getString(R.string.the_password_cannot_be_less_than_6_digits),
                ShadowToast.getTextOfLatestToast());

        type(root, "etPassword", "cloud123");
        tap(btnLogin);
        // With cbCheck still unticked, the tap shows the agreement dialog. The null from
        // server.last proves no login request was sent.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue("the agreement is asked for first", agreement.isShowing());
        assertNull(server.last("user/user/login"));
        // btnGotIt accepts the agreement and the login goes ahead without another tap on btnLogin.
        tap(StartApp.find(agreement.getWindow().getDecorView(), "btnGotIt"));
        assertTrue("agreeing logs in", StartApp.waitUntil(login::isFinishing, 15000));
        assertEquals("player01", server.last("user/user/login").get("username"));
    }

    /** Forgot password from the login screen, then the new password logs in. */
    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        PcLoginActivity login = Robolectric.buildActivity(PcLoginActivity.class).setup().get();
        View loginRoot = login.getWindow().getDecorView();
        String phone = "13800000002";
        type(loginRoot, "etPhone", phone);
        // The phone typed on the login screen is carried to the reset screen's etPhone, as checked
        // below.
        tap(StartApp.find(loginRoot, "btnForgotPassword"));
        // getNextStartedActivity takes the recorded intent, and the reset screen is built from it
        // by hand.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("the reset screen opens", next);
        Activity reset = Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get();
        View root = reset.getWindow().getDecorView();
        assertEquals(phone, ((TextView) StartApp.find(root, "etPhone")).getText().toString());

        tap(StartApp.find(root, "btnGetCode"));
        assertTrue("a code is sent", StartApp.waitUntil(() -> server.lastCode(phone) != null, 15000));
        // type 2 marks the code as one for resetting a password.
        assertEquals("2", server.last("user/user/sendSms").get("type"));
        type(root, "etSecurityCode", server.lastCode(phone));
        type(root, "etPassword", "12345");
        tap(StartApp.find(root, "btnOk"));
        // A short new password is reported as an error on the field, not as a toast, and
        // resetPassword is not called.
        assertEquals(reset.getString(R.string.the_new_password_cannot_be_less_than_6_digits),
                String.valueOf(((TextView) StartApp.find(root, "etPassword")).getError()));
        assertNull(server.last("cloud/user/resetPassword"));

        type(root, "etPassword", "newpass88");
        tap(StartApp.find(root, "btnOk"));
        assertTrue("the reset screen closes", StartApp.waitUntil(reset::isFinishing, 15000));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The login screen built earlier still exists under the finished reset screen, so the test
        // goes back to it to use the new password.
        tap(StartApp.find(loginRoot, "tvMode"));
        type(loginRoot, "etPhone", phone);
        type(loginRoot, "etPassword", "newpass88");
        ((CheckBox) StartApp.find(loginRoot, "cbCheck")).setChecked(true);
        tap(StartApp.find(loginRoot, "btnLogin"));
        assertTrue("the new password logs in", StartApp.waitUntil(login::isFinishing, 15000));
    }

    private View openMineTab() throws Exception {
        PcCloudMainActivity m = (PcCloudMainActivity) main;
        // Index 3 is the mine tab; idle lets its fragment create a view before getView is read.
        m.getBinding().tabGroup.setCheck(3);
        StartApp.idle();
        View mine = m.getMineFragment().getView();
        assertNotNull("the mine tab shows", mine);
        return mine;
    }

    /**
     * setText is followed by idle so any work the text change posts, such as enabling btnLogin,
     * has run before the next step.
     */
    static void type(View root, String idName, String text) {
        ((TextView) StartApp.find(root, idName)).setText(text);
        StartApp.idle();
    }

    /** A tap after the screen's guard against repeated taps has passed. */
    static void tap(View view) {
        // Every tap pays 1100 ms, which spaces consecutive taps in one test beyond the guard.
        StartApp.sleep(1100);
        view.performClick();
        StartApp.idle();
    }
}
