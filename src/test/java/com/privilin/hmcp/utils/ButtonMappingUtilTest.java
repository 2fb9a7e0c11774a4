/*
 * Feeds JSON strings to ButtonMappingUtil and checks which structure each format fills. A mapping
 * with a version fills the key-code map and leaves getButtonMapping null. A mapping without a
 * version fills getButtonMapping and leaves that map empty. A truncated keyboard JSON leaves the
 * keyboard map empty and mSightbBeadCoord null.
 */
package com.privilin.hmcp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privilin.hmcp.beans.PointCoord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The key mappings the input models rest on, as the service configures them. */
@RunWith(RobolectricTestRunner.class)
public class ButtonMappingUtilTest {

    @Test
    public void versionedPadMappingIsKeyedByKeyCode() {
        ButtonMappingUtil util = new ButtonMappingUtil();
        // Entries are keyed by keyCode, and 96 also carries a pointList holding one point.
        util.initButtonMappings("{\"buttonMappingsList\":[{\"mappingName\":\"default\",\"version\":\"2\",\"isJoypad2Dpad\":true,"
                + "\"mapping\":[{\"keyCode\":999,\"x\":0.2,\"y\":0.7},{\"keyCode\":96,\"x\":0.9,\"y\":0.8,"
                + "\"pointList\":[{\"x\":0.1,\"y\":0.1,\"runTime\":50,\"keyType\":2}]}]}]}");
        assertEquals("2", util.getVersion());
        assertTrue(util.isJoypad2Dpad());
        PointCoord stick = util.getMappingEventMap().get(999);
        // The 0.0001 tolerance covers the JSON numbers being held as floats.
        assertEquals(0.2f, stick.x, 0.0001f);
        assertEquals(0.7f, stick.y, 0.0001f);
        assertEquals(2, util.getMappingEventMap().get(96).pointList.get(0).keyType);
        assertNull(util.getButtonMapping());
    }

    @Test
    public void padMappingWithoutVersionIsByButton() {
        ButtonMappingUtil util = new ButtonMappingUtil();
        util.initButtonMappings("{\"buttonMappingsList\":[{\"mappingName\":\"old\",\"buttonA\":{\"x\":0.8,\"y\":0.6},\"buttonFn\":102}]}");
        assertEquals(0.8f, util.getButtonMapping().buttonA.x, 0.0001f);
        assertEquals(102, util.getButtonMapping().buttonFn);
        assertTrue(util.getMappingEventMap().isEmpty());
    }

    @Test
    public void brokenMappingLeavesNoKeys() {
        ButtonMappingUtil util = new ButtonMappingUtil();
        // The JSON breaks off after its first field, and the test expects no entry to be added and
        // no exception to escape.
        util.initKeyboardMappings("{\"keyMappingList\":[{\"keyCode\":29,");
        assertTrue(util.getKeyboardEventMap().isEmpty());
        assertNull(util.mSightbBeadCoord);
    }
}
