package util;

import java.nio.charset.StandardCharsets;

/**
 * File names made from URLs: the same URL always gives the same name, so a saved copy of an
 * image is found again; the extension is left to the caller.
 */
public class FileNameUtils {

    /** The MD5 of the URL in hex, as a file name without extension. */
    public static String fromUrl(String url) {
        // A null url throws; equal URLs give the same 32-character name.
        return Md5Utils.md5Hex(url.getBytes(StandardCharsets.UTF_8));
    }
}
