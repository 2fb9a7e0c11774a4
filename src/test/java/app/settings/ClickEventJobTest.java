/*
 * Uses the main screen from MainScreenTest to tap a home section's more entry and checks two
 * effects. First, the list activity must start with the section's id 11 and its title. Second, a
 * click event must reach the stub server. The form that was sent is compared with ClickEventApi's
 * shared instance: its wrapped key and iv must match. The data field is opened with
 * AesDeflateCodec using the client's raw key and iv, then parsed as JSON so the click id and time
 * can be read.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.a3733.pccloud.ui.home.PcMoreGameListActivity;
import com.a3733.zyy.StartApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import api.ClickEventApi;
import app.crypto.AesDeflateCodec;
import com.a3733.zyy.MainScreenTest;
import stubserver.StubServer;

import static com.a3733.pccloud.ui.home.PcHomeJobTest.clickable;
import static com.a3733.pccloud.ui.home.PcHomeJobTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * With click events on in the server's settings, the
 * "more" entry of a home section opens the section's full list, and the tap goes to
 * click/click/clickEvent as the code sends it: the form holds only code 112, the data (deflated,
 * AES-encrypted, Base64) and the RSA-wrapped key and iv. The server can't unwrap the key (it has no
 * private key), so the data is opened here with the client's own key and iv.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickEventJobTest extends MainScreenTest {

    @Test
    public void sectionMoreOpensItsListAndSendsTheClickEvent() throws Exception {
        View root = main.getWindow().getDecorView();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("热门推荐"), 15000));
        // No event may exist before the tap, so the one found later is known to come from the tap.
        assertNull("nothing tapped, no click event", server.last("click/click/clickEvent"));

        // In seconds to match click_time, and taken before the tap, so the sent time must fall
        // between this value and the check.
        long before = System.currentTimeMillis() / 1000;
        clickable(findText(root, "更多")).performClick();
        Intent more = StartApp.waitForNextActivity(main, 5000);
        assertEquals(PcMoreGameListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("11", more.getStringExtra("id"));
        assertEquals("热门推荐", more.getStringExtra("title"));

        assertTrue("the tap is sent", StartApp.waitUntil(() -> server.last("click/click/clickEvent") != null, 15000));
        StubServer.Received sent = server.last("click/click/clickEvent");
        assertEquals("112", sent.get("code"));
        // click_id must be absent from the plain form; it is read from the decrypted data below.
        assertNull("the fields travel only inside the data", sent.get("click_id"));
        ClickEventApi client = ClickEventApi.getInstance();
        assertEquals(client.encryptedKey, sent.get("key"));
        assertEquals(client.encryptedIv, sent.get("iv"));
        JsonObject event = JsonParser.parseString(
                AesDeflateCodec.decryptAndInflate(sent.get("data"), client.aesKey, client.aesIv)).getAsJsonObject();
        assertEquals("home_section_11", event.get("click_id").getAsString());
        // For example, if the clock reads 5,000 ms at the tap, before is 5; a time sent in
        // milliseconds would be about 5,000 and fail the upper bound.
        long time = event.get("click_time").getAsLong();
        assertTrue("the time is in seconds", time >= before && time <= System.currentTimeMillis() / 1000);
    }
}
