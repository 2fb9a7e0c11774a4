/*
 * Hex-encodes the MD5 digest of raw bytes as 32 lower-case characters.
 */
package util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex (e.g. of a signing certificate).
 */
public final class Md5Utils {
    private Md5Utils() {
    }

    public static String md5Hex(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 so %02x always prints two digits,
                // e.g. byte 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so a missing algorithm fails hard here instead
            // of falling back.
            throw new IllegalStateException(e);
        }
    }
}
