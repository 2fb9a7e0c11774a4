/*
 * Turns the service's JSON mapping texts into lookup tables for input translation.
 * initButtonMappings reads the first pad mapping, into mappingEventMap when it has a version and
 * into a ButtonMappings object otherwise. initKeyboardMappings fills keyboardEventMap and also
 * writes into mappingEventMap, so for a repeated keyCode the later call wins. Neither map is
 * cleared by this class, so repeated calls merge. The static methods read the separate input-op
 * configuration and stand alone.
 */
package com.privilin.hmcp.utils;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.HmInputMappingContent;
import com.privilin.hmcp.beans.HmInputMappings;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.PointCoord2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the key mappings the service configures for a game.
 * <pre>
 * pad mapping (key_map_content_tv): {"buttonMappingsList": [{"mappingName": .., "version": ..,
 *     "isJoypad2Dpad": b, "isKeyboard2Dpad": b, "isDpad2JoypadInBattle": b,
 *     "mapping": [coord, ...]                        (with a version: coords by keyCode)
 *     "buttonA": coord, ..., "trackBallL": coord, "buttonFn": keyCode}]}   (without a version)
 * keyboard mapping (key_map_content): {"keyMappingList": [coord, ...], "sightBead": coord}
 * coord: {"keyCode", "toKeyCode", "x", "y", "rx", "ry", "sp", "oX", "oY", "isFn",
 *     "pointList": [{"x", "y", "runTime", "keyType"}],
 *     "joypad": {"keyCodeEvent", "joypad": [[codes of player 1], ...], "dpad": [[...], ...]}}
 * input-op configuration: {"viewMoveOffset": d, "mapping": [{"value", "type", "direction", "posX", "posY", "viewState"}]}
 * </pre>
 * Key codes 999/998 are the left/right sticks, 997-994 up/down/left/right, 993 the d-pad
 * direction, 888 the keyboard's direction keys.
 */
public class ButtonMappingUtil {
    private static final String TAG = "ButtonMappingUtil";
    public static final int KEY_TRACK_BALL_L = 999;
    public static final int KEY_TRACK_BALL_R = 998;
    public static final int KEY_UP = 997;
    public static final int KEY_DOWN = 996;
    public static final int KEY_LEFT = 995;
    public static final int KEY_RIGHT = 994;
    public static final int KEY_DIRECTION = 993;
    public static final int KEY_KEYBOARD_DIRECTION = 888;

    /** The keyboard mapping's sight bead (aim point), or null. */
    public PointCoord mSightbBeadCoord;

    private ButtonMappings buttonMapping;
    /**
     * Keyed by keyCode and filled by both init methods, so after both calls it holds pad and
     * keyboard coords together.
     */
    private ConcurrentHashMap<Integer, PointCoord> mappingEventMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<Integer, PointCoord> keyboardEventMap = new ConcurrentHashMap<>();
    /**
     * The raw keyboard array, kept so getKeymappingList can hand out copies of it.
     */
    private JSONArray keyboardList;
    private String version;
    private boolean joypad2Dpad;
    private boolean keyoard2Dpad;
    private boolean dpad2JoypadInBattle;

