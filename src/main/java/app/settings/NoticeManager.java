package app.settings;

import android.app.Activity;

import com.a3733.gamebox.bean.BeanNotice;

import java.util.HashMap;
import java.util.Map;

/**
 * The notices the server sends with its settings, kept per page ("index", ...) for that page.
 */
public class NoticeManager {

    private static final NoticeManager INSTANCE = new NoticeManager();
    private final Map<String, BeanNotice> notices = new HashMap<>();

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores: a null notice drops the page's entry, and any other notice replaces it. Nothing
     * is shown here.
     */
    public void showNotice(Activity activity, String page, BeanNotice notice) {
        if (notice == null) {
            notices.remove(page);
        } else {
            notices.put(page, notice);
        }
    }
}
