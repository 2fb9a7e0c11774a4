/*
 * Cloud-plays the Steam game 104 twice against the stub server and its play service. The first
 * time no account is stored, so a bind dialog takes one. That account is saved to the
 * SteamAccountStore and passed to the started instance as Base64-encoded JSON. After leaving the
 * queue, the second play offers the stored account in a select dialog. Submitting it sends a
 * second init request.
 */
package com.a3733.pccloud.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.a3733.cwbgamebox.widget.dialog.HmyQueueDialog;
import com.a3733.cwbgamebox.widget.dialog.NewCommonDialog;
import com.a3733.lib_solvevia.CloudPlayTestBase;
import com.a3733.zyy.StartApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.steam.SteamAccountStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cloud play of a Steam game: bind an account when there is none (it reaches the game's instance), pick one when there are. */
@RunWith(RobolectricTestRunner.class)
public class SteamAccountPlayTest extends CloudPlayTestBase {

    @Test
    public void steamGameAsksForAnAccountThenOffersIt() throws Exception {
        Activity detail = openDetail(startLoggedIn(), "104");
        // Sets 50 players ahead so a queue forms and its dialog is shown.
        service.setQueueAhead(50);
        View play = StartApp.find(detail.getWindow().getDecorView(), "tvBtn");
        play.performClick();

        View bind = shown(SteamAccountBindDialog.class).getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(bind).contains("绑定Steam账号"));
        ((EditText) StartApp.find(bind, "etAccount")).setText("steamfan");
        ((EditText) StartApp.find(bind, "etPassword")).setText("pw12345");
        StartApp.find(bind, "tvSure").performClick();

        View queue = shown(HmyQueueDialog.class).getWindow().getDecorView();
        assertEquals("雾林传说", text(queue, "tvTitle"));
        // The init request that opens the queue carries the game id that was picked.
        assertEquals("104", server.last("cloud/sdk/init").get("game_id"));
        // Binding stores exactly one account, which the select dialog later lists.
        assertEquals(1, SteamAccountStore.INSTANCE.getAccounts().size());
        // The account reaches the game: the instance is started with it (Base64 JSON in startAppParams).
        JSONObject extra = service.instanceExtra("cid-1").getJSONObject("stringExtra");
        // Decodes startAppParams from Base64, then parses the UTF-8 text as JSON holding the
        // account and password.
        JSONObject account = new JSONObject(new String(Base64.decode(extra.getString("startAppParams"), Base64.DEFAULT), "UTF-8"));
        assertEquals("steamfan", account.getString("account"));
        assertEquals("pw12345", account.getString("password"));

        // Out of the queue, and again: the stored account is offered.
        StartApp.find(queue, "ivClose").performClick();
        // Leaving the queue asks first; only the dialog titled with the leave text is confirmed.
        StartApp.find(shown(NewCommonDialog.class, "退出排队").getWindow().getDecorView(), "tvSure").performClick();
        StartApp.sleep(1000); // the button takes one tap a second
        play.performClick();
        Dialog select = shown(SteamAccountSelectDialog.class);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) StartApp.find(select.getWindow().getDecorView(), "mRecyclerView");
        // The one bound account is the only row offered.
        assertEquals(1, list.getAdapter().getItemCount());
        StartApp.find(select.getWindow().getDecorView(), "tvSubmit").performClick();
        // Counts every init request received: the first came from the bind, so 2 means the chosen
        // account started a new one.
        assertTrue(StartApp.waitUntil(() -> server.received().stream().filter(r -> r.path.equals("cloud/sdk/init")).count() == 2, 10000));
        shown(HmyQueueDialog.class);
    }
}
