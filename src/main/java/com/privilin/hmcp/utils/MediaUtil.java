/*
 * Asks the media scanner to index one file, then broadcasts a scan intent for the URI the scanner
 * returns. Also checks file suffixes against a short list of supported picture and video types.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

public class MediaUtil {

    public static void scanMedia(final Context context, String path) {
        // A null context or an empty path does nothing.
        if (context == null || TextUtils.isEmpty(path)) return;
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(uri);
                context.sendBroadcast(mediaScanIntent);
            }
        });
    }

    public static boolean isSupportPicture(String suffix) {
        // The match is exact and case-sensitive, so "JPG" or ".png" return false.
        return TextUtils.equals("jpg", suffix) || TextUtils.equals("jpeg", suffix) || TextUtils.equals("png", suffix);
    }

    public static boolean isSupportVideo(String suffix) {
        return TextUtils.equals("mp4", suffix);
    }
}
