/*
 * A static initializer fills two public key tables once, when the class loads. The number pad is a
 * 3x3 digit grid with a separate "0" entry in row 3. The letter board is three QWERTY rows with
 * Shift and Ctrl appended to the third row and a row 3 of Tab, Space and Esc. Entries built with
 * six arguments carry two extra numbers after row and column.
 */
package com.privilin.hmcp.virtual;

import com.privilin.hmcp.virtual.bean.HmVirKeyboardInfoBean;

import java.util.ArrayList;
import java.util.List;

/** The keys the add-key dialog offers (Windows key codes): the number pad and the letter board. */
public class HmVirtualConstant {
    public static final List<HmVirKeyboardInfoBean> NUMBER_KEYS = new ArrayList<>();
    public static final List<HmVirKeyboardInfoBean> LETTER_KEYS = new ArrayList<>();

    static {
        String[] digits = {"7", "8", "9", "4", "5", "6", "1", "2", "3"};
        for (int i = 0; i < digits.length; i++) {
            // i / 3 and i % 3 lay the digits out row by row: "7" (i=0) goes to (0,0), "5" (i=4) to
            // (1,1) and "3" (i=8) to (2,2). The digit's own char is its code, so '7' is 0x37.
            NUMBER_KEYS.add(new HmVirKeyboardInfoBean(i / 3, i % 3, digits[i], digits[i].charAt(0)));
        }
        NUMBER_KEYS.add(new HmVirKeyboardInfoBean(3, 0, 1, 3, "0", '0'));
        String[] rows = {"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length(); c++) {
                // Letters are upper case, so each char is its key code ('Q' is 0x51).
                LETTER_KEYS.add(new HmVirKeyboardInfoBean(r, c, String.valueOf(rows[r].charAt(c)), rows[r].charAt(c)));
            }
        }
        // The third letter row ends at M (column 6), so Shift and Ctrl take columns 7 and 8.
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 7, "Shift", 0x10));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 8, "Ctrl", 0x11));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 0, 1, 2, "Tab", 0x09));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 2, 1, 5, "Space", 0x20));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 7, 1, 2, "Esc", 0x1B));
    }
}
