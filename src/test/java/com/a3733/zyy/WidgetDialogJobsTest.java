/*
 * Exercises the app's dialogs against a StubServer that is started for each test. The privacy test
 * drives the dialog the launcher shows and checks that it blocks until the box is ticked. The
 * share test goes from launch to the game detail page and reads the private moreMenuPopup by
 * reflection to reach its content. It then waits for the server's share-info request and for the
 * ShareDialog, taps the copy item, and inspects the toast and the system clipboard. findText and
 * tap are local helpers, and tap waits past the tap guard before each click.
 */
package com.a3733.zyy;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The generic dialogs, as the program shows them: on the launcher the privacy tips refuse
 * "agree" until the agreement box is ticked. Share: from the more menu of the game
 * detail page of 雾林传说 (104) the share panel opens with the server's share info, and "copy link"
 * puts the link on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetDialogJobsTest {


    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void privacyTipsWantTheBoxTickedBeforeAgree() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = StartApp.launch(app);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy tips shown", privacy);
        View root = privacy.getWindow().getDecorView();
        // The expected title is a fixed prefix followed by the app_name resource, so it follows
        // any change to that resource.
        assertEquals("欢迎使用" + app.getString(R.string.app_name), StartApp.text(privacy, "tvTitle"));

        CheckBox box = (CheckBox) StartApp.find(root, "cbCheck");
        assertFalse(box.isChecked());
        // This first click goes through at once because it is meant to be refused; the later agree
        // uses tap, which waits past the guard, so the second click on the same view is not
        // swallowed.
        StartApp.find(root, "tvAgree").performClick();
        StartApp.idle();
        assertEquals("请您先阅读《用户协议》和《隐私协议》", ShadowToast.getTextOfLatestToast());
        assertTrue("the tips stay", privacy.isShowing());
        // No activity is recorded as started from the splash, so the refusal left the launch where
        // it was.
        assertNull(org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());

        box.setChecked(true);
        tap(StartApp.find(root, "tvAgree"));
        assertFalse("the tips close", privacy.isShowing());
    }

    @Test
    public void shareFromGameDetailCopiesTheLink() throws Exception {
        startApp();
        Activity detail = StartApp.openDetail("104", "雾林传说");
        Application app = RuntimeEnvironment.getApplication();

        tap(StartApp.find(detail.getWindow().getDecorView(), "ivMore"));
        // getDeclaredField searches only the detail activity's exact class, so this throws
        // NoSuchFieldException if the field is declared in a superclass instead.
        java.lang.reflect.Field f = detail.getClass().getDeclaredField("moreMenuPopup");
        f.setAccessible(true);
        // A PopupWindow has its own window, so its views are searched from its content view, not
        // from the activity's decor view.
        View menu = ((android.widget.PopupWindow) f.get(detail)).getContentView();
        tap(StartApp.find(menu, "tvShare"));
        assertTrue("the share info is asked for", StartApp.waitUntil(
                () -> server.last("cloud/common/shareInfo") != null, 15000));
        // The request's id parameter must be the game id of the detail page that was opened.
        assertEquals("104", server.last("cloud/common/shareInfo").get("id"));
        assertTrue("the share panel opens", StartApp.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The dialog must be both the latest one and showing, and its simple class name is
            // compared because the panel class is not referenced directly.
            return d != null && d.isShowing() && "ShareDialog".equals(d.getClass().getSimpleName());
        }, 15000));
        Dialog panel = ShadowDialog.getLatestDialog();
        String copy = app.getString(R.string.copy_link);
        // The list inside the panel fills in later, so the copy text is polled for rather than
        // expected at once.
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(panel.getWindow().getDecorView()).contains(copy), 5000));

        View item = findText(panel.getWindow().getDecorView(), copy);
        // Climbs from the matched text view to the direct child of the RecyclerView, so the tap
        // goes to the whole row rather than the inner text; if findText returns null, the loop
        // throws.
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        tap(item);
        assertEquals(app.getString(R.string.link_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied text must contain the server's base URL, so the link is built from what the
        // server sent.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(server.baseUrl()));
        assertFalse("the panel closes", panel.isShowing());
    }

    /** The first shown text view whose text is the given words. */
    private static View findText(View root, String words) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // whole and cannot yield a match.
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof android.widget.TextView
                && ((android.widget.TextView) root).getText().toString().equals(words)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            // Depth-first, in child order, so the first match in layout order wins.
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user starts the app and accepts the privacy tips; the main screen opens. */
    private void startApp() throws Exception {
        StartApp.launchToMainScreen();
    }

    /** A tap after the screen's one-second guard against repeated taps has passed. */
    private static void tap(View view) {
        // 1100 ms is the one-second guard plus a 100 ms margin.
        StartApp.sleep(1100);
        view.performClick();
        StartApp.idle();
    }
}
