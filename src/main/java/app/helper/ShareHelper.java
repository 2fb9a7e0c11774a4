package app.helper;

import android.app.Activity;
import android.content.Context;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.dialog.ShareDialog;

import app.share.ShareContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Share entry points: sets up the share SDK with the platforms the server enables, and opens the
 * share panel (the enabled platforms, then "copy link") for a piece of content.
 */
public class ShareHelper {

    /** Feeds the server's share platform settings to the share SDK. */
    public static void initMobSdk(Context context) {
        ShareConfig.getInstance().refreshSharePlatforms();
    }

    public static void showShareDialog(Activity activity, ShareContent content) {
        // Refreshed before every panel, so the panel lists the current server settings.
        ShareConfig.getInstance().refreshSharePlatforms();
        List<String> items = new ArrayList<>(ShareConfig.getInstance().getEnabledPlatforms());
        // The list is a copy, so adding "copy link" leaves ShareConfig's list unchanged; it always
        // comes last.
        items.add(activity.getString(R.string.copy_link));
        new ShareDialog(activity, items, content, null).show();
    }
}
