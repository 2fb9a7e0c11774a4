/*
 * Turns any string, null included, into a 32-character lower-case hex MD5 name.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stable names from strings: the lower-case hex MD5 of the text.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static String hash(String text) {
        try {
            // String.valueOf turns null into the text "null", so a null input hashes the same as
            // that string instead of throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte 0..255, so it prints as exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the name falls back to the hex of hashCode, at most 8 characters.
            return Integer.toHexString(String.valueOf(text).hashCode());
        }
    }
}
