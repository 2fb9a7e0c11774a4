package helper;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Turns a picked file's Uri into a path on disk that a page upload can read.
 */
public class UriUtils {

    /** The file path behind the Uri (content Uris are copied to the cache first), or null. */
    public static String getPath(Context context, Uri uri) {
        // Resolution is left to utilcode's UriUtils.uri2File. When it yields no file, the result
        // is null.
        File file = com.blankj.utilcode.util.UriUtils.uri2File(uri);
        return file == null ? null : file.getAbsolutePath();
    }
}