    public void initButtonMappings(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            // Only this parse can throw here, because the opt reads do not, so malformed text
            // changes nothing and is just logged.
            JSONObject json = new JSONObject(StringUtils.replaceSpecialStr(content));
            JSONArray list = json.optJSONArray("buttonMappingsList");
            // Only the first entry of buttonMappingsList is read; a missing or empty list leaves
            // every field as it was.
            JSONObject first = list != null ? list.optJSONObject(0) : null;
            if (first == null) {
                return;
            }
            // A missing version reads as empty and selects the per-button layout below. The three
            // flags are overwritten on each call and default to false.
            version = first.optString("version", "");
            joypad2Dpad = first.optBoolean("isJoypad2Dpad");
            keyoard2Dpad = first.optBoolean("isKeyboard2Dpad");
            dpad2JoypadInBattle = first.optBoolean("isDpad2JoypadInBattle");
            if (!TextUtils.isEmpty(version)) {
                JSONArray mapping = first.optJSONArray("mapping");
                for (int i = 0; mapping != null && i < mapping.length(); i++) {
                    PointCoord coord = toCoord(mapping.optJSONObject(i));
                    if (coord != null) {
                        // An entry without a keyCode lands under 0, and a repeated keyCode keeps
                        // the last entry.
                        mappingEventMap.put(coord.keyCode, coord);
                    }
                }
            } else {
                ButtonMappings m = new ButtonMappings();
                m.buttonA = toCoord(first.optJSONObject("buttonA"));
                m.buttonB = toCoord(first.optJSONObject("buttonB"));
                m.buttonX = toCoord(first.optJSONObject("buttonX"));
                m.buttonY = toCoord(first.optJSONObject("buttonY"));
                m.buttonL1 = toCoord(first.optJSONObject("buttonL1"));
                m.buttonL2 = toCoord(first.optJSONObject("buttonL2"));
                m.buttonR1 = toCoord(first.optJSONObject("buttonR1"));
                m.buttonR2 = toCoord(first.optJSONObject("buttonR2"));
                m.buttonUp = toCoord(first.optJSONObject("buttonUp"));
                m.buttonDown = toCoord(first.optJSONObject("buttonDown"));
                m.buttonLeft = toCoord(first.optJSONObject("buttonLeft"));
                m.buttonRight = toCoord(first.optJSONObject("buttonRight"));
                m.buttonDirection = toCoord(first.optJSONObject("buttonDirection"));
                m.trackBallL = toCoord(first.optJSONObject("trackBallL"));
                m.trackBallR = toCoord(first.optJSONObject("trackBallR"));
                // buttonFn is a plain key code, not a coord, and is 0 when absent.
                m.buttonFn = first.optInt("buttonFn");
                // Each missing button stays null. buttonMapping is replaced only on this path, so
                // a versioned mapping leaves an earlier one in place.
                buttonMapping = m;
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "bad pad mapping: " + e.getMessage());
        }
    }

    public void initKeyboardMappings(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(StringUtils.replaceSpecialStr(content));
            // Replaced even when the new text lacks the key, which makes it null.
            keyboardList = json.optJSONArray("keyMappingList");
            for (int i = 0; keyboardList != null && i < keyboardList.length(); i++) {
                PointCoord coord = toCoord(keyboardList.optJSONObject(i));
                if (coord != null) {
                    keyboardEventMap.put(coord.keyCode, coord);
                    // Shared with the pad map, so a keyboard key with the same keyCode as a pad
                    // coord replaces that coord there.
                    mappingEventMap.put(coord.keyCode, coord);
                }
            }
            // Set to null when sightBead is absent, which clears an earlier one.
            mSightbBeadCoord = toCoord(json.optJSONObject("sightBead"));
        } catch (JSONException e) {
            LogUtils.e(TAG, "bad keyboard mapping: " + e.getMessage());
        }
    }

    /**
     * Builds a coord with lenient reads, so absent numbers give 0 and absent flags false; a null
     * object gives null so callers can skip it.
     */
    private static PointCoord toCoord(JSONObject o) {
        if (o == null) {
            return null;
        }
        PointCoord c = new PointCoord();
        c.keyCode = o.optInt("keyCode");
        c.toKeyCode = o.optInt("toKeyCode");
        c.isFn = o.optBoolean("isFn");
        c.x = (float) o.optDouble("x", 0);
        c.y = (float) o.optDouble("y", 0);
        c.rx = (float) o.optDouble("rx", 0);
        c.ry = (float) o.optDouble("ry", 0);
        c.sp = (float) o.optDouble("sp", 0);
        // The offset point defaults to the coord's own position: {x:0.3, y:0.6} without oX/oY
        // gives oX 0.3 and oY 0.6.
        c.oX = (float) o.optDouble("oX", c.x);
        c.oY = (float) o.optDouble("oY", c.y);
        c.w = (float) o.optDouble("w", 0);
        c.h = (float) o.optDouble("h", 0);
        c.buttonName = o.optString("buttonName", null);
        JSONArray points = o.optJSONArray("pointList");
        // pointList stays null when absent. Entries that are not objects are skipped, so list
        // positions can differ from the JSON's.
        if (points != null) {
            c.pointList = new ArrayList<>();
            for (int i = 0; i < points.length(); i++) {
                JSONObject p = points.optJSONObject(i);
                if (p == null) {
                    continue;
                }
                PointCoord2 p2 = new PointCoord2();
                p2.x = (float) p.optDouble("x", 0);
                p2.y = (float) p.optDouble("y", 0);
                p2.runTime = p.optInt("runTime");
                p2.keyType = p.optInt("keyType");
                c.pointList.add(p2);
            }
        }
        JSONObject joypad = o.optJSONObject("joypad");
        if (joypad != null) {
            c.joypad = new PointCoord.Joypad();
            // keyCodeEvent defaults to the coord's keyCode as text, so keyCode 999 gives "999".
            c.joypad.keyCodeEvent = joypad.optString("keyCodeEvent", String.valueOf(c.keyCode));
            c.joypad.joypad = toLists(joypad.optJSONArray("joypad"));
            c.joypad.dpad = toLists(joypad.optJSONArray("dpad"));
        }
        return c;
    }

    /**
     * Turns an array of arrays into lists of strings. A row that is not an array becomes an empty
     * list instead of being dropped, which keeps row i aligned with player i in
     * getDpad2JoypadMappingData.
     */
    private static List<List<String>> toLists(JSONArray array) {
        List<List<String>> lists = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONArray inner = array.optJSONArray(i);
            List<String> list = new ArrayList<>();
            for (int j = 0; inner != null && j < inner.length(); j++) {
                list.add(inner.optString(j));
            }
            lists.add(list);
        }
        return lists;
    }

    public ButtonMappings getButtonMapping() {
        return buttonMapping;
    }

    public ConcurrentHashMap<Integer, PointCoord> getMappingEventMap() {
        return mappingEventMap;
    }

    public ConcurrentHashMap<Integer, PointCoord> getKeyboardEventMap() {
        return keyboardEventMap;
    }

    public String getVersion() {
        return version;
    }

    public boolean isJoypad2Dpad() {
        return joypad2Dpad;
    }

    public boolean isKeyoard2Dpad() {
        return keyoard2Dpad;
    }

    public boolean isDpad2JoypadInBattle() {
        return dpad2JoypadInBattle;
    }

    /**
     * The mapped codes of a TV pad key in battle: type 1 the pad codes, type 2 the d-pad codes, of
     * the given player (0-based); null when there are none.
     */
    public String[] getDpad2JoypadMappingData(int type, PointCoord pointCoord, int player) {
        if (pointCoord == null || pointCoord.joypad == null) {
            return null;
        }
        // Any type other than 1 or 2 gives null, as does a player outside the rows: with two rows,
        // player 2 gives null.
        List<List<String>> lists = type == 1 ? pointCoord.joypad.joypad : type == 2 ? pointCoord.joypad.dpad : null;
        if (lists == null || player < 0 || player >= lists.size()) {
            return null;
        }
        // A fresh array on each call; an empty row gives an empty array, not null.
        return lists.get(player).toArray(new String[0]);
    }

    /**
     * The mapping entries to show: type 0 the pad's buttons, 1 its d-pad, 2 the keyboard's keys
     * (each {"keyCode", "x", "y"}).
     */
    public JSONArray getKeymappingList(JSONObject buttonMappingJson, int type) {
        JSONArray result = new JSONArray();
        try {
            if (type == 2) {
                // A deep copy made through text, so callers can edit the result without touching
                // the stored list; with no stored list the result is an empty array.
                return keyboardList != null ? new JSONArray(keyboardList.toString()) : result;
            }
            if (buttonMappingJson == null) {
                return result;
            }
            Iterator<String> keys = buttonMappingJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject coord = buttonMappingJson.optJSONObject(key);
                if (coord == null) {
                    continue;
                }
                // The five direction keys form the d-pad group. Type 1 takes them and any other
                // type takes the rest, while buttonFn is a number, not an object, so it never
                // appears.
                boolean dpadKey = key.equals("buttonUp") || key.equals("buttonDown") || key.equals("buttonLeft")
                        || key.equals("buttonRight") || key.equals("buttonDirection");
                if ((type == 1) == dpadKey) {
                    // Each entry is a copy tagged with its key: buttonA's coord gains
                    // "name":"buttonA".
                    result.put(new JSONObject(coord.toString()).put("name", key));
                }
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "getKeymappingList: " + e.getMessage());
        }
        return result;
    }

    /**
     * Parses the input-op text into a table keyed by each control's value. A later entry with the
     * same value replaces an earlier one, and empty or malformed text gives null.
     */
    public static HmInputMappings getHmInputOpMappings(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(content);
            HmInputMappings mappings = new HmInputMappings();
            // The offset defaults to 0 when absent; entries that are not objects are skipped
            // below.
            mappings.viewMoveOffset = json.optDouble("viewMoveOffset", 0);
            JSONArray list = json.optJSONArray("mapping");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject o = list.optJSONObject(i);
                if (o == null) {
                    continue;
                }
                HmInputMappingContent c = new HmInputMappingContent();
                c.value = o.optInt("value");
                c.type = o.optInt("type");
                c.direction = o.optInt("direction");
                c.posX = o.optDouble("posX", 0);
                c.posY = o.optDouble("posY", 0);
                c.viewState = o.optInt("viewState");
                mappings.mapping.put(c.value, c);
            }
            return mappings;
        } catch (JSONException e) {
            LogUtils.e(TAG, "bad input-op configuration: " + e.getMessage());
            return null;
        }
    }

    /** The direction control (value 888) of the input-op configuration as a stick centre, or null. */
    public static PointCoord getHmInputOpDirection(HmInputMappings mappings) {
        if (mappings == null) {
            return null;
        }
        HmInputMappingContent c = mappings.mapping.get(KEY_KEYBOARD_DIRECTION);
        if (c == null) {
            return null;
        }
        // Only keyCode and the centre x/y are set here, and every other field keeps its default.
        PointCoord coord = new PointCoord();
        coord.keyCode = KEY_KEYBOARD_DIRECTION;
        coord.x = (float) c.posX;
        coord.y = (float) c.posY;
        return coord;
    }

    /** A d-pad (cross) key of a pad. */
    public static boolean isCrossKey(int keyCode) {
        // Compares only with the four Android DPAD direction codes, so KEYCODE_DPAD_CENTER is not
        // a cross key.
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }
}
