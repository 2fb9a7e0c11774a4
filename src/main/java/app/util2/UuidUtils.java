package app.util2;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Makes a UUID for this device from its Android id (a random one when the device has none).
 */
public class UuidUtils {

    public static UUID create(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An id equal to this listed constant is treated like a missing id.
        if (androidId == null || androidId.isEmpty() || "9774d56d682e549c".equals(androidId)) {
            // A missing id gives a different UUID on each call.
            return UUID.randomUUID();
        }
        // A name-based UUID, so the same Android id always gives the same UUID.
        return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
    }
}
