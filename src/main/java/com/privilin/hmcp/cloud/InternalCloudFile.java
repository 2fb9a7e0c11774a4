package com.privilin.hmcp.cloud;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * A phone file to send to the cloud instance, with what the upload order needs: size, MD5, MIME
 * type (the picture's), and image type (its extension).
 */
public class InternalCloudFile {
    private static final String TAG = "InternalCloudFile";

    private final CloudFile source;
    private final String name;
    private final String path;
    public long fileSize;
    public String md5;
    /** The MIME type, e.g. "image/png"; null until checked. */
    public String type;
    private String imageType;

    public InternalCloudFile(CloudFile file) {
        this.source = file;
        // A null CloudFile gives a null path and name, so both inspect and isAvailable then return
        // false.
        this.path = file != null ? file.getPath() : null;
        String n = file != null ? file.getName() : null;
        // Without a name, the last part of the path is used; for example, /sdcard/a.png gives
        // a.png.
        if (TextUtils.isEmpty(n) && path != null) {
            n = new File(path).getName();
        }
        this.name = n;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getImageType() {
        return imageType;
    }

    public CloudFile makeCloudFile() {
        return source;
    }

    /**
     * Reads the file's size, MD5 and picture type; false when it is missing, empty or not a picture.
     */
    public boolean inspect() {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A directory, a missing file or a 0-byte file fails here, before any decoding.
        if (!file.isFile() || file.length() == 0) {
            return false;
        }
        fileSize = file.length();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header to get the MIME type. No pixels are decoded, so a large picture
        // costs no bitmap memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        type = options.outMimeType;
        // outMimeType is null when the file cannot be decoded as a picture.
        if (type == null || !type.startsWith("image/")) {
            return false;
        }
        // For example, image/jpeg gives jpeg, which is the decoded format.
        imageType = type.substring("image/".length());
        md5 = md5Of(file);
        // If the read fails, md5 stays null and the check fails, even though fileSize and type are
        // already set.
        return md5 != null;
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end; with a non-empty buffer it never returns 0.
            while ((n = in.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two lowercase hex digits per byte, 32 characters in all. The & 0xFF stops
                // negative bytes from sign-extending.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            LogUtils.e(TAG, "md5 of " + file + ": " + e);
            return null;
        }
    }

    /** Whether the file has what the operation needs (an upload: a checked picture). */
    public boolean isAvailable(CloudOperation operation) {
        if (operation == CloudOperation.UPLOAD || operation == CloudOperation.BATCH_UPLOAD) {
            // An upload needs everything inspect sets: size, MD5 and type. Other operations need
            // only a name.
            return !TextUtils.isEmpty(name) && fileSize > 0 && !TextUtils.isEmpty(md5) && !TextUtils.isEmpty(type);
        }
        return !TextUtils.isEmpty(name);
    }
}
