/*
 * Checks the home tab of the main activity inherited from MainScreenTest. The topic sections load,
 * with 雾林传说 under 热门推荐, from a topic 1 request. Tapping the game must start
 * PcCloudGameDetailActivity with id 104. It also holds clickable and findText, the view-search
 * helpers other tests import statically.
 */
package com.a3733.pccloud.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a3733.zyy.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.a3733.zyy.MainScreenTest;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home tab's recommendations, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PcHomeJobTest extends MainScreenTest {

    @Test
    public void homeShowsTheTopicSectionsAndAGameOpensItsDetail() {
        View root = main.getWindow().getDecorView();
        assertTrue(StartApp.waitUntil(() -> StartApp.visibleTexts(root).contains("雾林传说"), 15000));
        assertTrue(StartApp.visibleTexts(root).contains("热门推荐"));
        assertEquals("1", server.last("cloud/index/getTopic").get("topic_id"));

        // The tap goes to the nearest ancestor of the name's TextView that has a click listener.
        clickable(findText(root, "雾林传说")).performClick();
        StartApp.idle();
        Intent detail = StartApp.waitForNextActivity(main, 5000);
        assertNotNull("a game opens its detail", detail);
        assertTrue(detail.getComponent().getClassName().endsWith("PcCloudGameDetailActivity"));
        // The detail intent must carry the game id as the string extra id.
        assertEquals("104", detail.getStringExtra("id"));
    }

    public static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /**
     * Depth-first search, children in index order, that returns the first TextView whose text
     * equals text exactly, or null when none does. contentEquals compares characters, so styled
     * text still matches.
     */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                // The first match wins: with duplicate labels, the one earliest in tree order is
                // returned.
                if (found != null) return found;
            }
        }
        return null;
    }
}
