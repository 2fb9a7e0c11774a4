/*
 * Text helpers for Base64 of UTF-8 text, stripping whitespace and filling one value into a
 * message; each gives null for null text.
 */
package com.privilin.hmcp.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class StringUtils {

    public static String encodeToBase64String(String s) {
        if (s == null) {
            return null;
        }
        // NO_WRAP keeps the output on one line with no trailing line break.
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Drops whitespace: spaces, tabs and line breaks. */
    public static String replaceSpecialStr(String s) {
        if (s == null) {
            return null;
        }
        // \s* also matches the empty string, so each run of whitespace is removed; the \t, \r and
        // \n branches are already covered by \s.
        return s.replaceAll("\\s*|\t|\r|\n", "");
    }

    /** Fills the first "%s" (or "{0}") of the message with the value. */
    public static String replaceString(String message, String value) {
        if (message == null) {
            return null;
        }
        String v = value == null ? "" : value;
        if (message.contains("%s")) {
            // quoteReplacement keeps a $ or \ in the value literal; a value of "$5" would
            // otherwise be read as a group reference.
            return message.replaceFirst("%s", java.util.regex.Matcher.quoteReplacement(v));
        }
        // Reached only when there is no "%s"; here every "{0}" is filled, not just the first.
        return message.replace("{0}", v);
    }
}
