/*
 * Robolectric tests of the PC account screens: the nickname, binding a box account by SMS code,
 * real-name certification, and binding and unbinding WeChat. They use the stub `server` that
 * MainScreenTest provides. Each test logs in through the @Before, opens a screen directly, and
 * moves through its fields and dialogs with tap(), which waits past the repeated-tap guard, clicks
 * and then drains the main looper. Results are read from field errors, toasts, visible texts and
 * the last request the stub recorded for a path. Where an empty field is tested, the test first
 * asserts that no request was sent and only then fills the field in.
 */
package com.a3733.pccloud.ui.mine.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.a3733.zyy.MainScreenTest;
import com.a3733.zyy.R;
import com.a3733.zyy.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile (the nickname), account and security (bind a box account with an SMS
 * code) and real-name certification with its empty-field checks, for a logged-in player.
 */
@RunWith(RobolectricTestRunner.class)
public class PcAccountJobsTest extends MainScreenTest {

    /** The app starts from the launcher, then player01 logs in with the password login's call. */
    @Before
    public void logIn() {
        // JUnit runs the superclass's @Before methods first, so the app has already started when
        // this login happens.
        StartApp.login("player01", "cloud123");
    }

    @Test
    public void certificationChecksFieldsThenCertifies() {
        Activity safe = Robolectric.buildActivity(PcAccountSafeActivity.class).setup().get();
        tap(StartApp.find(safe.getWindow().getDecorView(), "itemCertification"));
        // The certification item starts an activity and does not show a dialog, so the test takes
        // the started intent from the shadow and builds that screen itself.
        Intent next = shadowOf(safe).getNextStartedActivity();
        assertNotNull("the certification screen opens", next);
        Activity cert = Robolectric.buildActivity(activity(next), next).setup().get();
        View root = cert.getWindow().getDecorView();
        TextView name = (TextView) StartApp.find(root, "etRealName");
        TextView id = (TextView) StartApp.find(root, "etIdCard");

        // The first tap is made with both fields empty, and only the name field reports an error.
        tap(StartApp.find(root, "btnOk"));
        assertEquals(cert.getString(R.string.please_enter_your_real_name), String.valueOf(name.getError()));
        name.setText("林云");
        tap(StartApp.find(root, "btnOk"));
        // With a name but no ID number the ID field reports the error instead; the assertNull then
        // confirms that neither invalid tap reached the server.
        assertEquals(cert.getString(R.string.please_enter_your_id_number), String.valueOf(id.getError()));
        assertNull(server.last("user/user/certification"));

        id.setText("11010519900307123X");
        tap(StartApp.find(root, "btnOk"));
        // The screen finishing is the sign that the certification request succeeded; the wait
        // covers its round trip.
        assertTrue("the screen closes", StartApp.waitUntil(cert::isFinishing, 15000));
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("林云", server.last("user/user/certification").get("realName"));
    }

