package helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of a UTF-8 string, one line, as the cloud start parameters carry it.
 */
public class Base64Util {

    /**
     * A null text gives null. NO_WRAP keeps the output on one line.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
