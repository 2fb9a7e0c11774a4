/*
 * Turns Android key codes into PC key codes: offsets handle letter, digit, keypad digit and
 * function key ranges, and a table handles the rest. The other methods sort key events into d-pad,
 * remote, pad and full-keyboard keys, so input code can choose how to send each one.
 */
package com.privilin.hmcp.utils;

import android.view.InputDevice;
import android.view.KeyEvent;

/**
 * Android key codes and the cloud PC's key codes (Windows virtual-key codes); 0 means the key has
 * no PC key.
 */
public class KeyMapUtil {

    /**
     * The range steps work because both the Android codes and the PC codes in each range run
     * consecutively.
     */
    public static int androidKeyCode2PASSKey(int keyCode) {
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            // KEYCODE_C is KEYCODE_A + 2, giving 0x41 + 2 = 0x43.
            return 0x41 + (keyCode - KeyEvent.KEYCODE_A);
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Top-row digits map to 0x30..0x39; KEYCODE_7 gives 0x37.
            return 0x30 + (keyCode - KeyEvent.KEYCODE_0);
        }
        if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            // Keypad digits have their own PC codes, 0x60..0x69; NUMPAD_5 gives 0x65.
            return 0x60 + (keyCode - KeyEvent.KEYCODE_NUMPAD_0);
        }
        if (keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12) {
            // F1..F12 map to 0x70..0x7B; F12 gives 0x70 + 11 = 0x7B.
            return 0x70 + (keyCode - KeyEvent.KEYCODE_F1);
        }
        switch (keyCode) {
            // Android's DEL is Backspace; FORWARD_DEL, further down, is the Delete key.
            case KeyEvent.KEYCODE_DEL: return 0x08;
            case KeyEvent.KEYCODE_TAB: return 0x09;
            // Both Enter keys share one PC code.
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER: return 0x0D;
            // Left and right modifiers keep separate PC codes, so the cloud can tell them apart.
            case KeyEvent.KEYCODE_SHIFT_LEFT: return 0xA0;
            case KeyEvent.KEYCODE_SHIFT_RIGHT: return 0xA1;
            case KeyEvent.KEYCODE_CTRL_LEFT: return 0xA2;
            case KeyEvent.KEYCODE_CTRL_RIGHT: return 0xA3;
            case KeyEvent.KEYCODE_ALT_LEFT: return 0xA4;
            case KeyEvent.KEYCODE_ALT_RIGHT: return 0xA5;
            case KeyEvent.KEYCODE_BREAK: return 0x13;
            case KeyEvent.KEYCODE_CAPS_LOCK: return 0x14;
            case KeyEvent.KEYCODE_ESCAPE: return 0x1B;
            case KeyEvent.KEYCODE_SPACE: return 0x20;
            case KeyEvent.KEYCODE_PAGE_UP: return 0x21;
            case KeyEvent.KEYCODE_PAGE_DOWN: return 0x22;
            case KeyEvent.KEYCODE_MOVE_END: return 0x23;
            case KeyEvent.KEYCODE_MOVE_HOME: return 0x24;
            // D-pad directions become the arrow keys, so a remote or pad d-pad steers like a
            // keyboard.
            case KeyEvent.KEYCODE_DPAD_LEFT: return 0x25;
            case KeyEvent.KEYCODE_DPAD_UP: return 0x26;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return 0x27;
            case KeyEvent.KEYCODE_DPAD_DOWN: return 0x28;
            case KeyEvent.KEYCODE_INSERT: return 0x2D;
            case KeyEvent.KEYCODE_FORWARD_DEL: return 0x2E;
            case KeyEvent.KEYCODE_META_LEFT: return 0x5B;
            case KeyEvent.KEYCODE_META_RIGHT: return 0x5C;
            case KeyEvent.KEYCODE_NUMPAD_MULTIPLY: return 0x6A;
            case KeyEvent.KEYCODE_NUMPAD_ADD: return 0x6B;
            case KeyEvent.KEYCODE_NUMPAD_SUBTRACT: return 0x6D;
            case KeyEvent.KEYCODE_NUMPAD_DOT: return 0x6E;
            case KeyEvent.KEYCODE_NUMPAD_DIVIDE: return 0x6F;
            case KeyEvent.KEYCODE_NUM_LOCK: return 0x90;
            case KeyEvent.KEYCODE_SCROLL_LOCK: return 0x91;
            // Punctuation keys map to the PC codes of the same keys on a US layout.
            case KeyEvent.KEYCODE_SEMICOLON: return 0xBA;
            case KeyEvent.KEYCODE_EQUALS: return 0xBB;
            case KeyEvent.KEYCODE_COMMA: return 0xBC;
            case KeyEvent.KEYCODE_MINUS: return 0xBD;
            case KeyEvent.KEYCODE_PERIOD: return 0xBE;
            case KeyEvent.KEYCODE_SLASH: return 0xBF;
            case KeyEvent.KEYCODE_GRAVE: return 0xC0;
            case KeyEvent.KEYCODE_LEFT_BRACKET: return 0xDB;
            case KeyEvent.KEYCODE_BACKSLASH: return 0xDC;
            case KeyEvent.KEYCODE_RIGHT_BRACKET: return 0xDD;
            case KeyEvent.KEYCODE_APOSTROPHE: return 0xDE;
            // Keys with no PC key here, such as volume or back, give 0, which callers can use to
            // drop them.
            default: return 0;
        }
    }

    /**
     * Only the four directions count; the d-pad centre key does not.
     */
    public static boolean isDirectionKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    /** A d-pad direction or a digit key (a TV remote's keys). */
    public static boolean isDpadNumKey(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Top-row digits only; keypad digits are not remote keys here.
        return isDirectionKey(keyCode) || (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9);
    }

    /** A game pad button or d-pad direction. */
    public static boolean isJoyPadKey(int keyCode) {
        // isGamepadButton leaves out the d-pad directions, so they are added here.
        return KeyEvent.isGamepadButton(keyCode) || isDirectionKey(keyCode);
    }

    /** The event comes from a full keyboard, not a remote or a pad. */
    public static boolean isKeyboardEvent(KeyEvent event) {
        // An event may have no device, and then it is never a keyboard event.
        InputDevice device = event.getDevice();
        // Requiring an alphabetic keyboard type keeps out remotes and pads that also report a
        // keyboard source.
        return device != null && (event.getSource() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD
                && device.getKeyboardType() == InputDevice.KEYBOARD_TYPE_ALPHABETIC;
    }
}
