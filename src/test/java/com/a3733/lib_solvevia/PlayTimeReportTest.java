/*
 * Checks that play time is reported on a repeating interval while a game is on the play screen.
 * The server is told to ask for a 1 s interval before the screen opens. The test then counts
 * foreground reports, which have report_type "1", and checks the game id and once_token of the
 * last one.
 */
package com.a3733.lib_solvevia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a3733.zyy.StartApp;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * While the game runs, its play time is reported every report_play_time seconds (the
 * stand-in server asks for 1 s here; the app's timer runs on real time).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeReportTest extends CloudPlayTestBase {

    @Test
    public void playTimeIsReportedEveryInterval() throws Exception {
        // Must come before playScreen, so the interval is in the responses the play screen gets.
        server.setReportPlaySeconds(1);
        playScreen("103");

        // Two reports within 10 s at a 1 s interval show the report repeats rather than being sent
        // once.
        assertTrue("two foreground reports", StartApp.waitUntil(() -> foregroundReports() >= 2, 10000));
        StubServer.Received last = server.last("cloud/sdk/reportPlay");
        assertEquals("103", last.get("game_id"));
        assertEquals(server.last("cloud/sdk/init").get("game_id"), last.get("game_id"));
        assertTrue(last.get("once_token").length() > 0);
    }

    /**
     * Only report_type "1" is counted; GameMenuTest expects "2" from the report sent when the game
     * is left.
     */
    private long foregroundReports() {
        return server.received().stream()
                .filter(r -> r.path.equals("cloud/sdk/reportPlay") && "1".equals(r.get("report_type"))).count();
    }
}
