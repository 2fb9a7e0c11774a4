package app.util2;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for saving downloaded files: storage paths, names taken from URLs, and copies.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * True when the file at path is larger than the given number of megabytes; a missing path is
     * not over the size.
     */
    public static boolean exceedsSizeMb(String path, int mb) {
        // Null is not over the size. A missing file also passes, since File.length() gives 0 for
        // it.
        if (path == null) {
            return false;
        }
        // The limit is worked out in long so large limits cannot overflow int. For example, 2048
        // MB is 2147483648 bytes, which is past Integer.MAX_VALUE.
        return new File(path).length() > mb * 1024L * 1024L;
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The app's private files folder of the given type, ending with a separator.
     */
    public static String getAppFilesPath(Context context, String type) {
        // This is null when external storage is not available. The fallback is then a subfolder of
        // the internal files folder, which is not created here.
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The last path segment of a URL or path, without its query: "http://h/a/b.jpg?x=1" gives "b.jpg".
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // With no slash the whole string is returned. A URL ending in "/" gives "".
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * A File for dir/name, with its folder made when missing.
     */
    public static File createFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // Only the folder is made here; the returned File itself is not created.
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // An existing target is overwritten from its start.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static void copy(File source, File target) throws IOException {
        copyFile(source, target);
    }

    /** The directory for temporary files (on Android the app's cache directory). */
    public static String getTempDir() {
        return System.getProperty("java.io.tmpdir");
    }

    /** Deletes a file, or a directory with everything in it. Missing files are ignored. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles gives null for a folder that cannot be read, so that folder's contents are
        // skipped.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // File.delete only removes empty folders, so the children go first. The result is for this
        // file alone, not for its children.
        return file.delete();
    }

    /** The app's external files directory of this type (internal files if none), ending in a separator. */
    public static String getExternalDirPath(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            // Unlike getAppFilesPath, this falls back to the internal files root rather than a
            // type subfolder.
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** The size of the app's cache folders (internal and external), as "1.2 MB". */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir may return null, and folderSize counts null as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return android.text.format.Formatter.formatFileSize(context, size);
    }

    /** Empties the app's cache folders (internal and external); the folders themselves stay. */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A plain file lists no children, so the recursion stops at files.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The child is emptied first so that a folder is empty when it is deleted.
            deleteContents(child);
            child.delete();
        }
    }

    /** A directory of this name in the app's cache directory, made if missing. */
    public static File getCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getFile(File dir, String name) {
        return new File(dir, name);
    }
}
