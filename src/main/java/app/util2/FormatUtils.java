/*
 * Turns HTML strings into styled Spanned text and byte counts into short size labels. fromHtml
 * uses the mode-taking Html.fromHtml on Android N and later, and the single-argument form before
 * that. formatHtml and parseHtml delegate to fromHtml, and formatFileSize delegates to formatSize.
 */
package app.util2;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;

/** Text formatting: HTML into styled text, byte counts into sizes like "1.5MB". */
public final class FormatUtils {

    private FormatUtils() {
    }

    /** Null is treated as empty text. */
    public static Spanned fromHtml(String html) {
        String text = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(text);
    }

    public static Spanned formatHtml(String html) {
        return fromHtml(html);
    }

    public static Spanned parseHtml(String html) {
        return fromHtml(html);
    }

    /**
     * Each unit is tried in turn, dividing by 1024 each time. For example, 1023 stays 1023B, 1536
     * gives 1.5KB, and 1048576 gives 1.0MB. Only GB uses two decimals.
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.getDefault(), "%.1fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.getDefault(), "%.1fMB", mb);
        }
        return String.format(Locale.getDefault(), "%.2fGB", mb / 1024.0);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }
}
