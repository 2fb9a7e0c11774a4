/*
 * Lazily creates one shared provider and caches the click ID read through GDTAction.getClickID, so
 * after the first call the stored value is returned.
 */
package app.settings;

import android.content.Context;

import com.qq.gdt.action.GDTAction;

public class ClickIdProvider {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ClickIdProvider instance;
    public static ClickIdProvider getInstance() {
        if (instance == null) {
            synchronized (ClickIdProvider.class) {
                if (instance == null) {
                    instance = new ClickIdProvider();
                }
            }
        }
        return instance;
    }

    private String clickId = null;

    public String getClickId(Context context) {
        if (clickId == null) {
            try {
                clickId = GDTAction.getClickID(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A failed or null lookup is stored as an empty string, so callers never get null and
            // the lookup is not repeated.
            if (clickId == null) {
                clickId = "";
            }
        }
        return clickId;
    }
}
