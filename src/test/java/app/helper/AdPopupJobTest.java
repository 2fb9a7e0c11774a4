package app.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.a3733.cwbgamebox.widget.dialog.CommonAdDialog;
import com.a3733.cwbgamebox.widget.dialog.NewCommonDialog;
import com.a3733.gamebox.widget.dialog.UpgradeDialog;
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity;
import com.a3733.pccloud.widget.TaskButton;
import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import com.a3733.zyy.MainScreenTest;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * On the main screen, once the update offer is closed, the home pop-up from the server
 * shows (its showing is reported); its button runs the pop-up's action (the game's detail page) and
 * closes it; then the activity pop-up shows, and a tap on its picture routes its action. The ad networks are absent: a reward ad gives no reward and asks the server for none.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPopupJobTest extends MainScreenTest {

    @Test
    public void homePopupShowsAfterTheUpdateOfferAndItsButtonOpensTheGame() throws Exception {

        assertTrue("the update is offered first", StartApp.waitUntil(
                () -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog, 15000));
        assertNull("no pop-up before the update offer is closed", server.last("cloud/index/getPopUp"));
        StartApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ivCancel").performClick();

        assertTrue("the home pop-up shows", StartApp.waitUntil(
                () -> ShadowDialog.getLatestDialog() instanceof NewCommonDialog
                        && ShadowDialog.getLatestDialog().isShowing(), 15000));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(StartApp.hasText(popup, "新人福利"));
        assertTrue(StartApp.hasText(popup, "新用户注册即送60分钟云玩时长，每日签到再领30分钟。"));
        assertEquals("1", server.last("cloud/index/getPopUp").get("box_position"));
        assertTrue("its showing is reported", StartApp.waitUntil(
                () -> server.last("v2024/index/popcloseLog") != null, 15000));
        assertEquals("301", server.last("v2024/index/popcloseLog").get("pop_id"));

        StartApp.find(popup.getWindow().getDecorView(), "tvSure").performClick();
        StartApp.idle();
        assertFalse("the pop-up closes", popup.isShowing());
        Intent detail = StartApp.waitForNextActivity(main, 5000);
        assertEquals(PcCloudGameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("id"));

        assertTrue("then the activity pop-up shows", StartApp.waitUntil(
                () -> ShadowDialog.getLatestDialog() instanceof CommonAdDialog
                        && ShadowDialog.getLatestDialog().isShowing(), 15000));
        Dialog activityPopup = ShadowDialog.getLatestDialog();
        assertTrue(StartApp.hasText(activityPopup, "7天内不再提示"));
        StartApp.find(activityPopup.getWindow().getDecorView(), "ivImage").performClick();
        StartApp.idle();
        assertFalse("a tap on its picture closes it", activityPopup.isShowing());
        detail = StartApp.waitForNextActivity(main, 5000);
        assertNotNull("and routes its action in place, the main screen being up", detail);
        assertEquals("101", detail.getStringExtra("id"));

        AtomicBoolean rewarded = new AtomicBoolean();
        TaskButton.Companion.showRewardAd(main, "1", "30", () -> {
            rewarded.set(true);
            return null;
        }, null);
        StartApp.waitUntil(() -> false, 500);
        assertFalse("no ad, no reward", rewarded.get());
        assertNull(server.last("cloud/CloudTask/reward"));
    }

    /** A pop-up of type 1 draws nothing of its own: the queue goes on to the next one, and reports once that one closes. */
    @Test
    public void aTypeOnePopupLetsTheNextOneShow() throws Exception {
        assertTrue(StartApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog, 15000));
        AtomicBoolean shown = new AtomicBoolean();
        answerPopups("{\"pop_id\":\"401\",\"type\":1,\"pop_type\":0},"
                + "{\"pop_id\":\"402\",\"type\":8,\"pop_type\":0,\"title\":\"周末加时\",\"txt1\":\"周末云玩时长翻倍。\"}", shown::set);

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue("the next pop-up shows", popup instanceof NewCommonDialog && popup.isShowing());
        assertTrue(StartApp.hasText(popup, "周末加时"));
        StartApp.find(popup.getWindow().getDecorView(), "tvSure").performClick();
        StartApp.idle();
        assertTrue("the queue reports it showed its pop-ups", shown.get());
    }

    /** A condition the server sends without a value holds, as an empty one does: the pop-up shows. */
    @Test
    public void aConditionWithoutValueLetsThePopupShow() throws Exception {
        assertTrue(StartApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog, 15000));
        answerPopups("{\"pop_id\":\"403\",\"type\":2,\"pop_type\":0,\"no_tip_text\":\"今日不再提示\","
                + "\"conditions\":[{\"condition_type\":2}]}", null);

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue("the pop-up shows", popup instanceof CommonAdDialog && popup.isShowing());
        assertTrue(StartApp.hasText(popup, "今日不再提示"));
    }

    /** Once-a-day pop-ups are counted each on its own: after one is shown and closed, another one still shows today. */
    @Test
    public void aShownOnceADayPopupDoesNotHoldBackAnother() throws Exception {
        assertTrue(StartApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog, 15000));
        answerPopups("{\"pop_id\":\"404\",\"type\":2,\"pop_type\":1,\"no_tip_text\":\"今日不再提示\"}", null);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue("the first pop-up shows", first instanceof CommonAdDialog && first.isShowing());
        StartApp.find(first.getWindow().getDecorView(), "ivClose").performClick();
        StartApp.idle();
        assertFalse(first.isShowing());

        answerPopups("{\"pop_id\":\"405\",\"type\":2,\"pop_type\":1,\"no_tip_text\":\"明日再看\"}", null);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue("the other pop-up shows too", second != first && second instanceof CommonAdDialog && second.isShowing());
        assertTrue(StartApp.hasText(second, "明日再看"));
    }

    /** Hands the pop-up answer with these configs to the app as its request for the pop-ups of a position does. */
    private void answerPopups(String configs, AdDialogManager.PopupResultListener listener) {
        com.a3733.cwbgamebox.bean.BeanIndexAdPop answer = new com.google.gson.Gson().fromJson(
                "{\"code\":1,\"data\":{\"popup_config\":[" + configs + "]}}", com.a3733.cwbgamebox.bean.BeanIndexAdPop.class);
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("box_position", "3");
        new AdPopupCallback(AdDialogManager.getInstance(), params, listener, main).onSuccess(answer);
        StartApp.idle();
    }
}
