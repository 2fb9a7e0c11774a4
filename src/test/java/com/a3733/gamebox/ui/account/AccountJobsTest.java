/*
 * Exercises the login screen and certification screens on top of MainScreenTest, which supplies
 * the server field. The password-login test steps through each field check, then the agreement
 * dialog and a sent login. A second login screen then fills the name and password from the saved
 * account list. The certification test first meets a logged-out user and is sent to
 * PcLoginActivity. After logging in, it sees the submit check of AuthStatusActivity and the first
 * check of AuthenticationActivity. The tap helper at the end spaces clicks and drains the main
 * looper after each.
 */
package com.a3733.gamebox.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.a3733.pccloud.ui.mine.PcLoginActivity;
import com.a3733.zyy.MainScreenTest;
import com.a3733.zyy.R;
import com.a3733.zyy.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Password login (the name and password checks, the agreement), the login history it
 * keeps (the account list under the name field), WeChat sign-in (cancelled by its stand-in), one-key login (not on this machine, so the
 * login a screen asks for falls back to the SMS-code screen) and picture certification (the
 * checks before any upload) with the two-photo form's first check.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends MainScreenTest {

    @Test
    public void passwordLoginChecksThenHistoryRefillsTheAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        TextView name = (TextView) StartApp.find(root, "etUsername");
        TextView password = (TextView) StartApp.find(root, "etPassword");
        View btnLogin = StartApp.find(root, "btnLogin");
        // No account has been saved yet, so the history button is hidden; it only shows on the
        // second screen, after this test's login.
        assertEquals(View.GONE, StartApp.find(root, "btnUserSelector").getVisibility());

        // WeChat sign-in is not on this machine: its stand-in answers as cancelled.
        tap(StartApp.find(root, "btnTPLoginWechat"));
        // The toast shows the cancel text, and no login request has reached the server.
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/user/login"));

        // Each tap stops at the first failing check and puts its message in the field's error:
        // empty name, then "play1" (5 characters, under 6), then empty password, then "cloud" (5,
        // under 6). Only the fully valid pair goes on.
        tap(btnLogin);
        // String.valueOf turns the error CharSequence into text, giving "null" when no error is
        // set, so the comparison cannot throw.
        assertEquals(login.getString(R.string.enter_one_user_name), String.valueOf(name.getError()));
        name.setText("play1");
        tap(btnLogin);
        assertEquals(login.getString(R.string.user_name_cannot_be_less_than_6_characters), String.valueOf(name.getError()));
        name.setText("player01");
        tap(btnLogin);
        assertEquals(login.getString(R.string.please_input_a_password), String.valueOf(password.getError()));
        password.setText("cloud");
        tap(btnLogin);
        assertEquals(login.getString(R.string.the_password_cannot_be_less_than_6_digits), String.valueOf(password.getError()));
        password.setText("cloud123");
        tap(btnLogin);
        // The agreement box is still unticked, so the valid pair raises the agreement dialog
        // instead of sending a login.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue("the agreement is asked for first", agreement.isShowing());
        assertNull(server.last("user/user/login"));

        // Agreeing in the dialog ticks the box and logs in.
        tap(StartApp.find(agreement.getWindow().getDecorView(), "btnGotIt"));
        assertTrue(((CheckBox) StartApp.find(root, "cbCheck")).isChecked());
        // Finishing waits for the server's answer to the login, so it is polled for up to 15 s.
        assertTrue("the login screen closes", StartApp.waitUntil(login::isFinishing, 15000));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The password reaches the server exactly as typed.
        assertEquals("cloud123", server.last("user/user/login").get("password"));

        // Next time the account is in the list under the name field; picking it fills the name and the saved password.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root2 = again.getWindow().getDecorView();
        View selector = StartApp.find(root2, "btnUserSelector");
        // A new screen shows the history button, because the login above saved the account.
        assertEquals(View.VISIBLE, selector.getVisibility());
        ((TextView) StartApp.find(root2, "etUsername")).setText("");
        ((TextView) StartApp.find(root2, "etPassword")).setText("");
        // Both fields were emptied first, so the values checked below can only come from picking
        // the row.
        tap(selector);
        // The latest popup of the application is the history list opened by the tap.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the history list opens", popup != null && popup.isShowing());
        // find returns the first row, which is player01's, since only that account has logged in.
        View row = StartApp.find(popup.getContentView(), "rl_layoutItem");
        assertEquals("player01", ((TextView) StartApp.find(row, "tvUser")).getText().toString());
        row.performClick();
        StartApp.idle();
        assertEquals("player01", ((TextView) StartApp.find(root2, "etUsername")).getText().toString());
        assertEquals("cloud123", ((TextView) StartApp.find(root2, "etPassword")).getText().toString());
    }

    @Test
    public void pictureCertificationAsksForLoginThenForPhoto() {
        AuthStatusActivity auth = Robolectric.buildActivity(AuthStatusActivity.class).setup().get();
        View commit = StartApp.find(auth.getWindow().getDecorView(), "tvCommit");
        tap(commit);
        // Without a logged-in user, the commit tap starts a login screen; one-key login is not
        // available here, so it is the PcLoginActivity screen.
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertNotNull("one-key login is not here: the SMS-code login opens", next);
        assertEquals(PcLoginActivity.class.getName(), next.getComponent().getClassName());

        StartApp.login("player01", "cloud123");
        // A new instance after login, so that the status is loaded for the logged-in user.
        auth = Robolectric.buildActivity(AuthStatusActivity.class).setup().get();
        View root = auth.getWindow().getDecorView();
        String submit = auth.getString(R.string.submit_certification);
        // The submit text only shows once the status has loaded, so its presence among the visible
        // texts marks that point.
        assertTrue("the status is loaded", StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains(submit), 15000));
        // Committing without a picture stops at the toast, and no certification request is sent.
        tap(StartApp.find(root, "tvCommit"));
        assertEquals(auth.getString(R.string.click_upload_id_card), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/user/imgCertification"));

        // The two-photo form: the photo of the holder is asked for first.
        AuthenticationActivity two = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // The two-photo form's first check asks for the photo of the holder.
        tap(StartApp.find(two.getWindow().getDecorView(), "tvCommit"));
        assertEquals(two.getString(R.string.please_upload_the_photo_of_id_witness), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits 1100 ms so that taps in a row are more than a second apart. After the click, it runs
     * the main looper so the click's work is done before the caller checks anything.
     */
    static void tap(View view) {
        StartApp.sleep(1100);
        view.performClick();
        StartApp.idle();
    }
}
