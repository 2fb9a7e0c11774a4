/*
 * Builds and holds the key-to-coordinate tables used for input mapping from a configuration map
 * passed to setConfig. setConfig stores the map, then initButtonMappings parses the TV mapping
 * text into either a single ButtonMappings object or the mappingEventMap table, filling gaps from
 * default D-pad mappings in the same config. Keyboard mapping text, when present, then reassigns
 * mappingEventMap and sets keyboardEventMap. The chosen input mode, 4 or 5, is reported through
 * the listener, and the getters prefer mCurrentButtonMappings before falling back to fixed keys in
 * mappingEventMap. setNativeDpadGame must be called before setConfig for it to affect how the
 * tables are built.
 */
package com.privilin.hmcp.model;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.listeners.EventMappingModelListener;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventMappingModel {
    private static final String TAG = EventMappingModel.class.getSimpleName();
    /**
     * Returned by getMoveSpeed when the right trackball entry is missing or its sp is not
     * positive.
     */
    public static final float MOVE_SPEED_DEFAULT = 0.04f;

    protected boolean nativeDpadGame;
    /**
     * Looked up by key code; some paths replace the reference, others clear and refill the same
     * map.
     */
    private ConcurrentHashMap<Integer, PointCoord> mappingEventMap = new ConcurrentHashMap<>();
    /**
     * Null until setConfig sees non-empty keyboard mapping text.
     */
    private ConcurrentHashMap<Integer, PointCoord> keyboardEventMap;
    /**
     * Set only when the mapping text has no version; when non-null it takes precedence over
     * mappingEventMap in the direction and trackball getters.
     */
    protected ButtonMappings mCurrentButtonMappings;
    private ButtonMappingUtil buttonMappingUtil;
    private String mappingVersion;
    private EventMappingModelListener listener;
    /**
     * Copy of the last configuration passed to setConfig, read again by initButtonMappings and
     * getButtonMappings.
     */
    private HashMap<String, String> mMetaMap = new HashMap<>();

    /**
     * Nothing is built when the text is empty, unless the game is a native D-pad game.
     */
    private void initButtonMappings(String key_map_content_tv) {
        if (TextUtils.isEmpty(key_map_content_tv) && !isNativeDpadGame()) {
            return;
        }
        // Mode 4 is reported first, then replaced by 5 once parsing shows a joypad or keyboard
        // D-pad mapping, or for a native D-pad game.
        setInputMode(4);
        buttonMappingUtil = new ButtonMappingUtil();
        buttonMappingUtil.initButtonMappings(key_map_content_tv);
        mappingVersion = buttonMappingUtil.getVersion();
        setInputMode(
                buttonMappingUtil.isJoypad2Dpad() || buttonMappingUtil.isKeyoard2Dpad() || isNativeDpadGame() ? 5 : 4);
        // Text without a version produces a ButtonMappings object; versioned text, or no text at
        // all, fills mappingEventMap instead.
        if (TextUtils.isEmpty(mappingVersion) && !TextUtils.isEmpty(key_map_content_tv)) {
            setButtonMapping(buttonMappingUtil.getButtonMapping());
        } else {
            mCurrentButtonMappings = null;
            mappingEventMap.clear();
            LogUtils.d(TAG, "onReceiveMetaInfos initButtonMappings isKeyoard2Dpad:" + buttonMappingUtil.isKeyoard2Dpad() + " isJoypad2Dpad:" + buttonMappingUtil.isJoypad2Dpad());
            // With both joypad and keyboard D-pad mappings in the text, its own table is used
            // alone. Otherwise the config's defaults fill whichever side is missing, and the
            // text's entries are added last so they overwrite defaults with the same key code.
            if (buttonMappingUtil.isKeyoard2Dpad() && buttonMappingUtil.isJoypad2Dpad()) {
                mappingEventMap = buttonMappingUtil.getMappingEventMap();
            } else {
                if (!buttonMappingUtil.isJoypad2Dpad()) {
                    ButtonMappingUtil buttonMappingUtil1 = new ButtonMappingUtil();
                    String default_gamepad_dpad_map_content = mMetaMap.get("default_gamepad_dpad_map_content");
                    buttonMappingUtil1.initButtonMappings(default_gamepad_dpad_map_content);
                    mappingEventMap.putAll(buttonMappingUtil1.getMappingEventMap());
                }
                if (!buttonMappingUtil.isKeyoard2Dpad()) {
                    ButtonMappingUtil buttonMappingUtil2 = new ButtonMappingUtil();
                    String default_keyboard_dpad_map_content = mMetaMap.get("default_keyboard_dpad_map_content");
                    buttonMappingUtil2.initButtonMappings(default_keyboard_dpad_map_content);
                    mappingEventMap.putAll(buttonMappingUtil2.getMappingEventMap());
                }
                if (buttonMappingUtil.isKeyoard2Dpad() || buttonMappingUtil.isJoypad2Dpad()) {
                    mappingEventMap.putAll(buttonMappingUtil.getMappingEventMap());
                }
            }
            // If neither the defaults nor the text gave any entries, the parser's table is used as
            // it is.
            if (mappingEventMap.isEmpty()) {
                mappingEventMap = buttonMappingUtil.getMappingEventMap();
            }
            LogUtils.d(TAG, "onReceiveMetaInfos: mappingEventMap size:" + mappingEventMap.size());
            // Key 999 is the entry getTrackBallL falls back to; a zero rx or ry gets 0.1 or 0.18,
            // the same defaults setButtonMapping applies.
            PointCoord mTrackBallL = mappingEventMap.get(999);
            if (mTrackBallL != null) {
                if (mTrackBallL.rx == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.rx");
                    mTrackBallL.rx = 0.1f;
                }
                if (mTrackBallL.ry == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.ry");
                    mTrackBallL.ry = 0.18f;
                }
            }
        }
    }

    private boolean isNativeDpadGame() {
        return nativeDpadGame;
    }


    private void setInputMode(int mode) {
        if (listener != null) listener.onInputMode(mode);
        else LogUtils.d(TAG, "setInputMode fail");
    }

    /*----外部调用方法----*/
    public PointCoord getButtonDirection() {
        // A ButtonMappings object wins over the table; otherwise key 993 of mappingEventMap
        // supplies the direction.
        if (mCurrentButtonMappings != null) {
            return mCurrentButtonMappings.buttonDirection;
        } else if (mappingEventMap != null) {
            return mappingEventMap.get(993);
        }
        return null;
    }

    public ButtonMappingUtil getButtonMappingUtil() {
        return buttonMappingUtil;
    }

    /**
     * Returns null when the config has neither TV nor keyboard mapping text, otherwise a list
     * holding one JSON object. Only the first entry of buttonMappingsList is read. A JSONException
     * leaves the list empty, because the object is added only after every put succeeds.
     */
    public List getButtonMappings() {
        String key_map_content_tv = mMetaMap.get("key_map_content_tv");
        String key_map_content = mMetaMap.get("key_map_content");
        if (TextUtils.isEmpty(key_map_content_tv) && TextUtils.isEmpty(key_map_content)) {
            LogUtils.e(TAG, "getButtonMappings:mButtonMappingsList数据为空");
            return null;
        }
        List list = new ArrayList();
        LogUtils.e(TAG, "getButtonMappings:" + key_map_content_tv);
        try {
            JSONObject obj = new JSONObject();
            if (!TextUtils.isEmpty(key_map_content_tv)) {
                String str = StringUtils.replaceSpecialStr(key_map_content_tv);
                JSONObject json = new JSONObject(str);
                JSONArray array = json.getJSONArray("buttonMappingsList");
                obj.put("mappingName", array.getJSONObject(0).getString("mappingName"));
                // Unversioned text goes through ButtonMappingUtil for the joy list (type 0) and
                // the D-pad list (type 1); versioned text passes its raw "mapping" array through.
                if (TextUtils.isEmpty(mappingVersion)) {
                    JSONObject buttonMapping = array.getJSONObject(0);
                    obj.put("joyKeymappingList", buttonMappingUtil.getKeymappingList(buttonMapping, 0));
                    obj.put("dpadKeymappingList", buttonMappingUtil.getKeymappingList(buttonMapping, 1));
                } else {
                    obj.put("joyKeymappingList", array.getJSONObject(0).getJSONArray("mapping"));
                }
            }
            if (!TextUtils.isEmpty(key_map_content)) {
                // The keyboard list uses type 2 and needs no button mapping object.
                obj.put("keyboardKeymappingList", buttonMappingUtil.getKeymappingList(null, 2));
            }
            list.add(obj);
        } catch (JSONException e) {
            LogUtils.e(TAG, e.toString());
        }
        return list;
    }

    public ButtonMappings getCurrentButtonMapping() {
        return mCurrentButtonMappings;
    }

    /**
     * Returns null when there is no ButtonMappings object or the type matches no case; codes 997,
     * 996, 995 and 994 select the up, down, left and right buttons.
     */
    public PointCoord getCurrentButtonMappingsPointCoord(int type) {
        ButtonMappings mappings = getCurrentButtonMapping();
        if (mappings == null) return null;
        PointCoord coord = null;
        switch (type) {
            case KeyEvent.KEYCODE_BUTTON_L1:
                coord = mappings.buttonL1;
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                coord = mappings.buttonR1;
                break;
            case KeyEvent.KEYCODE_BUTTON_L2:
                coord = mappings.buttonL2;
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                coord = mappings.buttonR2;
                break;
            case KeyEvent.KEYCODE_BUTTON_A:
                coord = mappings.buttonA;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                coord = mappings.buttonB;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                coord = mappings.buttonX;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                coord = mappings.buttonY;
                break;
            case 997:
                coord = mappings.buttonUp;
                break;
            case 996:
                coord = mappings.buttonDown;
                break;
            case 995:
                coord = mappings.buttonLeft;
                break;
            case 994:
                coord = mappings.buttonRight;
                break;
        }
        return coord;
    }

    /**
     * Key 888 of the keyboard table; null before keyboard mappings exist.
     */
    public PointCoord getKeyboardDirection() {
        if (keyboardEventMap != null) {
            return keyboardEventMap.get(888);
        }
        return null;
    }

    public ConcurrentHashMap<Integer, PointCoord> getKeyboardEventMap() {
        return keyboardEventMap;
    }


    public PointCoord getMappingEvent(int keyCode) {
        if (mappingEventMap != null) {
            return mappingEventMap.get(keyCode);
        }
        return null;
    }

    public ConcurrentHashMap<Integer, PointCoord> getMappingEventMap() {
        return mappingEventMap;
    }

    public PointCoord getMappingKeyboardEvent(int keyCode) {
        if (getKeyboardEventMap() != null) {
            return getKeyboardEventMap().get(keyCode);
        }
        return null;
    }

    public String getMappingVersion() {
        return mappingVersion;
    }

    /**
     * A missing entry or an sp of zero or below yields 0.04; an sp of 0.08 is returned as it is.
     */
    public float getMoveSpeed() {
        PointCoord mTrackBallR = getTrackBallR();
        if (mTrackBallR == null) return MOVE_SPEED_DEFAULT;
        return mTrackBallR.sp > 0 ? mTrackBallR.sp : MOVE_SPEED_DEFAULT;
    }

    public PointCoord getTrackBallL() {
        if (mCurrentButtonMappings != null) {
            return mCurrentButtonMappings.trackBallL;
        } else if (mappingEventMap != null) {
            return mappingEventMap.get(999);
        }
        return null;
    }

    public PointCoord getTrackBallR() {
        if (mCurrentButtonMappings != null) {
            return mCurrentButtonMappings.trackBallR;
        } else if (mappingEventMap != null) {
            return mappingEventMap.get(998);
        }
        return null;
    }

    /**
     * True for any nonzero sp, negative values included.
     */
    public boolean getTrackBallRMove() {
        PointCoord mTrackBallR = getTrackBallR();
        if (mTrackBallR == null) return false;
        return mTrackBallR.sp != 0;
    }

    public boolean hasKeyboardMappingEvent() {
        return getKeyboardEventMap() != null && !getKeyboardEventMap().isEmpty();
    }

    public boolean hasMappingEvent() {
        return getMappingEventMap() != null && !getMappingEventMap().isEmpty();
    }

    /**
     * A null argument keeps the previous mapping. The trackball defaults are written into the
     * passed object itself.
     */
    public void setButtonMapping(ButtonMappings info) {
        if (info != null) {
            mCurrentButtonMappings = info;
            PointCoord mTrackBallL = info.trackBallL;
            if (mTrackBallL != null) {
                if (mTrackBallL.rx == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.rx");
                    mTrackBallL.rx = 0.1f;
                }
                if (mTrackBallL.ry == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.ry");
                    mTrackBallL.ry = 0.18f;
                }
            }
        }
    }

    /**
     * Replaces the whole previous configuration before rebuilding. Keyboard text, when present,
     * resets the mode to 4 and reassigns mappingEventMap to the parser's table after
     * initButtonMappings has run.
     */
    public void setConfig(HashMap<String, String> config) {
        mMetaMap.clear();
        mMetaMap.putAll(config);
        initButtonMappings(mMetaMap.get("key_map_content_tv"));
        String key_map_content = mMetaMap.get("key_map_content");
        if (!TextUtils.isEmpty(key_map_content)) {
            // A parser is created here when initButtonMappings returned early without making one.
            if (buttonMappingUtil == null) buttonMappingUtil = new ButtonMappingUtil();
            buttonMappingUtil.initKeyboardMappings(key_map_content);
            LogUtils.d(TAG, "initKeyboardMappings: " + key_map_content);
            setInputMode(4);
            keyboardEventMap = buttonMappingUtil.getKeyboardEventMap();
            mappingEventMap = buttonMappingUtil.getMappingEventMap();
        }

    }

    public void setListener(EventMappingModelListener listener) {
        this.listener = listener;
    }

    public void setNativeDpadGame(boolean nativeDpadGame) {
        this.nativeDpadGame = nativeDpadGame;
    }
}
