/*
 * Finds the input method the user has selected by reading its id from secure settings and matching
 * it against the enabled input methods.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

public class InputMethodHelper {

    /** The input method the user has selected, or null. */
    public static InputMethodInfo getCurrentInputMethodInfo(Context context) {
        if (context == null) {
            return null;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing setting or service gives null rather than failing.
        if (id == null || imm == null) {
            return null;
        }
        // Only enabled methods are searched, so a selected id that is not in the enabled list
        // gives null.
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (id.equals(info.getId())) {
                return info;
            }
        }
        return null;
    }
}
