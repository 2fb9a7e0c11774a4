package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Puts text on the system clipboard, and reads the device's identifiers.
 */
public class ClipboardUtil {

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Null text is copied as ""; the clip has no label.
            cm.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        }
    }

    /** Empties the system clipboard. */
    public static void clear() {
        // Takes the application from Utils, so no context needs to be passed.
        ClipboardManager cm = (ClipboardManager) com.blankj.utilcode.util.Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }

    public static void setContent(Context context, String text) {
        copyText(context, text);
    }

    /** The text on the clipboard, or "" when it holds none. */
    public static String getContent(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // No clip, or a clip with no items, gives "".
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // Only the first item is read. coerceToText also turns URI or intent items into text.
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // A null id becomes "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The IMEI is not readable by apps on current Android versions, so this is empty.
     */
    public static String getImei(Context context) {
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getSerial() {
        String serial = Build.SERIAL;
        // Null, or Build.UNKNOWN where the serial cannot be read, gives "".
        return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
    }

    /**
     * A stable id for this device: from its OAID when it has one, else from its Android id.
     */
    public static String getUuid(Context context, String oaid) {
        // The OAID is used first and the Android id after it; when both are empty the result is
        // "".
        String seed = !TextUtils.isEmpty(oaid) ? oaid : getAndroidId(context);
        if (TextUtils.isEmpty(seed)) {
            return "";
        }
        // A name-based (MD5, version 3) UUID, so the same seed always gives the same id.
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** Opens the mail app on a new message to the address, with the subject and text given. */
    public static void sendEmail(Activity activity, String email, String subject, String text) {
        try {
            // ACTION_SENDTO with a mailto URI is offered to mail apps only.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens a QQ chat with the number; nothing happens when QQ is not installed. */
    public static void openQQ(Activity activity, String qq) {
        try {
            // The mqqwpa scheme needs QQ; without it startActivity throws, and that is caught.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