    @Test
    public void boxAccountIsBoundWithTheCodeSent() {
        Activity safe = Robolectric.buildActivity(PcAccountSafeActivity.class).setup().get();
        tap(StartApp.find(safe.getWindow().getDecorView(), "itemBind3733"));
        // Binding happens in a dialog on the same screen, so the latest dialog is the one to work
        // in.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the bind dialog opens", dialog.isShowing());
        View root = dialog.getWindow().getDecorView();

        // An empty phone number is reported by a toast here, not as a field error as on the
        // certification screen.
        tap(StartApp.find(root, "tvSubmit"));
        assertEquals(safe.getString(R.string.please_enter_your_mobile_number), ShadowToast.getTextOfLatestToast());

        String phone = "13900000088";
        ((TextView) StartApp.find(root, "etPhone")).setText(phone);
        tap(StartApp.find(root, "btnGetCode"));
        // The stub records the code it issued for each number, and the test types that code back
        // in place of a real SMS.
        assertTrue("a code is sent", StartApp.waitUntil(() -> server.lastCode(phone) != null, 15000));
        ((TextView) StartApp.find(root, "etSecurityCode")).setText(server.lastCode(phone));
        tap(StartApp.find(root, "tvSubmit"));
        assertTrue("the dialog closes", StartApp.waitUntil(() -> !dialog.isShowing(), 15000));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, server.last("user/user/bindBoxAccount").get("mobile"));
    }

    @Test
    public void profileRefusesEmptyNicknameThenShowsTheNewOne() {
        Activity profile = Robolectric.buildActivity(PcMyProfileActivity.class).setup().get();
        View screen = profile.getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(screen).contains("player01"));
        tap(StartApp.find(screen, "itemNickname"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        TextView edit = (TextView) StartApp.find(root, "edtNickname");

        // Clears the nickname that was filled in beforehand so the empty case is what gets tested.
        edit.setText("");
        tap(StartApp.find(root, "btnCommit"));
        assertEquals(profile.getString(R.string.nickname_cannot_be_empty), String.valueOf(edit.getError()));
        // An empty nickname must not send a changeInfo request.
        assertNull(server.last("cloud/user/changeInfo"));

        edit.setText("云游侠");
        tap(StartApp.find(root, "btnCommit"));
        assertTrue("the profile shows the new nickname", StartApp.waitUntil(
                () -> StartApp.visibleTexts(screen).contains("云游侠"), 15000));
        // A successful change also closes the nickname dialog.
        assertFalse(dialog.isShowing());
        assertEquals("云游侠", server.last("cloud/user/changeInfo").get("nickname"));
    }

    /** From 账号与安全: a bound WeChat is unbound once the account's password is given. */
    @Test
    public void weChatIsUnboundWithThePassword() {
        Activity safe = Robolectric.buildActivity(PcAccountSafeActivity.class).setup().get();
        View screen = safe.getWindow().getDecorView();
        // WeChat hands its sign-in code back as WXEntryActivity posts it (no WeChat app here).
        bus.RxBus.getDefault().post(new cloud.obrodex.ItemInfo("wx-code"));
        // The joined list of texts is searched as one string, so the name matches even when it is
        // part of a longer text.
        assertTrue("WeChat is bound", StartApp.waitUntil(
                () -> StartApp.visibleTexts(screen).toString().contains("微信用户"), 15000));

        tap(StartApp.find(screen, "itemWxUnBind"));
        // Unbinding first asks for confirmation in an AlertDialog, and its positive button leads
        // on to the password dialog.
        assertTrue(StartApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog, 15000));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the password dialog show before it is taken as the latest dialog.
        StartApp.idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        View root = ask.getWindow().getDecorView();
        ((TextView) StartApp.find(root, "etPassword")).setText("cloud123");
        tap(StartApp.find(root, "btnCommit"));
        assertTrue("unbound", StartApp.waitUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The typed password is sent to wxUnbind exactly as entered.
        assertEquals("cloud123", server.last("api/user/wxUnbind").get("password"));
        // Once unbound, the WeChat item shows the set_binding text again.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(screen).contains(safe.getString(R.string.set_binding)), 15000));
    }

    /** From 账号与安全: WeChat's sign-in code, handed to the entry screen, binds WeChat through the server. */
    @Test
    public void weChatCodeIsBoundThroughTheServer() {
        Activity safe = Robolectric.buildActivity(PcAccountSafeActivity.class).setup().get();
        View screen = safe.getWindow().getDecorView();
        // Builds the successful sign-in response that the WeChat SDK would deliver and passes it
        // to the entry activity's onResp.
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code";
        Robolectric.buildActivity(com.a3733.gamebox.wxapi.WXEntryActivity.class).setup().get().onResp(resp);
        assertTrue("WeChat is bound", StartApp.waitUntil(
                () -> StartApp.visibleTexts(screen).toString().contains("微信用户"), 15000));
        // The code from the response is forwarded to the server as wxCode.
        assertEquals("wx-code", server.last("api/user/wxBind").get("wxCode"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activity(Intent intent) {
        try {
            // activityClass can throw ClassNotFoundException; turning it into an AssertionError
            // fails the test without each test declaring the exception.
            return StartApp.activityClass(intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap after the screen's guard against repeated taps has passed. */
    private static void tap(View view) {
        // Waits 1100 ms, just past the one-second guard, so that consecutive taps in one test are
        // not swallowed; the idle afterwards runs what the click posted.
        StartApp.sleep(1100);
        view.performClick();
        StartApp.idle();
    }
}
