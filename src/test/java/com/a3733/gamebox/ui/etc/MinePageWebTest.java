package com.a3733.gamebox.ui.etc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.zyy.MainScreenTest;
import com.a3733.zyy.StartApp;

import org.junit.Before;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** For the web-page job tests that start on the mine tab, as the seed player. */
public abstract class MinePageWebTest extends MainScreenTest {

    protected View root;

    @Before
    public void openMinePage() {
        root = main.getWindow().getDecorView();
        // Logged in before the tab opens, so the mine page loads for the seed player.
        StartApp.login("player01", "cloud123");
        StartApp.sleep(1100);
        ((ViewGroup) StartApp.find(root, "rbTab4")).getChildAt(0).performClick();
        // The VIP offer text shows the page has finished loading.
        assertTrue("the mine page shows the VIP offer", StartApp.waitUntil(
                () -> StartApp.visibleTexts(root).contains("开通会员，畅玩不排队"), 15000));
    }

    /** A tap on the mine page after its guard against repeated taps has passed. */
    protected void tap(String idName) {
        StartApp.sleep(1100);
        StartApp.find(root, idName).performClick();
        StartApp.idle();
    }

    /** The page a tap on the mine page opened, started as Android starts it. */
    protected WebViewActivity nextPage(Activity from) {
        // Pops the started intent, so each call takes the next page.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a web page opens", intent);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }
}
