/*
 * Extends CloudPlayTestBase, which supplies server, service, startLoggedIn, shown, text and
 * waitForStart, to check links that ExternalLaunchActivity handles while the app is already
 * running. Each test marks the activity as not its task's root before setup, and the activity is
 * then expected to act on the link itself and finish. The first test expects the link for game 103
 * to start cloud play and show the queue dialog with the game's name. The second starts the app
 * through its splash and expects a detail link to open game 104's page.
 */
package com.a3733.cwbgamebox.ui.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.a3733.cwbgamebox.widget.dialog.HmyQueueDialog;
import com.a3733.lib_solvevia.CloudPlayTestBase;
import com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity;
import com.a3733.zyy.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game's home-screen shortcut link (a3733cloud://launch, ac=103) starts its cloud play. */
@RunWith(RobolectricTestRunner.class)
public class ExternalLaunchTest extends CloudPlayTestBase {

    @Test
    public void shortcutLinkQueuesTheGame() throws Exception {
        startLoggedIn();
        // With 50 players ahead, the start ends in the queue dialog that the test checks.
        service.setQueueAhead(50);
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("a3733cloud://launch?inl=true&gameName=赤焰赛道&ei=103&ci=150&ac=103&isSteam=false"))
                .setPackage(app.getPackageName());
        // A VIEW intent for this package must resolve to ExternalLaunchActivity, so the link
        // reaches it and no other activity.
        assertEquals(ExternalLaunchActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // The app runs (its main screen is below): the link is handled here, not through the launcher.
        ActivityController<ExternalLaunchActivity> controller = Robolectric.buildActivity(ExternalLaunchActivity.class, link);
        // The flag is set on the created activity before setup, so it is already in place when the
        // lifecycle runs.
        shadowOf(controller.get()).setIsTaskRoot(false);
        Activity launch = controller.setup().get();
        // Once it has handled the link, the entry activity must finish itself.
        assertTrue(launch.isFinishing());
        assertEquals("赤焰赛道", text(shown(HmyQueueDialog.class).getWindow().getDecorView(), "tvTitle"));
        assertEquals("103", server.last("cloud/sdk/init").get("game_id"));
    }

    /** A link for another page (ac=1000, a game's detail) while only the main screen is up opens that page. */
    @Test
    public void linkForAnotherPageOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = StartApp.launch(app);
        StartApp.acceptPrivacy(ShadowDialog.getLatestDialog());
        Intent main = StartApp.waitForNextActivity(splash, 15000);
        // The main screen is built but not kept; it only has to exist beneath the link.
        Robolectric.buildActivity(StartApp.activityClass(main), main).setup();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("a3733cloud://launch?ac=1000&ei=104"))
                .setPackage(app.getPackageName());
        ActivityController<ExternalLaunchActivity> controller = Robolectric.buildActivity(ExternalLaunchActivity.class, link);
        shadowOf(controller.get()).setIsTaskRoot(false);
        assertTrue(controller.setup().get().isFinishing());
        // ei=104 must become the detail page's id extra.
        assertEquals("104", waitForStart(PcCloudGameDetailActivity.class).getStringExtra("id"));
    }
}
